/*
 * Implements ImagePicker's ImageLoader. displayImage wraps the path in a File so Glide reads it
 * from local storage, with default_head shown while loading and on failure. clearMemoryCache
 * empties Glide's memory cache through App.getContext().
 */
package com.selsator.yuedu.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;

import java.io.File;

/**
 * Image loader of ImagePicker (EditActivity's avatar picker): shows a local picture file with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // The application context is used because this call has no activity to hand.
        Glide.get(App.getContext()).clearMemory();
    }
}
