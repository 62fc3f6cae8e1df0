// Stand-in for the Umeng share SDK's WeChat sign-in response (type 1), under the short names the
// app uses: a is the error code (0 signed in, -2 cancelled), c the transaction, e the sign-in code.
package com.umeng.weixin.umengwx;

public class i extends b {

    public int a;
    public String c;
    public String e;

    @Override
    public int a() {
        return 1;
    }
}
