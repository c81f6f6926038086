// Stand-in for lzy ImagePicker's image loader interface, which no registry serves: how the picker's grid
// loads a thumbnail. The app's util.GlideImageLoader implements it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
