/*
 * Shows one book chapter at a time as rich text inside a bouncing scroll view, with a drawer that
 * lists every chapter and top and bottom menus that slide in and out. init reads the book from the
 * launching intent. Each chapter change comes from a drawer tap, a menu button or scrolling past
 * either end of the text. A change moves the selected flag in the shared chapter list, shows a
 * loading dialog and asks the presenter to download that chapter. The downloaded file comes back
 * through refresh, which renders it and scrolls to the top, and tapping the text shows or hides
 * the menus together with the system bars.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.readbar.model.local.ReadSettingManager;
import com.selsator.readbar.ui.dialog.ReadSettingDialog2;
import com.selsator.readbar.utils.ScreenUtils;
import com.selsator.readbar.utils.SharedPreUtils;
import com.selsator.readbar.utils.SystemBarUtils;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.TuWenAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.listener.OnScrollJumpListener;
import com.selsator.yuedu.presenter.TuWenPresenter;
import com.selsator.yuedu.util.FileUtil;
import com.selsator.yuedu.util.Util;
import com.selsator.yuedu.view.BounceScrollView;
import com.zzhoujay.richtext.RichText;

import java.io.File;

public class TuWenActivity extends BaseActivity implements DoubleView{
    SharedPreUtils sharedPreUtils;
    private boolean isFullScreen = false;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private Book.DataBean data;
    /**
     * Index of the chapter being shown in data's chapter list. It is kept equal to the one chapter
     * whose choice flag is true, so the drawer highlights it.
     */
    private int nowPosition;
    private TuWenAdapter tuWenAdapter;
    private TuWenPresenter presenter;
    /**
     * Kept so the previous and next buttons use the same bounds checks and loading steps as
     * scrolling past the ends of the text.
     */
    private OnScrollJumpListener jumpListener;

    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.scroll)
    BounceScrollView scroll;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.read_iv_category)
    ListView readIvCategory;
    @BindView(R.id.chapter_progress)
    SeekBar chapterProgress;
    @BindView(R.id.bottom_menu)
    LinearLayout bottomMenu;
    @BindView(R.id.night_mode)
    TextView nightMode;

    private ReadSettingDialog2 mSettingDialog;

    @Override
    protected void beforesetview() {
        super.beforesetview();
        // Set before the layout is inflated, so the window starts without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.tuwen;
    }

    @Override
    protected void init() {
        sharedPreUtils = SharedPreUtils.getInstance();
        // The extra must be present and its chapter list must not be empty, because initView
        // indexes chapter 0 straight away.
        data = (Book.DataBean) getIntent().getSerializableExtra("data");
        // At this point isFullScreen still holds its default false, so only the status bar is
        // hidden here. The flag read on the next line takes effect on later toggles.
        hideSystemBar();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        initView();
        initTopMenu();
        initBottomMenu();
        initMenuAnim();
    }

    private void initView() {
        nowPosition = 0;
        data.getBook_chapter().get(nowPosition).setChoice(true);
        tuWenAdapter = new TuWenAdapter(this,R.layout.item_category,data.getBook_chapter());
        readIvCategory.setAdapter(tuWenAdapter);
        presenter = new TuWenPresenter();
        presenter.attachView(this);
        showLoadingDialog();
        // The second argument is the chapter's download address. The third is a name built from
        // the title, an underscore and the chapter id, so a chapter titled "A" with id 7 gives
        // "A_7".
        presenter.downBook(this,data.getBook_chapter().get(0).getChapter_download(), data.getBook_chapter().get(0).getC_title()+"_"+ data.getBook_chapter().get(0).getChapter_id());

        // The text size from settings is in pixels, so COMPLEX_UNIT_PX is used instead of the
        // default sp unit.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReadSettingManager.getInstance().getTextSize());
        // The setting dialog is given the text view itself, so its changes apply to the chapter on
        // screen.
        mSettingDialog = new ReadSettingDialog2(this,text);
        scroll.setOnScrollJumpListener(jumpListener = new OnScrollJumpListener() {
            @Override
            public void onJumpToTop() {
                // On the first chapter only a toast is shown and nothing is loaded.
                if (nowPosition == 0) {
                    ToastUtils.showMessage("没有上一章了");
                } else {
                    // The old flag is cleared before the new one is set, which keeps exactly one
                    // chapter marked. The adapter is then told to redraw the highlight.
                    data.getBook_chapter().get(nowPosition).setChoice(false);
                    data.getBook_chapter().get(nowPosition-1).setChoice(true);
                    nowPosition--;
                    tuWenAdapter.notifyDataSetChanged();
                    showLoadingDialog();
                    presenter.downBook(TuWenActivity.this,data.getBook_chapter().get(nowPosition).getChapter_download(), data.getBook_chapter().get(nowPosition).getC_title()+"_"+ data.getBook_chapter().get(nowPosition).getChapter_id());
                }
            }

            @Override
            public void onJumpToBottom() {
                // With 5 chapters the last index is 4, so from nowPosition 4 only the toast is
                // shown.
                if (nowPosition == data.getBook_chapter().size() - 1) {
                    ToastUtils.showMessage("没有下一章了");
                } else {
                    data.getBook_chapter().get(nowPosition).setChoice(false);
                    data.getBook_chapter().get(nowPosition+1).setChoice(true);
                    nowPosition++;
                    tuWenAdapter.notifyDataSetChanged();
                    showLoadingDialog();
                    presenter.downBook(TuWenActivity.this,data.getBook_chapter().get(nowPosition).getChapter_download(), data.getBook_chapter().get(nowPosition).getC_title()+"_"+ data.getBook_chapter().get(nowPosition).getChapter_id());
                }
            }
        });
        readIvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readDlSlide.closeDrawer(Gravity.START);
                // Unlike the scroll callbacks, this path has no bounds check, since the tapped row
                // always comes from the chapter list. Tapping the current chapter downloads it
                // again.
                data.getBook_chapter().get(nowPosition).setChoice(false);
                data.getBook_chapter().get(position).setChoice(true);
                nowPosition = position;
                tuWenAdapter.notifyDataSetChanged();
                showLoadingDialog();
                presenter.downBook(TuWenActivity.this,data.getBook_chapter().get(position).getChapter_download(), data.getBook_chapter().get(position).getC_title() +"_"+ data.getBook_chapter().get(position).getChapter_id());
            }
        });
    }

    public static void startActivity(Context context, Book.DataBean data) {
        Intent intent = new Intent(context, TuWenActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @OnClick({R.id.category, R.id.pre_chapter, R.id.next_chapter, R.id.setting,R.id.text,R.id.night_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.category:
                readDlSlide.openDrawer(Gravity.START);
                // The menus are visible when the category button is tapped, so this toggle slides
                // them away while the drawer opens.
                toggleMenu();
                break;
            case R.id.pre_chapter:
                jumpListener.onJumpToTop();
                break;
            case R.id.next_chapter:
                jumpListener.onJumpToBottom();
                break;
            case R.id.setting:
                toggleMenu();
                mSettingDialog.show();
                break;
            case R.id.text:
                toggleMenu();
                break;
        }
    }

    /**
     * Shows or hides both menus together. The system bars are hidden when the menus hide and shown
     * when the menus show.
     */
    private void toggleMenu() {
        if (mAblTopMenu.getVisibility()==View.VISIBLE){
            // When hiding, the exit animations start before the views go GONE, so the slide still
            // plays.
            mAblTopMenu.startAnimation(mTopOutAnim);
            bottomMenu.startAnimation(mBottomOutAnim);

            mAblTopMenu.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
            hideSystemBar();
        }else {
            // When showing, the views are made VISIBLE first, so the enter animations have
            // something to draw.
            mAblTopMenu.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);

            mAblTopMenu.startAnimation(mTopInAnim);
            bottomMenu.startAnimation(mBottomInAnim);

            showSystemBar();
        }
    }

    /**
     * 显示系统栏
     */
    private void showSystemBar() {
        //显示状态栏
        SystemBarUtils.showUnStableStatusBar(this);

        //是否全屏
        if (isFullScreen) {
            // The navigation bar is shown or hidden here only when the reader is set to full
            // screen.
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    /**
     * 隐藏系统栏
     */
    private void hideSystemBar() {
        //隐藏状态栏
        SystemBarUtils.hideStableStatusBar(this);

        //是否全屏
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the top menu is padded by the status bar height so its content sits
            // below the bar.
            mAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    private void initBottomMenu() {
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomMenu.getLayoutParams();
            // In full screen the bottom menu is lifted by the navigation bar height so the bar
            // does not cover it. Otherwise the margin is reset to zero.
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            bottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            bottomMenu.setLayoutParams(params);
        }
    }

    private void initMenuAnim() {
        // The animations are loaded only once, and a second call keeps the existing instances.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    @Override
    public void onBackPressed() {
        Log.e("ScrollY","ScrollY："+scroll.getScrollY());
        // The vertical scroll offset, in pixels, is stored under "textIndex" before the activity
        // closes.
        sharedPreUtils.putInt("textIndex",scroll.getScrollY());
        super.onBackPressed();
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // The downloaded file is read as text and every "/Public/" path in it becomes an absolute
        // address on the content host. Util.delHTMLTag then filters the markup, and RichText
        // renders the result into the text view with borders shown and autoplay on. The cast
        // requires the refreshed data to be a File.
        RichText.fromHtml(Util.delHTMLTag(FileUtil.read((File) data).replace("/Public/","http://content.example/Public/")))
                .showBorder(true)
                .autoPlay(true)
                .into(text);
        hideSystemBar();
        // Each new chapter starts at the top instead of keeping the previous chapter's scroll
        // offset.
        scroll.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void loadMore(Object data) {

    }
}
