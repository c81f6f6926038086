/*
 * Splash screen that runs fullscreen and plays a four-second zoom and fade-in on one image. It
 * then opens MainActivity and closes itself, and a tap on the image takes the same exit at once.
 */
package com.selsator.yuedu.activity;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.selsator.yuedu.R;

public class WelcomeActivity extends BaseActivity {
    /**
     * The image that carries the splash animation and also acts as the skip button.
     */
    @BindView(R.id.img)
    ImageView img;

    @Override
    protected void beforesetview() {
        super.beforesetview();
        // FLAG_FULLSCREEN is passed as both the flags and the mask, so only that bit changes and
        // the status bar is hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void init() {
        //参数说明:
        //第一个参数控制x轴的起始缩放比例
        //第二个参数控制x轴的结束缩放比例
        //第三个参数控制y轴的起始缩放比例
        //第四个参数控制y轴的结束缩放比例，参数值小于1则为缩小，大于1则为放大
        //第五、第六个参数，控制缩放对齐方式中心点x轴
        //第七、第八个参数，控制缩放对齐方式中心点y轴
        // 0.5代表缩放中心在控件的中心
        final ScaleAnimation scaleAnimation = new ScaleAnimation
                (1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
//设置时间，单位是毫秒
        scaleAnimation.setDuration(4000);

//设置动画是否保持最终的状态
//如果为true，则动画结束的时候，将保持最后的状态
        scaleAnimation.setFillAfter(false);
        //alpha
        AlphaAnimation alphaAnimation = new AlphaAnimation
                (0.0f, 1.0f);
        // Same 4000 ms as the scale, so the fade from transparent and the growth to 1.5 times
        // finish together; a 200 px image ends at 300 px, centred on itself.
        alphaAnimation.setDuration(4000);
        alphaAnimation.setFillAfter(false);

        //set
        AnimationSet animationSet = new AnimationSet(true);
        // AnimationSet(true) makes both children share the set's interpolator.
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        img.setAnimation(animationSet);
        // The end listener is the normal exit; finish() after startActivity keeps Back in
        // MainActivity from returning to the splash.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Tapping skips the wait with the same start-and-finish pair.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_welcome;
    }
}
