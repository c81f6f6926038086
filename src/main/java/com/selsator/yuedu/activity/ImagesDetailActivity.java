/*
 * A full-screen viewer for one image, entered through a shared element transition. The caller's
 * view and this screen's image share the transition name "image", so the picture grows from the
 * tapped view and shrinks back into it on close; the url arrives in the extra "url".
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.R;

/**
 * One picture full screen (a book's QR code, the user's avatar), grown from the view that was
 * tapped. A tap closes it.
 */
public class ImagesDetailActivity extends BaseActivity {

    private static final String TRANSITION_NAME = "image";

    @BindView(R.id.img)
    ImageView img;

    @Override
    protected void beforesetview() {
        super.beforesetview();
        // Set in beforesetview, before the layout, so the picture opens without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void init() {
        // Must match the name given to makeSceneTransitionAnimation, or the views are not paired
        // and no grow animation plays.
        ViewCompat.setTransitionName(img, TRANSITION_NAME);
        LoadImgUtil.getImg(getIntent().getStringExtra("url"), img, R.mipmap.default_head);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with the reverse transition, back into the original view.
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_images_detail;
    }

    /**
     * Shows url; sharedView is the small image it grows from.
     */
    public static void startActivity(Activity activity, View sharedView, String url) {
        Intent intent = new Intent(activity, ImagesDetailActivity.class);
        intent.putExtra("url", url);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, TRANSITION_NAME);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
