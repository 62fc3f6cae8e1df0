/*
 * Lists search suggestions for the typed keyword, drawing the keyword inside each suggestion in a
 * darker color. updateSuggestions replaces the rows and the keyword, and setExpandWords supplies
 * extra words aligned with the rows by position. A row tap reports the suggestion. When the expand
 * entry at the same position matches the suggestion, its words show as tags below the row, and a
 * tag tap reports the suggestion joined with that word. Both taps go to the one
 * OnItemClickListener.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.search.SearchKeywordResponse;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter: updateSuggestions copies incoming data into it, so the caller's list
     * is not held.
     */
    private ArrayList<String> suggestions = new ArrayList<>();
    /**
     * Matched to suggestions by index, not by word lookup; an entry is used only when its word
     * equals the suggestion at that same position.
     */
    private ArrayList<SearchKeywordResponse.ExpandWord> expandWords = null;
    private OnItemClickListener itemClickListener;
    private Context context;
    private String keyword;
    private String searchTitle = null;
    private String searchType = null;

    public SearchSuggestListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setSearchParams(String title, String type) {
        searchTitle = title;
        searchType = type;
    }

    public void setExpandWords(ArrayList<SearchKeywordResponse.ExpandWord> expandWords) {
        this.expandWords = expandWords;
    }

    /**
     * Clears the rows and copies data in; a null or empty list leaves the adapter with zero rows,
     * and the keyword is stored for highlighting either way.
     */
    public void updateSuggestions(ArrayList<String> data, String key) {
        suggestions.clear();
        keyword = key;
        if (Utils.isListNotEmpty(data)) {
            suggestions.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_suggest, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList viewHolderList = (ViewHolderList) holder;
            final String suggestion = suggestions.get(position);
            // For keyword "tea" and suggestion "green tea", the text becomes "green <font
            // color='#363636'>tea</font>", and replace wraps every occurrence of the keyword.
            String key = "<font color='#363636'>" + keyword + "</font>";
            if (Utils.isNotEmpty((CharSequence) suggestion)) {
                viewHolderList.key_tv.setText(Html.fromHtml(suggestion.replace(keyword, key)));
            }
            // The divider is hidden only under the last row; for 4 suggestions, position 3 has
            // none.
            if (position == suggestions.size() - 1) {
                viewHolderList.item_line.setVisibility(View.GONE);
            } else {
                viewHolderList.item_line.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so it captures this row's suggestion, and
            // isExpand is false for a row tap.
            viewHolderList.key_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(suggestion, false);
                    }
                }
            });
            //关键词下面的联想词
            if (!Utils.isListEmpty(expandWords) && position < expandWords.size() && !Utils.isNull(expandWords.get(position)) && Utils.isEqual(suggestion, expandWords.get(position).getWord())
                    && !Utils.isListEmpty(expandWords.get(position).getExpand_word_list())) {
                // Reached only when expandWords has an entry at this position, that entry's word
                // equals the suggestion and its list is non-empty; if any check fails, for example
                // expandWords being shorter than suggestions, the tags are hidden below.
                viewHolderList.tags.setVisibility(View.VISIBLE);
                final List<String> words = expandWords.get(position).getExpand_word_list();
                viewHolderList.tags.setAdapter(new TagAdapter<String>(words) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag is the keyword text view from this layout with a gray
                        // background, and the inflated layout's text view is what gets returned.
                        View view = View.inflate(context, R.layout.search_key_item, null);
                        TextView tv = (TextView) view.findViewById(R.id.keyword_tv);
                        tv.setBackgroundResource(R.drawable.search_hot_work_gray_bg);
                        tv.setText(s);
                        return tv;
                    }
                });
                viewHolderList.tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (itemClickListener != null) {
                            // For suggestion "tea" and tapped word "green" the listener gets "tea
                            // green" with isExpand true; returning true marks the tap as handled.
                            itemClickListener.onItemClick(suggestion + " " + words.get(position), true);
                        }
                        return true;
                    }
                });
            } else {
                viewHolderList.tags.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }


    public static class ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.key_tv)
        TextView key_tv;

        @BindView(R.id.item_line)
        View item_line;

        @BindView(R.id.tflTag)
        TagFlowLayout tags;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * isExpand is false for a tap on the suggestion row and true for a tap on one of its
         * expand tags.
         */
        void onItemClick(String key, boolean isExpand);
    }
}
