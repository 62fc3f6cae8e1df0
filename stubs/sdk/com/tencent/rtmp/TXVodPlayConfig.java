// Stand-in for the Tencent video player SDK's TXVodPlayConfig (its cache settings; nothing is cached here).
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int count) {
    }
}
