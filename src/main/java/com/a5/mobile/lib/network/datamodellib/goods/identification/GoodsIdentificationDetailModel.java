/*
 * Parses one article through Gson annotations. Several keys map to renamed fields (publisher_type
 * to authorType, ba_user_dto to user, item to commodities), so search by key when tracing the
 * JSON. The nested UserModel holds the author and each CommodityModel holds one named goods item.
 * likeStatus is the one field with a setter, so it can change after parsing while likeCount keeps
 * the value it was parsed with.
 */
package com.a5.mobile.lib.network.datamodellib.goods.identification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An identification article (/ask/article/get): its text, photos, author, the goods it names and
 * its likes (likeStatus 1 when the user likes it).
 */
public class GoodsIdentificationDetailModel {
    /**
     * The article id is a long.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("photos")
    private List<String> photos;
    /**
     * An int flag from the server, not a boolean.
     */
    @SerializedName("essence")
    private int essence;
    @SerializedName("publisher_type")
    private int authorType;
    @SerializedName("like_count")
    private int likeCount;
    /**
     * Uses the same 1/0 meaning as the like status in GoodsArticleLikeModel, so the value from a
     * like answer can be stored here through setLikeStatus.
     */
    @SerializedName("like_status")
    private int likeStatus;
    @SerializedName("ba_user_dto")
    private UserModel user;
    /**
     * The key is singular but holds a list, one entry per goods item the article names.
     */
    @SerializedName("item")
    private List<CommodityModel> commodities;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public int getEssence() {
        return essence;
    }

    public int getAuthorType() {
        return authorType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public UserModel getUser() {
        return user;
    }

    public List<CommodityModel> getCommodities() {
        return commodities;
    }

    /**
     * The article's author.
     */
    public static class UserModel {
        @SerializedName("avatar")
        private String avatarUrl;
        @SerializedName("nick_name")
        private String nickName;
        /**
         * A list of text labels for the author, left null if the key is missing.
         */
        @SerializedName("skill_list")
        private List<String> skillList;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public List<String> getSkillList() {
            return skillList;
        }
    }

    /**
     * A goods item named by the article; score is the average mark as text.
     */
    public static class CommodityModel {
        @SerializedName("item_uid")
        private String itemUid;
        @SerializedName("item_short_name")
        private String shortName;
        @SerializedName("item_pic_url")
        private String imgUrl;
        /**
         * Text, not a number, so it is shown as given; any arithmetic must parse it first.
         */
        @SerializedName("score")
        private String score;
        /**
         * The count fields are longs rather than ints.
         */
        @SerializedName("item_score_num")
        private long item_score_num;
        @SerializedName("item_focus_num")
        private long item_focus_num;

        public String getItemUid() {
            return itemUid;
        }

        public String getShortName() {
            return shortName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getScore() {
            return score;
        }

        public long getItem_score_num() {
            return item_score_num;
        }

        public long getItem_focus_num() {
            return item_focus_num;
        }
    }
}
