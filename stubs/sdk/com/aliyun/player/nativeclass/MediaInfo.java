// Stand-in for the Aliyun player SDK's MediaInfo: the tracks of the prepared video (none here).
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {

    public List<TrackInfo> getTrackInfos() {
        return new ArrayList<>();
    }
}
