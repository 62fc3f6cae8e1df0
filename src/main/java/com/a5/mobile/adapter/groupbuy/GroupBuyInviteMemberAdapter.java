/*
 * Supplies the cells of the header's member grid, which are one avatar per member followed by an
 * optional invite cell. getCount adds that cell unless hideInvite is set, and getView decides
 * between avatar and invite image by comparing the position with the member count. The list is the
 * same instance held in the group-buy bean.
 */
package com.a5.mobile.adapter.groupbuy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyMember;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class GroupBuyInviteMemberAdapter extends FixGridLayout.FixGridAdapter {

    private List<GroupBuyMember> members;
    /**
     * When true, no invite cell is appended after the members.
     */
    private boolean hideInvite=false;

    public GroupBuyInviteMemberAdapter(List<GroupBuyMember> members,boolean hideInvite) {
        super();
        this.members = members;
        this.hideInvite=hideInvite;
    }

    @Override
    public int getCount() {
        //当满人时，不显示邀请按钮
        return (CollectionUtils.isEmpty(members) ? 0 : members.size())+(hideInvite?0:1);
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
        WSImageView viewHolder;
        if (null == convertView) {
            // The inflated layout's root must be a WSImageView for this cast and the reuse cast
            // below to hold.
            viewHolder = (WSImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_group_buy_invite_content_member, parent, false);
        } else {
            viewHolder = (WSImageView) convertView;
        }
        // Positions past the last member are the single invite cell.
        if (position<members.size()) {
            final GroupBuyMember member = members.get(position);
            // Placeholder first, so a reused cell does not keep its earlier image while the avatar
            // loads.
            viewHolder.setImageResource(R.drawable.ic_default_header);
            QcsImageLoader.getInstance().displayImageWithSize(member.getHead_img_url(), viewHolder,
                    ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
        } else {
            viewHolder.setImageResource(R.drawable.group_member_invite);
        }
        return viewHolder;
    }
}
