/*
 * Buys chapters of a book starting at a given chapter index. Callers pass the chapter list, the
 * start position and a title. init shows that chapter's title and price and asks the presenter for
 * the balance. The balance arrives in loadMore, which chooses between the buy options and the
 * recharge link. Each multi-chapter buy button builds a comma-joined list of chapter ids from
 * position onward and calls getData. The reply in refresh returns result 112 with the purchased
 * chapters. When a recharge screen ends with result 110, the balance is requested again.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.DensityUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.bean.GouMai;
import com.selsator.yuedu.bean.UserCenter;
import com.selsator.yuedu.presenter.GouMaiZhangPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * Description： 购买章节
 */

public class GouMaiZhangActivity extends BaseActivity implements DoubleView {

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
    TextView content;
    @BindView(R.id.goumai1)
    LinearLayout goumai1;
    @BindView(R.id.goumai2)
    LinearLayout goumai2;

    /**
     * Index into bookChapterBeans. Every purchase range starts here, and the shown price is that
     * chapter's.
     */
    private int position;// 从哪个位置开始购买
    private GouMaiZhangPresenter presenter;
    private List<Book.DataBean.BookChapterBean> bookChapterBeans;
    /**
     * Stays null until the first loadMore, and the recharge tap reads getHyb from it.
     */
    private UserCenter.DataBean userData;// 我的余额

    /**
     * The list is cast to Serializable to fit putExtra, so a List type that is not Serializable
     * throws ClassCastException here. Launched this way, the result set in refresh goes to no
     * caller.
     */
    public static void startActivity(Context context, List<Book.DataBean.BookChapterBean> bookChapterBeans, int position, String title) {
        context.startActivity(new Intent(context, GouMaiZhangActivity.class)
                .putExtra("position", position)
                .putExtra("title", title)
                .putExtra("data", (Serializable) bookChapterBeans)
        );
    }

    /**
     * Same extras as startActivity, with request code 111. The caller then receives 112 and the
     * chapter list when a purchase succeeds.
     */
    public static void startActivityForResult(Activity context, List<Book.DataBean.BookChapterBean> bookChapterBeans,
                                              int position, String title) {
        context.startActivityForResult(new Intent(context, GouMaiZhangActivity.class)
                .putExtra("position", position)
                .putExtra("title", title)
                .putExtra("data", (Serializable) bookChapterBeans), 111);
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
        // The status bar is translucent from beforesetview on, so the title is pushed down by the
        // status-bar height to keep it from being drawn under the bar. The cast requires the
        // title's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
            lp.setMargins(0, DensityUtil.getStatusBarHeight(), 0, 0);
            title.setLayoutParams(lp);
        }
        title.setText(getIntent().getStringExtra("title"));
        // Defaults to 0 when no position extra was sent. position must be a valid index into the
        // list, or the get calls below throw.
        position = getIntent().getIntExtra("position", 0);
        bookChapterBeans = (List<Book.DataBean.BookChapterBean>) getIntent().getSerializableExtra("data");
        zTitle.setText(bookChapterBeans.get(position).getC_title());
        price.setText("价格：" + bookChapterBeans.get(position).getZ_price() + "阅币");

        presenter = new GouMaiZhangPresenter();
        presenter.attachView(this);

