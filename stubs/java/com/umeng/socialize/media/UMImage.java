// Stand-in for the Umeng SDK's UMImage (no registry serves it): the thumbnail of a shared page, from an
// image url (BookDetailActivity) or a drawable resource (MineFragment).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
