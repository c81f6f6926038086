/*
 * Implements BannerLayout.ImageLoader: for each slide the banner passes a path and a view. Glide
 * loads the path with centerCrop, trimming whichever side overflows. No placeholder or error image
 * is set.
 */
package com.selsator.yuedu.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yyydjk.library.BannerLayout;

/**
 * Image loader of the store's banner: Glide, cropped to fill the slide. Loads through the
 * application context, so a banner refresh that arrives after its screen is gone does no harm.
 */
public class GlideImageLoader implements BannerLayout.ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
