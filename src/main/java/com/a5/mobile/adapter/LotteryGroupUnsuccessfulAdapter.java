/*
 * Supplies one cell per member to a FixGridLayout. A new cell is inflated and its views are cached
 * in a ViewHolderList stored as the view's tag; a reused cell reads that holder back from the tag.
 * Each cell shows the member's small head image and a leader label when the member's phone matches
 * colonelPhone.
 */
package com.a5.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupMemberInfo;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class LotteryGroupUnsuccessfulAdapter extends FixGridLayout.FixGridAdapter {

    private List<FlashGroupMemberInfo> members = null;
    private String colonelPhone = null;

    public LotteryGroupUnsuccessfulAdapter(List<FlashGroupMemberInfo> members, String colonelPhone) {
        this.members = members;
        this.colonelPhone = colonelPhone;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as 0 cells.
        if (CollectionUtils.isEmpty(members)) {
            return 0;
        } else {
            return members.size();
        }
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
        ViewHolderList lists = null;
        // Only a fresh cell needs inflating and lookups; a recycled one already carries its holder
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_group_head_portrait, parent, false);
            lists = new ViewHolderList();
            lists.colonelText = (TextView) convertView.findViewById(R.id.lottery_group_colonel);
            lists.head = (WSImageView) convertView.findViewById(R.id.lottery_group_head);
            convertView.setTag(lists);
        } else {
            lists = (ViewHolderList) convertView.getTag();
        }
        FlashGroupMemberInfo member = members.get(position);
        // getPhone() must be non-null. Members with the "unknown_league_members" phone get the empty
        // head image instead of their own.
        if(!member.getPhone().equals("unknown_league_members"))
            QcsImageLoader.getInstance().displayImageWithSize(member.getImage(),lists.head, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderEmptyOptions());
        else
            QcsImageLoader.getInstance().displayImageWithSize("",lists.head, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderEmptyOptions());
        // Visibility is set in both branches because a reused cell may still show the label from
        // an earlier member; a null colonelPhone never matches.
        if(member.getPhone().equals(colonelPhone)){
            lists.colonelText.setVisibility(View.VISIBLE);
        }else{
            lists.colonelText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the two looked-up views so reused cells skip findViewById.
     */
    public static class ViewHolderList {
        public WSImageView head;
        public TextView colonelText;
    }
}
