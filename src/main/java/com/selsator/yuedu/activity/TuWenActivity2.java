/*
 * Shows every image of a picture book as one page of a ViewPager, across all chapters, with a
 * chapter drawer, sliding menus and brightness controls. initView flattens the chapters' images
 * into one page list and tags each image with its chapter index. As a result nowPosition is a page
 * index, and the highlighted chapter is found through the tag of the current page. Page swipes,
 * drawer taps and the previous and next buttons all move the chapter selected flag. Chapter jumps
 * go through jumpTo, which lands on the first page of the chosen chapter, and the current page is
 * saved per book on back and restored at the next launch.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.readbar.model.local.ReadSettingManager;
import com.selsator.readbar.ui.dialog.ReadSettingDialog2;
import com.selsator.readbar.utils.BrightnessUtils;
import com.selsator.readbar.utils.ScreenUtils;
import com.selsator.readbar.utils.SharedPreUtils;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.TuWenAdapter;
import com.selsator.yuedu.adapter.TuWenPagerAdapter;
import com.selsator.yuedu.bean.Book;

import java.util.ArrayList;
import java.util.List;

public class TuWenActivity2 extends BaseActivity{
    SharedPreUtils sharedPreUtils;
    private boolean isFullScreen = false;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private Book.DataBean data;
    /**
     * This is a page index into tuWenImgBeans, not a chapter index.
     * tuWenImgBeans.get(nowPosition).getPosition() gives the chapter being shown.
     */
    private int nowPosition;
    private TuWenAdapter tuWenAdapter;
    private TuWenPagerAdapter tuWenPagerAdapter;

    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.read_iv_category)
    ListView readIvCategory;
    @BindView(R.id.bottom_menu)
    LinearLayout bottomMenu;

    /********************************亮度************************************/
    @BindView(R.id.read_setting_sb_brightness)
    SeekBar mSbBrightness;
    @BindView(R.id.read_setting_cb_brightness_auto)
    CheckBox mCbBrightnessAuto;
    private ReadSettingManager mSettingManager;
    /**
     * These two fields are read from settings only to set the controls' starting state. Later
     * changes are written back to ReadSettingManager, not to these fields.
     */
    private boolean isBrightnessAuto;
    private int mBrightness;
    /********************************亮度************************************/
    private ReadSettingDialog2 mSettingDialog;
    /**
     * Holds every image of every chapter in reading order, one entry per pager page. Each entry's
     * position is the index of its chapter.
     */
    private List<Book.DataBean.BookChapterBean.TuWenImgBean> tuWenImgBeans;

    @Override
    protected void beforesetview() {
        super.beforesetview();
        // Set before the layout is inflated, so the window starts without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.tuwen2;
    }

    @Override
    protected void init() {
        // Runs before the book is read, since it needs only the bound brightness views and the
        // stored settings.
        initBright();
        sharedPreUtils = SharedPreUtils.getInstance();
        data = (Book.DataBean) getIntent().getSerializableExtra("data");
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        initView();
        initTopMenu();
        initBottomMenu();
        initMenuAnim();
    }

    private void initBright() {
        mSettingManager = ReadSettingManager.getInstance();
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();

        // 初始化现实中的按钮的样式
        mSbBrightness.setProgress(mBrightness);
        mCbBrightnessAuto.setChecked(isBrightnessAuto);

        // Seekbar调整亮度
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //设置屏幕亮度
                int progress = seekBar.getProgress();
                // Moving the slider turns auto brightness off. Unchecking fires the checkbox
                // listener below, which applies the slider value and saves auto as false. After
                // that, the brightness is applied and saved here.
                if (mCbBrightnessAuto.isChecked()) {
                    mCbBrightnessAuto.setChecked(false);
                }
                BrightnessUtils.setBrightness(TuWenActivity2.this, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        // 自动亮度选择钮
        mCbBrightnessAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the system's current screen brightness is applied to this
                // activity. When unchecked, the slider's value is used instead.
                if (isChecked) {
                    // 获取屏幕的亮度
                    // 设置当前 activity 的屏幕亮度
                    BrightnessUtils.setBrightness(TuWenActivity2.this,
                            BrightnessUtils.getScreenBrightness(TuWenActivity2.this));
                } else {
                    // 不跟随系统的亮度，所设置的进度条为当前 设置的 Activity 的亮度
                    BrightnessUtils.setBrightness(TuWenActivity2.this, mSbBrightness.getProgress());
                }
                ReadSettingManager.getInstance().setAutoBrightness(isChecked);
            }
        });
    }

    private void initView() {
        // Restores the page saved for this book under "book_" plus its novel id, or 0 when none
        // was saved.
        nowPosition = sharedPreUtils.getInt("book_"+data.getNovel_id(),0);
        tuWenImgBeans = new ArrayList<>();
        // Chapters with 3, 0 and 2 images give pages 0 to 4 tagged 0, 0, 0, 2, 2. Page 3 therefore
        // belongs to chapter 2, and chapter 1 has no page.
        for (int i = 0; i <data.getBook_chapter().size(); i++) {
            Book.DataBean.BookChapterBean bookChapterBean = data.getBook_chapter().get(i);
            for (Book.DataBean.BookChapterBean.TuWenImgBean tuWenImgBean:bookChapterBean.getTuwen_img()){
                tuWenImgBean.setPosition(i);
                tuWenImgBeans.add(tuWenImgBean);
            }
        }
        // Needs at least one image and a saved page below the page count, because the chapter to
        // highlight is looked up through the current page.
        data.getBook_chapter().get(tuWenImgBeans.get(nowPosition).getPosition()).setChoice(true);
        tuWenAdapter = new TuWenAdapter(this,R.layout.item_category,data.getBook_chapter());
        readIvCategory.setAdapter(tuWenAdapter);
        tuWenPagerAdapter = new TuWenPagerAdapter(this, tuWenImgBeans);
        pager.setAdapter(tuWenPagerAdapter);
        pager.setCurrentItem(nowPosition);
        tuWenPagerAdapter.setOnImgClickListener(new TuWenPagerAdapter.OnImgClickListener() {
            @Override
            public void onImgClick(int position) {
                toggleMenu();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // If both pages share a chapter, the flag is cleared and set again, so it stays
                // set. Only a swipe across a chapter boundary moves the highlight.
                data.getBook_chapter().get(tuWenImgBeans.get(nowPosition).getPosition()).setChoice(false);
                data.getBook_chapter().get(tuWenImgBeans.get(position).getPosition()).setChoice(true);
                nowPosition = position;
                tuWenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        readIvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer row position is a chapter index, which is what jumpTo expects.
                jumpTo(position);
            }
        });
    }

    public static void startActivity(Context context, Book.DataBean data) {
        Intent intent = new Intent(context, TuWenActivity2.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @OnClick({R.id.category, R.id.pre_chapter,R.id.next_chapter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.category:
                readDlSlide.openDrawer(Gravity.START);
                toggleMenu();
                break;
            case R.id.pre_chapter:
                // Previous and next are counted from the chapter of the current page, not from the
                // page.
                jumpTo(tuWenImgBeans.get(nowPosition).getPosition()-1);
                break;
            case R.id.next_chapter:
                jumpTo(tuWenImgBeans.get(nowPosition).getPosition()+1);
                break;
        }
    }

    /**
     * Takes a chapter index, not a page index. The valid range is 0 to chapter count - 1; chapters
     * without images are passed over.
     */
    public void jumpTo(int position){
        if (position<0){
            ToastUtils.showMessage("没有上一章了");
        }else if (position<tuWenAdapter.getCount()){
            // A chapter with no images has no page, so the jump goes on to the next chapter in
            // the same direction.
            if (data.getBook_chapter().get(position).getTuwen_img().isEmpty()) {
                // With the 3, 0, 2 layout, a jump from page 0 (chapter 0) to chapter 1 finds it
                // empty. Since 1 is above 0, it tries chapter 2 and lands on page 3. From chapter
                // 2 the same jump goes down to chapter 0 instead. An empty first or last chapter
                // carries the jump on to the toast branches.
                jumpTo(position < tuWenImgBeans.get(nowPosition).getPosition() ? position - 1 : position + 1);
                return;
            }
            readDlSlide.closeDrawer(Gravity.START);
            // The old flag is cleared through the chapter of the page still shown, before
            // nowPosition changes.
            data.getBook_chapter().get(tuWenImgBeans.get(nowPosition).getPosition()).setChoice(false);
            data.getBook_chapter().get(position).setChoice(true);

            // Goes to the first page of that chapter.
            for (int i = 0;i<tuWenImgBeans.size();i++){
                if (tuWenImgBeans.get(i).getPosition()==position){
                    nowPosition = i;
                    break;
                }
            }

            // Scrolls smoothly to the page found, then tells the adapter to redraw the drawer
            // highlight.
            pager.setCurrentItem(nowPosition,true);
            tuWenAdapter.notifyDataSetChanged();
        }else {
            ToastUtils.showMessage("没有下一章了");
        }
    }

    /**
     * Unlike the scrolling reader, this toggle leaves the system bars alone when the menus show or
     * hide.
     */
    private void toggleMenu() {
        if (mAblTopMenu.getVisibility()==View.VISIBLE){
            // The exit animations start before the views go GONE, so the slide still plays.
            mAblTopMenu.startAnimation(mTopOutAnim);
            bottomMenu.startAnimation(mBottomOutAnim);

            mAblTopMenu.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
        }else {
            // The views are made VISIBLE first, so the enter animations have something to draw.
            mAblTopMenu.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);

            mAblTopMenu.startAnimation(mTopInAnim);
            bottomMenu.startAnimation(mBottomInAnim);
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
            // In full screen the bottom menu is lifted by the navigation bar height. Otherwise the
            // margin is reset to zero.
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            bottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            bottomMenu.setLayoutParams(params);
        }
    }

    private void initMenuAnim() {
        // The animations are loaded only once, and later calls keep the existing ones.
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
        // Stores the page index, not the chapter, under the same per-book key that initView reads.
        sharedPreUtils.putInt("book_"+data.getNovel_id(),nowPosition);
        super.onBackPressed();
    }

}
