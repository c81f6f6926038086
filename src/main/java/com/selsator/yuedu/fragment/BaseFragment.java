/*
 * Base class for fragments that inflate a layout named by the subclass, bind its views with
 * ButterKnife, and act as an MvpView that shows loading, error and empty states through a loading
 * dialog and toasts. The lifecycle sets the order: onCreateView inflates and binds, then
 * onViewCreated builds the dialog and calls initWidget before initData. Subclasses can therefore
 * create presenters in initWidget and use them in initData. showSuccess, showNetError and both
 * setToolbar overloads are empty hooks for subclasses.
 */
package com.selsator.yuedu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cuimarker.mylibrary.mvpview.MvpView;
import com.cuimarker.mylibrary.util.DensityUtil;
import com.selsator.yuedu.util.LoadingDialog;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.R;

public abstract class BaseFragment extends Fragment implements MvpView {

    /**
     * Inflated root; stays null until onCreateView runs, which getViewById relies on.
     */
    private View root = null;
    private Unbinder unbinder;
    /**
     * Created in onViewCreated, so before that the show and hide methods do nothing because of
     * their null checks.
     */
    private Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int resId = getContentId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(resId, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before initWidget and initData run, since subclasses show it from
        // there.
        dialog = LoadingDialog.createLoadingDialog(getActivity());
        initWidget(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void processLogic() {

    }

    protected void initWidget(Bundle savedInstanceState) {

    }

    @Override
    public void showSuccess(Object msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoadingDialog(String msg) {
        // Only acts when the dialog is not already visible, so repeated calls neither stack
        // dialogs nor restart the spin.
        if (dialog != null && !dialog.isShowing()) {
            ImageView loadingImage = dialog.findViewById(R.id.img);
            // Clearing first drops any animation left from an earlier show, so the loading
            // animation restarts from its beginning.
            loadingImage.clearAnimation();
            Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
            loadingImage.startAnimation(loadingAnimation);
            dialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (dialog != null && !dialog.isShowing()) {
            ImageView loadingImage = dialog.findViewById(R.id.img);
            loadingImage.clearAnimation();
            Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
            loadingImage.startAnimation(loadingAnimation);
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
        // Errors end any pending load; a null message only hides the dialog without a toast.
        hideLoadingDialog();
        if (msg != null) {
            ToastUtils.showMessage(msg);
        }
    }


    @Override
    public void showEmpty(String msg) {
        hideLoadingDialog();
        if (msg != null) {
            ToastUtils.showMessage(msg);
        }
    }

    @Override
    public void setToolbar(int iconID, int titleID) {

    }

    @Override
    public void setToolbar(int iconID, String title) {

    }

    @LayoutRes
    protected abstract int getContentId();

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not stay on screen once the fragment's view is gone.
        hideLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    protected <VT> VT getViewById(int id) {
        // Returns null before the view is inflated; the cast is unchecked, so a wrong VT fails
        // only where the result is used.
        return root == null ? null : (VT) root.findViewById(id);
    }

    public void toast(String msg) {
        ToastUtils.showMessage(msg);
    }

    public void startActivity(Class clazz) {
        this.startActivity(new Intent(getActivity(), clazz));
    }

    public void setStatusBar(int resId, View view){
        // Translucent status bars need KitKat (API 19); on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout ll = view.findViewById(R.id.statusbar);
            // The view's R.id.statusbar strip is resized to full width and the status bar height
            // so content starts below the translucent bar, and is then painted with resId.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight());
            ll.setLayoutParams(layoutParams);
            ll.setBackgroundResource(resId);
        }
    }
}
