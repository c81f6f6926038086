// Stand-in for the Umeng SDK's UMShareListener (no registry serves it): the outcome of ShareAction.open(),
// which BookDetailActivity and MineFragment implement; called on the main thread.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
