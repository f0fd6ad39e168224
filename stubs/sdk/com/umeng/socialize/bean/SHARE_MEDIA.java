// Stand-in for the Umeng social SDK (share and QQ/WeChat sign-in service), which can't be had
// here: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
