/*
 * Runs the user centre screen: it loads the logged-in user's profile through UserCenterPresenter,
 * shows name, avatar, balance, points and check-in state, and routes each menu tap to its screen.
 * The presenter answers through the DoubleView callbacks: refresh for profile data or an error
 * string, loadMore after a check-in, and showEmpty for an empty result. Every entry except sharing
 * needs a logged-in user and otherwise sends the user to LoginActivity with request 111.
 * onActivityResult branches on result codes from child screens. It reloads after edits or login,
 * and it clears the screen, the user and the book repository on logout.
 */
package com.selsator.yuedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.readbar.model.local.BookRepository;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.AccountActivity;
import com.selsator.yuedu.activity.ChongZhiActivity;
import com.selsator.yuedu.activity.EditActivity;
import com.selsator.yuedu.activity.HelpActivity;
import com.selsator.yuedu.activity.ImagesDetailActivity;
import com.selsator.yuedu.activity.JiFenActivity;
import com.selsator.yuedu.activity.LoginActivity;
import com.selsator.yuedu.activity.MessageActivity;
import com.selsator.yuedu.activity.SettingActivity;
import com.selsator.yuedu.activity.WriterApplyActivity;
import com.selsator.yuedu.activity.WriterApplyActivity2;
import com.selsator.yuedu.activity.XiaoFeiJLActivity;
import com.selsator.yuedu.bean.UserCenter;
import com.selsator.yuedu.presenter.UserCenterPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MineFragment extends BaseFragment implements DoubleView {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.edit)
    LinearLayout edit;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.money_vip)
    TextView moneyVip;
    @BindView(R.id.rank_points)
    TextView rankPoints;
    @BindView(R.id.sqzz)
    LinearLayout sqzz;
    @BindView(R.id.xtsz)
    LinearLayout xtsz;
    @BindView(R.id.yjfk)
    LinearLayout yjfk;
    @BindView(R.id.swfx)
    LinearLayout swfx;
    @BindView(R.id.sybz)
    LinearLayout sybz;
    @BindView(R.id.login_tig)
    TextView loginTig;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.msg_count)
    SuperTextView msgCount;
    @BindView(R.id.msg)
    LinearLayout msg;
    @BindView(R.id.points)
    LinearLayout points;


    private UserCenterPresenter presenter;
    /**
     * Share content built once in initData and handed to the share panel opened by the share
     * entry.
     */
    private UMWeb umWeb;
    /**
     * Last profile shown. It is sent to EditActivity and used to open the full-size avatar, so it
     * stays null until the first successful load.
     */
    private UserCenter.DataBean data;


    @Override
    protected int getContentId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new UserCenterPresenter();
        presenter.attachView(this);
        umWeb = new UMWeb("http://share.example/JK/yingyong_fx.html");
        umWeb.setTitle(getString(R.string.app_name));//标题
        umWeb.setThumb(new UMImage(getActivity(), R.mipmap.lable));  //缩略图
        umWeb.setDescription("新疆数字书屋是一款针对新疆多民族用户推出的一款手机阅读类应用软件，分为中文，维吾尔语，哈萨克语三种语言。为广大农民朋友提供农业指导图书，热门出版小说阅读，满足用户阅读需求，丰富业余生活。");
        // Without a user, the edit area is hidden and the login hint is shown; the data request
        // waits for a login result code of 112.
        if (App.getLoginUser() == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 111);
            edit.setVisibility(View.GONE);
            loginTig.setVisibility(View.VISIBLE);
        } else {
            showLoadingDialog();
            presenter.getData(App.getLoginUser().getUser_id());
        }
    }

    @Override
    public void refresh(Object value) {
        hideLoadingDialog();
        // A String here is a message from the presenter rather than profile data, so only a toast
        // is shown and the views keep their values.
        if (value instanceof String) {
            ToastUtils.showMessage(((String) value));
        } else {
            loginTig.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
           data = (UserCenter.DataBean) value;
            name.setText(data.getUser_name());
            LoadImgUtil.getImg(data.getImg(), avatar, R.mipmap.avatar);
            times.setText(data.getQd_yue_num());
            moneyVip.setText(data.getHyb());
            rankPoints.setText(data.getJifen());
            // The check-in button is hidden only when getIs_qiandao exactly equals the fixed
            // signed-in status text; any other value, including null, keeps it visible.
            if ("已签到".equals(data.getIs_qiandao())) {
                sign.setVisibility(View.GONE);
            } else {
                sign.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMore(Object data) {//在这里签到成功后，刷新页面
        if (App.getLoginUser() != null) {
            // The profile is reloaded so that the new points total appears; data is put into the
            // toast as the number of points earned.
            presenter.getData(App.getLoginUser().getUser_id());
        }
        ToastUtils.showMessage("签到成功，获得" + data + "积分");
        sign.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(String msg) {
        hideLoadingDialog();
        ToastUtils.showMessage(msg);
        // An empty result also hides the check-in button, besides showing its message.
        sign.setVisibility(View.GONE);
    }

    @OnClick({R.id.edit, R.id.msg, R.id.hyxx, R.id.xfjl, R.id.sybz, R.id.wycz, R.id.yjfk, R.id.login_tig,
            R.id.swfx, R.id.sqzz, R.id.xtsz, R.id.avatar, R.id.jfck, R.id.sign})
    public void onViewClicked(View view) {
        // Sharing is the only entry open without login; any other tap shows a toast and opens
        // LoginActivity instead of its screen.
        if (App.getLoginUser() == null &&  view.getId()!=R.id.swfx) {
            ToastUtils.showMessage("请您先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 111);
        } else {
            switch (view.getId()) {
                case  R.id.avatar:
                    // The full-size viewer opens only after a profile with a non-empty image value
                    // has been loaded.
                    if (data !=null&&data.getImg()!=null&&!"".equals(data.getImg())){
                        ImagesDetailActivity.startActivity(getActivity(),avatar,data.getImg());
                    }
                    break;
                case R.id.edit:
                    Intent intent = new Intent(getActivity(), EditActivity.class);
                    intent.putExtra("data",data);
                    startActivityForResult(intent,110);
                    break;
                case R.id.sign:
                    showLoadingDialog();
                    // The dialog shown here is not hidden by loadMore; it stays up through
                    // loadMore's profile reload and closes when refresh receives the result.
                    presenter.sign(App.getLoginUser().getUser_id());
                    break;
                case R.id.hyxx:
                    // Balance and points are passed as the text currently shown, so they are empty
                    // strings before the first load and after logout.
                    AccountActivity.startActivityForResult(this,moneyVip.getText().toString(),rankPoints.getText().toString(),1);
                    break;
                case R.id.jfck:
                    startActivity(JiFenActivity.class);
                    break;
                case R.id.xfjl:
                    startActivity(XiaoFeiJLActivity.class);
                    break;
                case R.id.sqzz:
                    WriterApplyActivity.startActivity(getActivity(),getString(R.string.tv_applay_writer));
                    break;
                case R.id.wycz:
                    ChongZhiActivity.startActivityForResult(this,moneyVip.getText().toString(),1);
                    break;
                case R.id.swfx:
                    // The panel offers four share targets, and the outcome comes back through
                    // umShareListener.
                    new ShareAction(getActivity()).withMedia(umWeb).setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).open();
                    break;
                case R.id.msg:
                    startActivity(MessageActivity.class);
                    break;
                case R.id.sybz:
                    startActivity(HelpActivity.class);
                    break;
                case R.id.yjfk:
                    WriterApplyActivity2.startActivity(getActivity(),getString(R.string.hint_submit));
                    break;
                case R.id.xtsz:
                    startActivity(SettingActivity.class);
                    break;
            }

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (App.getLoginUser() == null) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, 111);
            } else {
                // The loading dialog appears only while the visit-count field is empty, which is
                // before the first load or after logout has cleared it; otherwise the profile is
                // refreshed without a dialog.
                if ("".equals(times.getText().toString())){
                    showLoadingDialog();
                }
                presenter.getData(App.getLoginUser().getUser_id());
            }
        }
    }


    /**
     * Share callbacks: a finished share asks the presenter for the sharing points, a cancel only
     * shows a toast, and start and error do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showMessage("success!");
            if (App.getLoginUser() != null) {
                showLoadingDialog();
                presenter.getJiFen(App.getLoginUser().getUser_id());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showMessage("取消了分享");

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code rather than the request code, so any child screen returning
        // one of these codes runs its case.
        switch (resultCode){
            case 110://修改用户信息结束回调
                if (App.getLoginUser()!=null){
                    presenter.getData(App.getLoginUser().getUser_id());
                }
                break;
            case 120:
               // The returned profile is stored and then shown through the same refresh path as a
               // fresh load.
               this.data = (UserCenter.DataBean) data.getSerializableExtra("data");
                refresh(this.data);
                break;
            case 112:
                if (App.getLoginUser() != null) {
                    showLoadingDialog();
                    presenter.getData(App.getLoginUser().getUser_id());
                }
                break;
            case 130://退出登录
                // Emptying times here makes the next onHiddenChanged show the loading dialog
                // again. App.setUser(null) sends later taps and visits to login.
                name.setText("");
                avatar.setImageResource(R.mipmap.avatar);
                times.setText("");
                moneyVip.setText("");
                rankPoints.setText("");
                loginTig.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                App.setUser(null);
                // Locally stored book data is cleared together with the user.
                BookRepository.getInstance().clear();
                break;
        }
    }
}
