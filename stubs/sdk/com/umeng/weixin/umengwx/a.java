// Stand-in for the Umeng share SDK's WeChat request class, under the short name the app uses.
package com.umeng.weixin.umengwx;

public class a {
}
