/*
 * Lists Baidu map search suggestions in a RecyclerView and reports the one the user taps. Each row
 * shows the suggestion's key as its title, with city, district and key run together as its
 * address. The clickable row layout is tagged with its index and uses this adapter as its click
 * listener. onClick reads the tag, takes that suggestion from the same list and passes it to the
 * onMapSearchEvent listener. updateSuggestions changes the backing list and redraws all rows.
 */
package com.a5.mobile.adapter.select.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

public class MapSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private onMapSearchEvent listener = null;
    /**
     * The constructor keeps a reference to the caller's list, so updateSuggestions changes that
     * list as well.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;
    private Activity activity;

    public MapSearchAdapter(Activity activity, List<SuggestionResult.SuggestionInfo> suggestions) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.suggestions = suggestions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View index = inflater.inflate(R.layout.item_map_search_adapter, viewGroup, false);
        return new ViewHolderList(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MapSearchAdapter.ViewHolderList) {
            int position = viewHolder.getAdapterPosition();
            MapSearchAdapter.ViewHolderList u = (MapSearchAdapter.ViewHolderList) viewHolder;
            SuggestionResult.SuggestionInfo suggestionInfo = suggestions.get(position);
            u.mapSearchName.setText(suggestionInfo.key);
            StringBuffer stringBuffer = new StringBuffer();
            // No separators are added: city "A", district "B" and key "C" give "ABC".
            stringBuffer.append(suggestionInfo.city);
            stringBuffer.append(suggestionInfo.district);
            stringBuffer.append(suggestionInfo.key);
            u.mapSearchAddress.setText(stringBuffer.toString());
            u.mapSearchRl.setOnClickListener(this);
            // The tag is rewritten on every bind so that a recycled row reports its current index.
            u.mapSearchRl.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.map_search_rl) {
            int tag = (Integer) view.getTag();
            if (listener != null) {
                listener.onSuggestionSelected(suggestions.get(tag));
            }
        }
    }

    public int updateSuggestions(List<SuggestionResult.SuggestionInfo> suggestionInfoList, boolean clear) {
        // Null or empty input is ignored and the current size is returned. Otherwise, clear set to
        // true drops the old suggestions before the new ones are added; with clear false the new
        // ones go after them. Every row is then redrawn.
        if (suggestionInfoList == null || suggestionInfoList.size() == 0)
            return suggestions.size();
        if (clear)
            suggestions.clear();
        suggestions.addAll(suggestionInfoList);
        super.notifyDataSetChanged();
        return suggestions.size();
    }

    public List<SuggestionResult.SuggestionInfo> getSuggestions() {
        return suggestions;
    }

    public void setOnMapSearchEvent(onMapSearchEvent l) {
        listener = l;
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.map_search_name)
        public TextView mapSearchName;
        @BindView(R.id.map_search_address)
        public TextView mapSearchAddress;
        @BindView(R.id.map_search_rl)
        public RelativeLayout mapSearchRl;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onMapSearchEvent {
        void onSuggestionSelected(SuggestionResult.SuggestionInfo suggestion);
    }
}
