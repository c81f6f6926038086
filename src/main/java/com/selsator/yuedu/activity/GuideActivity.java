/*
 * Chooses the first screen from Util.isFirstOpen. On a first open it shows GuideAdapter's pages in
 * a ViewPager, and a start button on the third page leads to WelcomeActivity. Otherwise it goes
 * straight to WelcomeActivity and finishes.
 */
package com.selsator.yuedu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.GuideAdapter;
import com.selsator.yuedu.util.Util;

/**
 * Description： 引导页
 */

public class GuideActivity extends BaseActivity {

    @BindView(R.id.in_viewpager)
    ViewPager inViewpager;
    @BindView(R.id.tv_start)
    TextView tvStart;

    @Override
    protected void beforesetview() {
        super.beforesetview();
        // Full-screen is set in beforesetview, before the layout is set, so the guide pages fill
        // the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.
                LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void init() {
        if (Util.isFirstOpen(this)) {
            inViewpager.setAdapter(new GuideAdapter(this));
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(WelcomeActivity.class); // 进入欢迎页
                    // finish removes the guide from the back stack, so Back from the welcome
                    // screen does not return here.
                    finish();
                }
            });
            inViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page index 2 is the third page. The start button shows only there, and
                    // swiping back to an earlier page hides it again.
                    if (position == 2) {
                        tvStart.setVisibility(View.VISIBLE);
                    } else {
                        tvStart.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // When it is not the first open, the guide is skipped without ever setting an adapter.
            startActivity(WelcomeActivity.class); // 进入欢迎页
            finish();
        }
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_guide;
    }
}
