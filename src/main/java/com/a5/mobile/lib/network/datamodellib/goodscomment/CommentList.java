package com.a5.mobile.lib.network.datamodellib.goodscomment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a goods' comments (/item/reviews/list): the comments, how many there are in all,
 * and the goods' hot tags with their counts.
 */
public class CommentList {
    private int total;
    private List<ProductCommentBean> reviews;
    private ArrayList<HotTagsBean> hot_tags;

    public int getTotal() {
        return total;
    }

    public List<ProductCommentBean> getReviews() {
        return reviews;
    }

    public ArrayList<HotTagsBean> getHot_tags() {
        return hot_tags;
    }

    /**
     * A hot tag and the number of comments that carry it; passed between screens in intents.
     */
    public static class HotTagsBean implements Parcelable {
        private String tag;
        private int num;

        public HotTagsBean(String tag, int num) {
            this.tag = tag;
            this.num = num;
        }

        protected HotTagsBean(Parcel in) {
            tag = in.readString();
            num = in.readInt();
        }

        public String getTag() {
            return tag;
        }

        public int getNum() {
            return num;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeInt(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HotTagsBean> CREATOR = new Creator<HotTagsBean>() {
            @Override
            public HotTagsBean createFromParcel(Parcel in) {
                return new HotTagsBean(in);
            }

            @Override
            public HotTagsBean[] newArray(int size) {
                return new HotTagsBean[size];
            }
        };
    }
}
