/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in, the platforms' services are
 * not here): the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
}
