/*
 * Gson-mapped model of a detail record, where each @SerializedName gives the JSON key that Gson
 * reads and writes. Several keys differ from the Java names, such as html_intro to intro, trace_id
 * to spm and follow_status to isFollow. getFormatIntro turns the HTML intro into a Spanned on
 * first use and caches it in a transient field, which Java serialization skips and Gson skips by
 * default. Some getters, such as getHeader and getLevel, return the same field as another getter.
 */
package com.a5.mobile.lib.network.datamodellib.beautylive;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BADetail implements Serializable {

    @SerializedName(value = "html_intro")
    private String intro;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "avatar")
    private String avatar;
    @SerializedName(value = "nick_name")
    private String nick_name;
    @SerializedName(value = "aptitude")
    private String aptitude;
    @SerializedName(value = "cover_img_url")
    private String cover_img_url;
    @SerializedName(value = "comment_score")
    private String comment_score;
    @SerializedName(value = "good_reputation_percentage")
    private String good_reputation_percentage;
    /**
     * Int fields whose key is missing from the JSON keep the default of 0.
     */
    @SerializedName(value = "service_count")
    private int service_count;
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "netease_accid")
    private String netease_accid;
    @SerializedName(value = "follow_count")
    private int followCount;
    @SerializedName(value = "like_count")
    private int likeCount;
    /**
     * follow_status is read as an int, not a boolean, and getIsFollow returns it unchanged.
     */
    @SerializedName(value = "follow_status")
    private int isFollow;
    @SerializedName(value = "video_privilege")
    private int video_privilege;
    @SerializedName(value = "target_url")
    private String target_url;
    /**
     * The JSON key is trace_id, so renaming this field leaves the wire format unchanged.
     */
    @SerializedName(value = "trace_id")
    private String spm;
    /**
     * Gson builds the object through the implicit no-argument constructor, so this empty string
     * survives when the key is absent. An explicit JSON null still sets the field to null.
     */
    @SerializedName(value = "content_data_id")
    private String contentDataId = "";

    /**
     * The lists stay null, not empty, when their key is absent, because nothing here initializes
     * them.
     */
    @SerializedName(value = "skill_list")
    private List<String> skill_list;
    @SerializedName(value = "photo_list")
    private List<String> photo_list;
    @SerializedName(value = "video_list")
    private List<BAVideo> video_list;

    @Expose
    private transient Spanned formatIntro;

    public String getContentDataId() {
        return contentDataId;
    }

    public void setContentDataId(String contentDataId) {
        this.contentDataId = contentDataId;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public int getVideo_privilege() {
        return video_privilege;
    }

    public void setVideo_privilege(int video_privilege) {
        this.video_privilege = video_privilege;
    }

    public String getNetease_accid() {
        return netease_accid;
    }

    public void setNetease_accid(String netease_accid) {
        this.netease_accid = netease_accid;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Parses only when intro is non-null and no cached value exists, and a null intro returns
     * null. A copy restored by Java deserialization parses again, because the transient field
     * comes back null.
     */
    public Spanned getFormatIntro() {
        if (intro != null && formatIntro == null) {
            formatIntro = Html.fromHtml(intro);
        }
        return formatIntro;
    }

    /**
     * Leaves the cached formatIntro in place. So if getFormatIntro ran before, it keeps returning
     * text parsed from the old intro.
     */
    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    /**
     * Returns avatar, the same as getAvatar.
     */
    public String getHeader() {
        return avatar;
    }

    public String getNickName() {
        return nick_name;
    }

    /**
     * Returns aptitude, the same as getAptitude.
     */
    public String getLevel() {
        return aptitude;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getService_count() {
        return service_count;
    }

    public void setService_count(int service_count) {
        this.service_count = service_count;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getGood_reputation_percentage() {
        return good_reputation_percentage;
    }

    public void setGood_reputation_percentage(String good_reputation_percentage) {
        this.good_reputation_percentage = good_reputation_percentage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns cover_img_url, the same as getCover_img_url.
     */
    public String getBigImage() {
        return cover_img_url;
    }

    /**
     * Returns netease_accid, the same as getNetease_accid.
     */
    public String getNeteaseId() {
        return netease_accid;
    }

    public String getAptitude() {
        return aptitude;
    }

    public void setAptitude(String aptitude) {
        this.aptitude = aptitude;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it also changes this
     * object.
     */
    public List<String> getSkill_list() {
        return skill_list;
    }

    public void setSkill_list(List<String> skill_list) {
        this.skill_list = skill_list;
    }

    public List<String> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<String> photo_list) {
        this.photo_list = photo_list;
    }

    public List<BAVideo> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<BAVideo> video_list) {
        this.video_list = video_list;
    }

    /**
     * Pairs a preview image URL with a video URL, read from image_url and video_url. It implements
     * Serializable because BADetail keeps a list of it and Java serialization of BADetail writes
     * those elements.
     */
    public static class BAVideo implements Serializable {
        @SerializedName(value = "image_url")
        private String image_url;
        @SerializedName(value = "video_url")
        private String video_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
