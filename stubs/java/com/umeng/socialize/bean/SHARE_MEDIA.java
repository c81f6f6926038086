// Stand-in for the Umeng SDK's SHARE_MEDIA (no registry serves it): the platforms the app names.
package com.umeng.socialize.bean;

/**
 * Only four platforms exist here; the SDK's enum names many more.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, QZONE, WEIXIN_CIRCLE
}
