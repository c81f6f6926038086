// Stand-in for the Umeng SDK's UMShareAPI (a sign-in service that is not rebuilt and that no registry serves):
// LoginActivity asks getPlatformInfo(.., WEIXIN, listener) for the WeChat profile. There is no WeChat here,
// so the listener gets onError on the main thread, unless a test has handed in a profile with
// setProfileForTest; then it gets onComplete with that map.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static volatile Map<String, String> testProfile;

    private UMShareAPI() {
    }

    /**
     * The context is ignored and the one shared instance is returned.
     */
    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Test hook only: the profile getPlatformInfo reports from now on (keys such as screen_name, iconurl,
     * gender, province, openid); null restores the error answer.
     */
    public static void setProfileForTest(Map<String, String> profile) {
        testProfile = profile == null ? null : new HashMap<>(profile);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = testProfile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (profile != null) {
                    listener.onComplete(platform, 0, new HashMap<>(profile));
                } else {
                    listener.onError(platform, 0, new UnsupportedOperationException(platform + " sign-in is not available"));
                }
            }
        });
    }
}
