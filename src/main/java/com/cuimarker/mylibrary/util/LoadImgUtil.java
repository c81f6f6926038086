/*
 * Wraps Glide so that an image view gets a placeholder whenever its url is missing or fails to
 * load.
 */
package com.cuimarker.mylibrary.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into ImageViews with Glide.
 */
public class LoadImgUtil {

    /**
     * Loads url into iv in the background, showing placeholderRes meanwhile and when the load
     * fails; a null or empty url shows placeholderRes only.
     */
    public static void getImg(String url, ImageView iv, int placeholderRes) {
        if (url == null || url.isEmpty()) {
            // Stops a load still running for a recycled row, so it cannot replace the placeholder.
            Glide.clear(iv);
            iv.setImageResource(placeholderRes);
            return;
        }
        // Glide ties the load to the lifecycle of the view's Context, and into(iv) replaces any
        // earlier request on the same view.
        Glide.with(iv.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(iv);
    }
}
