// Stand-in for android-gif-drawable's GifImageView: the served library needs a native library that exists
// for Android only, so under Robolectric it fails at the first image. The app (util.LoadingDialog) only
// inflates one and calls setImageResource, so a plain ImageView does (the GIF shows its first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * In this stub a plain ImageView shows a GIF resource as a still image, unlike the library's
 * GifImageView, which animates it.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
