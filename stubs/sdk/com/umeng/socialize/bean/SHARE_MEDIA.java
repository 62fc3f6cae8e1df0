// Stand-in for the Umeng share SDK's SHARE_MEDIA: the share platforms (the SDK is served by no registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
