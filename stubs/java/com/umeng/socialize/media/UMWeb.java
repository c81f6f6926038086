// Stand-in for the Umeng SDK's UMWeb (no registry serves it): the web page the app shares (url, title,
// thumbnail, description). Nothing is sent anywhere; ShareAction only reports the share.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
