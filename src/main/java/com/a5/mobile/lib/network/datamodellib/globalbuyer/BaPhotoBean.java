/*
 * Read-only bean. The SerializedName keys stay snake_case while the Java names are camelCase, so
 * renaming a field is harmless, but changing an annotation string breaks parsing of that key.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One picture (type 0) or video cover (type 1) of a buyer's article, with the article it opens.
 */
public class BaPhotoBean implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("article_type")
    private int articleType;

    @SerializedName("photo_url")
    private String photoUrl;

    /**
     * Separate from articleType: this value describes the photo entry itself, while articleType
     * describes the linked article.
     */
    @SerializedName("type")
    private int type;

    public String getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getType() {
        return type;
    }
}
