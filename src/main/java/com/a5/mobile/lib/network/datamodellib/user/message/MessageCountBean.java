/*
 * Two read-only counters filled from the response, unread messages and the article total; a field
 * the response lacks stays at the int default 0.
 */
package com.a5.mobile.lib.network.datamodellib.user.message;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * Unread message counts.
 */
@UnProguard
public class MessageCountBean implements Serializable {

    private int unReadCount;
    private int article_total_count;

    public int getUnReadCount() {
        return unReadCount;
    }

    public int getArticle_total_count() {
        return article_total_count;
    }
}
