/*
 * Wraps the channel list that getNewsChannels reads into; getChannelsList returns the stored list
 * itself, which is null until set.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import java.io.Serializable;
import java.util.List;

public class NewsChannelResponse implements Serializable {

    private List<NewsChannelBean> channels;

    public List<NewsChannelBean> getChannelsList() {
        return channels;
    }

    public void setChannelsList(List<NewsChannelBean> channels) {
        this.channels = channels;
    }
}
