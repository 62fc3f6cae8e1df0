// Stand-in for the Umeng share SDK's WeChat response class, under the short name the app uses:
// a() is the response type.
package com.umeng.weixin.umengwx;

public abstract class b {

    public abstract int a();
}
