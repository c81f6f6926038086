/*
 * Buys a whole book. The caller passes a Book.DataBean. init shows its title and total price,
 * lists its chapters through GouMaiZhengAdapter and asks the presenter for the balance. In
 * loadMore the balance is compared with the book price to choose between the buy button and the
 * recharge link. A buy tap sends the user id and novel id to getData, and the reply in refresh
 * returns result 113. Returning from recharge with result 110 reloads the balance.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.DensityUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.GouMaiZhengAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.bean.GouMai;
import com.selsator.yuedu.bean.UserCenter;
import com.selsator.yuedu.presenter.GouMaiZhangPresenter;

/**
 * Description： 购买整书
 */

public class GouMaiZhengActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.z_title)
    TextView zTitle;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.chongzhi)
    TextView chongzhi;
    @BindView(R.id.content)
    ListView content;
    @BindView(R.id.goumai)
    TextView goumai;

    private GouMaiZhangPresenter presenter;
    /**
     * Read from the "data" extra in init. The title, the price, the chapter list and the purchase
     * request all come from it.
     */
    private Book.DataBean book;
    /**
     * Stays null until the first loadMore, and the recharge tap reads the balance from it.
     */
    private UserCenter.DataBean userData;// 我的余额
    private GouMaiZhengAdapter adapter;

    /**
     * The book is put as the "data" extra and read back in init with getSerializableExtra.
     */
    public static void startActivity(Context context, Book.DataBean book) {
        context.startActivity(new Intent(context, GouMaiZhengActivity.class)
                .putExtra("data", book)
        );
    }

    /**
     * Request code 111. A successful purchase sends back result 113 with no extras.
     */
    public static void startActivityForResult(Activity context, Book.DataBean book) {
        context.startActivityForResult(new Intent(context, GouMaiZhengActivity.class)
                .putExtra("data", book), 111);
    }

    @Override
    protected void beforesetview() {
        super.beforesetview();
        // API 19 及以上使用透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void init() {
        // The title is pushed below the translucent status bar set in beforesetview. The cast
        // assumes the title's parent is a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
            lp.setMargins(0, DensityUtil.getStatusBarHeight(), 0, 0);
            title.setLayoutParams(lp);
        }
        book = (Book.DataBean) getIntent().getSerializableExtra("data");
        title.setText(book.getTitle());
        price.setText("价格：" + book.getPrice() + "阅币");
        // The adapter shows book.getBook_chapter directly, so this list is for display only and is
        // not changed here.
        adapter = new GouMaiZhengAdapter(this, R.layout.item_goumaizheng, book.getBook_chapter());
        content.setAdapter(adapter);

        presenter = new GouMaiZhangPresenter();
        presenter.attachView(this);

        // The dialog is hidden when loadMore delivers the balance.
        showLoadingDialog();
        presenter.getYueBi(App.getLoginUser().getUser_id());
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.goumai_zheng;
    }

    @OnClick({R.id.chongzhi, R.id.goumai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chongzhi:// 充值
                // Passes the balance string from the last loadMore, using request code 111, which
                // onActivityResult checks.
                ChongZhiActivity.startActivityForResult(this, userData.getHyb(), 111);
                break;
            case R.id.goumai:// 购买整书
                showLoadingDialog();
                // This overload takes no chapter ids, unlike the chapter purchase, so the request
                // names only the user and the novel.
                presenter.getData(App.getLoginUser().getUser_id(), book.getNovel_id());
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        GouMai gouMai = (GouMai) data;
        ToastUtils.showMessage("购买成功，共获得：" + gouMai.getShiji_jifen() + "积分");
        // Only result 113 is returned, with no intent data, because the whole book is bought.
        setResult(113);
        finish();
    }

    /**
     * This runs when the balance arrives. Both values are parsed as float. A balance below the
     * whole-book price swaps the buy button for recharge; enough (after a recharge) swaps it back.
     */
    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        userData = (UserCenter.DataBean) data;
        money.setText("余额：" + userData.getHyb() + "阅币");
        if (Float.parseFloat(userData.getHyb()) < Float.parseFloat(book.getPrice())) {// 如果余额小于整书的价格
            chongzhi.setVisibility(View.VISIBLE);
            goumai.setVisibility(View.GONE);
        } else {
            chongzhi.setVisibility(View.GONE);
            goumai.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111 && resultCode == 110) { // 充值完成后刷新余额
            showLoadingDialog();
            presenter.getYueBi(App.getLoginUser().getUser_id());
        }
    }
}
