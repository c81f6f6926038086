/*
 * Runs a top-up screen. The current balance arrives as the "hyb" extra, and the user enters or
 * picks a whole amount, previewed at ten times its value. On confirm, the presenter is asked for
 * order information, which comes back through refresh. refresh runs PayTask.payV2 on a background
 * thread and posts the result map to mHandler on the main thread. On a success status, mHandler
 * adds the amount times ten to the shown balance. Leaving by back or by the base finish hook sets
 * result code 110.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.presenter.AccountPresenter;

import java.util.Map;

public class ChongZhiActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.jf)
    TextView jf;
    @BindView(R.id.hyb)
    TextView hyb;
    @BindView(R.id.much)
    EditText much;
    @BindView(R.id.gou2)
    ImageView gou2;
    /**
     * Attached in init; the reply to getData comes back through refresh with the order string.
     */
    private AccountPresenter presenter;

    @Override
    protected void init() {
        initView();
        presenter = new AccountPresenter();
        presenter.attachView(this);
    }

    private void initView() {
        toolbarTitle.setText(R.string.chongzhizx);
        // jf holds the balance text from the launcher; mHandler later parses it with
        // Float.parseFloat, so the extra must be numeric text.
        jf.setText(getIntent().getStringExtra("hyb"));
        much.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s. An empty field previews "0"; otherwise the
                // amount times ten is shown, so "50" shows "500". Integer.parseInt expects the
                // field to hold digits only.
                String amount = much.getText().toString();
                if (amount.length() == 0)
                    hyb.setText("0");
                else
                    hyb.setText("" + Integer.parseInt(amount) * 10);
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_chongzhi;
    }

    public static void startActivity(Context context, String hyb) {
        Intent intent = new Intent(context, ChongZhiActivity.class);
        intent.putExtra("hyb", hyb);
        context.startActivity(intent);
    }

    /**
     * Both overloads put the same "hyb" extra. They differ only in whether a Fragment or an
     * Activity receives onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, String hyb, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ChongZhiActivity.class);
        intent.putExtra("hyb", hyb);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity context, String hyb, int requestCode) {
        Intent intent = new Intent(context, ChongZhiActivity.class);
        intent.putExtra("hyb", hyb);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.ten_yuan, R.id.fifty_yuan, R.id.one_hundred_yuan, R.id.ensure, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ten_yuan:
                much.setText("10");
                // Moves the cursor to the end of the preset text; the index must equal its length,
                // which is why "100" uses 3.
                much.setSelection(2);
                break;
            case R.id.fifty_yuan:
                much.setText("50");
                much.setSelection(2);
                break;
            case R.id.one_hundred_yuan:
                much.setText("100");
                much.setSelection(3);
                break;
            case R.id.ensure:
                //去支付
                if (!TextUtils.isEmpty(much.getText())) {
                    showLoadingDialog();
                    // The amount is kept in inputNum before the request because mHandler needs it
                    // after payment to raise the shown balance.
                    inputNum = Integer.parseInt(much.getText().toString());
                    presenter.getData(App.getLoginUser().getUser_id(), much.getText().toString());
                } else {
                    ToastUtils.showMessage("请您输入金额后提交");
                }
                break;
            case R.id.close:
                break;
        }
    }

    /**
     * The last confirmed amount in whole units; it is written on confirm and read on the main
     * thread by mHandler.
     */
    private int inputNum;
    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // The presenter is expected to deliver the order-info string here; any other type fails
        // this cast.
        final String orderInfo = (String) data;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChongZhiActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result travels as msg.obj to mHandler instead of touching views here,
                // because this code runs on payThread.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void loadMore(Object data) {

    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread, and handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> res = (Map<String, String>) msg.obj;
            // Only the resultStatus "9000" takes the success branch; every other status shows the
            // map's "memo" text. Example: balance "120" and inputNum 50 give 120 + 500, displayed
            // as "620.0" because the sum is a float.
            if ("9000".equals(res.get("resultStatus"))) {
                ToastUtils.showMessage("支付成功！");
                jf.setText("" + (Float.parseFloat(jf.getText().toString()) + inputNum*10));
            } else {
                ToastUtils.showMessage(res.get("memo"));
            }
        }
    };

    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        setResult(110);
    }

    @Override
    public void onBackPressed() {
        setResult(110);
        finish();
    }
}
