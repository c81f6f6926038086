/*
 * Text-entry form. init sets the title from the "title" extra, labels the right toolbar text as
 * submit and attaches a WriterApplyPresenter. A submit tap checks the input and sends it with the
 * logged-in user's id. refresh hides the loading dialog and toasts the String the presenter
 * returns.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.readbar.utils.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.presenter.WriterApplyPresenter;

public class WriterApplyActivity2 extends BaseActivity implements DoubleView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.ed_content)
    EditText edContent;
    private WriterApplyPresenter presenter;

    @Override
    protected void init() {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        toolbarRightTxt.setText(R.string.tijiao);
        edContent.setHint("提出您的宝贵意见吧！");
        // The presenter is created and attached here, so onViewClicked can only call getData after
        // init has run.
        presenter = new WriterApplyPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_writer_apply2;
    }

    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, WriterApplyActivity2.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // data must be a String; any other type fails this cast.
        ToastUtils.show((String) data);
    }

    @Override
    public void loadMore(Object data) {

    }


    @OnClick(R.id.toolbar_right_txt)
    public void onViewClicked() {
        // The check trims, so input made only of whitespace is rejected, but the untrimmed text is
        // what gets sent.
        if ("".equals(edContent.getText().toString().trim())) {
            ToastUtils.show("您输入的内容后提交");
        } else {
            // The dialog stays up until refresh hides it.
            showLoadingDialog();
            presenter.getData(App.getLoginUser().getUser_id(), edContent.getText().toString());
        }
    }
}
