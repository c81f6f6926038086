/*
 * Builds a loading dialog from the loading layout, with a GIF drawable in its image view and the
 * loading_dialog theme.
 */
package com.selsator.yuedu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selsator.yuedu.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingDialog {

    /**
     * Each call inflates a new view and creates a new Dialog. It is returned unshown, so the
     * caller must call show() and later dismiss() it.
     */
    public static Dialog createLoadingDialog(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局

        GifImageView gifImageView = v.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.loadding1);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCanceledOnTouchOutside(false);// 点击外面的地方不能取消
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }


}
