/*
 * Wraps a PopupWindow anchored at the bottom that shows the given view at full width and dims the
 * host activity's window while it is open. The popup is built once in the constructor.
 * showPopupWindow sets the window alpha to 0.5 before showing, and the dismiss listener sets it
 * back to 1 whichever way the popup is closed.
 */
package com.selsator.yuedu.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selsator.yuedu.R;

public class PopupWindowUtil {

    private Activity context;
    private PopupWindow popupWindow;
    private View view;
    private int layoutID;

    public PopupWindowUtil(Activity context, View view, int layoutID) {
        this.context = context;
        this.view = view;
        this.layoutID = layoutID;
        init();
    }

    /**
     * The fourth PopupWindow argument makes the popup focusable, so it can take key and text
     * input.
     */
    public void init() {
        //1.定义popupWindow布局
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //2.设置动画
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        //3.设置背景
        ColorDrawable dw = new ColorDrawable(0x66000000);
        popupWindow.setBackgroundDrawable(dw);
        //4.当popupWindow被dismiss时，背景恢复
        popupWindow.setOnDismissListener(new popupDismissListener());
        //5.键盘
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //提供方法，显示该popupWindow
    public void showPopupWindow() {
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(context.getLayoutInflater().inflate(layoutID, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Does nothing if the popup is not showing. Dismissing also fires the listener that resets the
     * window alpha.
     */
    public void hidePopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Dims the entire activity window, not just the area behind the popup, by writing its
     * attributes back.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