        // The dialog stays up until loadMore delivers the balance.
        showLoadingDialog();
        presenter.getYueBi(App.getLoginUser().getUser_id());
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.goumai_zhang;
    }

    @OnClick({R.id.chongzhi, R.id.gmbz, R.id.gm10, R.id.gm50, R.id.gmall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chongzhi:// 充值
                // The current balance string is handed to the recharge screen. Request code 111
                // routes its result back to onActivityResult.
                ChongZhiActivity.startActivityForResult(this, userData.getHyb(), 111);
                break;
            case R.id.gmbz:// 购买本章
                showLoadingDialog();
                // A single chapter is bought by passing its id alone as the third argument, with
                // no comma.
                presenter.getData(App.getLoginUser().getUser_id(), bookChapterBeans.get(position).getNovel_id(),
                        bookChapterBeans.get(position).getChapter_id());
                break;
            case R.id.gm10:// 购买后10章
                showLoadingDialog();
                String chapterIds10 = "";
                // max is the exclusive end index, capped at the list size. With 25 chapters and
                // position 3, max is 13 and ten ids are sent. With position 20, 30 is not below
                // 25, so max is 25 and only five ids (indices 20 to 24) are sent.
                int max = 0;
                // 算出最大的值
                if (position + 10 < bookChapterBeans.size()) {
                    max = position + 10;
                } else {
                    max = bookChapterBeans.size();
                }
                for (int i = position; i < max; i++) {
                    chapterIds10 = chapterIds10 + bookChapterBeans.get(i).getChapter_id() + ",";
                }

                // This drops the trailing comma. It relies on at least one id being appended,
                // meaning position is less than the list size, or substring gets -1 and throws.
                chapterIds10 = chapterIds10.substring(0, chapterIds10.length() - 1);
                presenter.getData(App.getLoginUser().getUser_id(), bookChapterBeans.get(position).getNovel_id(), chapterIds10);
                break;
            case R.id.gm50:// 购买后50章
                showLoadingDialog();
                String chapterIds50 = "";

                // This reuses max, declared in the gm10 case, since both cases share the switch
                // scope. With 30 chapters and position 0, 50 is not below 30, so all 30 ids are
                // sent.
                if (position + 50 < bookChapterBeans.size()) {
                    max = position + 50;
                } else {
                    max = bookChapterBeans.size();
                }


                for (int i = position; i < max; i++) {
                    chapterIds50 = chapterIds50 + bookChapterBeans.get(i).getChapter_id() + ",";
                }

                chapterIds50 = chapterIds50.substring(0, chapterIds50.length() - 1);
                presenter.getData(App.getLoginUser().getUser_id(), bookChapterBeans.get(position).getNovel_id(), chapterIds50);
                break;
            case R.id.gmall:// 购买后全部
                showLoadingDialog();
                String chapterIdsAll = "";

                // Every chapter from position to the end of the list is bought, so the range has
                // no cap.
                for (int i = position; i < bookChapterBeans.size(); i++) {
                    chapterIdsAll = chapterIdsAll + bookChapterBeans.get(i).getChapter_id() + ",";
                }

                chapterIdsAll = chapterIdsAll.substring(0, chapterIdsAll.length() - 1);
                presenter.getData(App.getLoginUser().getUser_id(), bookChapterBeans.get(position).getNovel_id(), chapterIdsAll);
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // The presenter delivers a GouMai for any of the purchase taps.
        GouMai gouMai = (GouMai) data;
        ToastUtils.showMessage("购买成功，共获得：" + gouMai.getShiji_jifen() + "积分");
        Intent intent = new Intent();
        // The purchased chapters come back under "array" with result 112, so the caller can see
        // which chapters were bought.
        intent.putStringArrayListExtra("array", gouMai.getChapter());
        setResult(112, intent);
        finish();
    }

    /**
     * This runs when the balance arrives. Balance and price are strings parsed as float, so a
     * non-numeric value throws NumberFormatException. The comparison uses only the current
     * chapter's price, and falling short hides both purchase groups and shows recharge; enough
     * (after a recharge) shows them again and hides recharge.
     */
    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        userData = (UserCenter.DataBean) data;
        money.setText("余额：" + userData.getHyb() + "阅币");
        if (Float.parseFloat(userData.getHyb()) < Float.parseFloat(bookChapterBeans.get(position).getZ_price())) {// 如果余额小于本章的价格
            chongzhi.setVisibility(View.VISIBLE);
            goumai1.setVisibility(View.GONE);
            goumai2.setVisibility(View.GONE);
        } else {
            chongzhi.setVisibility(View.GONE);
            goumai1.setVisibility(View.VISIBLE);
            goumai2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 is the request code this activity uses to launch ChongZhiActivity.
        if (requestCode == 111 && resultCode == 110) { // 充值完成后刷新余额
            showLoadingDialog();
            presenter.getYueBi(App.getLoginUser().getUser_id());
        }
    }
}
