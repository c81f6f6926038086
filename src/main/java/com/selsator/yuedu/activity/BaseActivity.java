/*
 * onCreate fixes an order that every subclass relies on: beforesetview, the content view, view
 * binding, the loading dialog, the default back handler, then init. MvpView callbacks from
 * presenters land here, where loading shows or hides the one dialog and errors become toasts.
 * showSuccess, showNetError and setToolbar do nothing unless a subclass overrides them.
 */
package com.selsator.yuedu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cuimarker.mylibrary.mvpview.MvpView;
import com.cuimarker.mylibrary.util.DensityUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.R;
import com.selsator.yuedu.util.LoadingDialog;

/**
 * Base for activities: sets the layout from setLayoutResID(), binds ButterKnife fields, supplies the
 * MvpView loading dialog and toast handling, and goes back (onBackPressed) from the toolbar's back
 * view unless the screen binds that view's click itself.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    private Unbinder unbinder;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so window flags set there are in place when the layout is
        // first drawn.
        beforesetview();
        setContentView(setLayoutResID());
        // Runs after setContentView, because binding looks the views up in the layout just set.
        unbinder = ButterKnife.bind(this);
        // Built before init, so subclasses may show it from there.
        dialog = LoadingDialog.createLoadingDialog(this);
        // A screen that handles back's click itself keeps its own handler.
        View back = findViewById(R.id.back);
        // Checked after binding, so a listener set by an @OnClick on R.id.back is already present
        // and is kept.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // beforeFinish runs first, so any result it sets is in place when
                    // onBackPressed finishes the activity.
                    beforeFinish();
                    onBackPressed();
                }
            });
        }
        init();
    }

    protected abstract int setLayoutResID();

    protected abstract void init();

    /**
     * Runs before the content view is set, for window flags.
     */
    protected void beforesetview() {
    }

    /**
     * Runs before the toolbar's back view calls onBackPressed, for setting a result.
     */
    protected void beforeFinish() {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * As BaseFragment.setStatusBar: the layout's statusbar LinearLayout takes the place and the
     * colour of the translucent status bar.
     */
    protected void setStatusBar(int resId) {
        // Below KitKat the status bar cannot be made translucent, so the statusbar view keeps its
        // layout size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout ll = findViewById(R.id.statusbar);
            // Sized to the status bar's height, so the content begins just below the bar that is
            // drawn over it.
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight()));
            ll.setBackgroundResource(resId);
        }
    }

    @Override
    public void showSuccess(Object msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoadingDialog(String msg) {
        // The message is ignored; the same dialog is shown.
        showLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        // A second call while the dialog is already showing does nothing, so repeated calls are
        // harmless.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        // Any failure also ends loading; a null message hides the dialog without a toast.
        hideLoadingDialog();
        if (msg != null) {
            ToastUtils.showMessage(msg);
        }
    }

    @Override
    public void showEmpty(String msg) {
        // An empty result is handled as an error: the dialog is hidden and the message is toasted.
        showError(msg);
    }

    @Override
    public void setToolbar(int iconID, int titleID) {

    }

    @Override
    public void setToolbar(int iconID, String title) {

    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so no dialog is left showing on a destroyed activity.
        hideLoadingDialog();
        // unbind clears the bound view fields, so nothing may use them after this.
        unbinder.unbind();
        super.onDestroy();
    }
}
