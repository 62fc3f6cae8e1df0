package com.a5.mobile.adapter.tms.holders;

import com.a5.mobile.adapter.tms.annotations.AutoExpanded;

/**
 * Web view holder marked as auto expanded.
 */

@AutoExpanded(height = true)
public class TMSTopicHolder extends TMSWebViewHolder{

}
