// Stand-in for indexablerv's IndexableLayout: a list of the header adapters' rows, then the content
// adapter's items sorted by the pinyin of their index text, each letter under a title row ('#' for
// text that starts with no letter, last). A tap on an item goes to the adapter's click listener.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    /** Items compare by their index letter only, keeping their order within a letter. */
    public static final int MODE_FAST = 0;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView recyclerView;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private IndexableAdapter adapter;
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    /** The letter overlay of the index bar; this list has no index bar, so there is nothing to style. */
    public void setOverlayStyle_Center() {
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        headerAdapter.attach(this);
        rebuild();
    }

    /** One row of the list. */
    private static final class Row {
        final int type;
        final Object item;
        final int originalPosition;
        final IndexableHeaderAdapter header;

        Row(int type, Object item, int originalPosition, IndexableHeaderAdapter header) {
            this.type = type;
            this.item = item;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    /** An item with its index letter and reading, for sorting. */
    private static final class Entry {
        final IndexableEntity entity;
        final int originalPosition;
        final String letter;
        final String pinyin;

        Entry(IndexableEntity entity, int originalPosition) {
            this.entity = entity;
            this.originalPosition = originalPosition;
            String text = entity.getFieldIndexBy();
            pinyin = text == null ? "" : Pinyin.toPinyin(text, "").toUpperCase();
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
    }

    void rebuild() {
        List<Row> rows = new ArrayList<>();
        for (IndexableHeaderAdapter header : headerAdapters) {
            if (header.indexTitle != null) {
                rows.add(new Row(TYPE_TITLE, header.indexTitle, -1, null));
            }
            if (header.getDatas() != null) {
                for (Object item : header.getDatas()) {
                    rows.add(new Row(header.getItemViewType(), item, -1, header));
                }
            }
        }
        List<?> items = adapter == null ? null : adapter.getItems();
        if (items != null) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                entries.add(new Entry((IndexableEntity) items.get(i), i));
            }
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    if (!a.letter.equals(b.letter)) {
                        // '#' sorts after the letters
                        return "#".equals(a.letter) ? 1 : "#".equals(b.letter) ? -1 : a.letter.compareTo(b.letter);
                    }
                    // In this stub any mode but MODE_FAST sorts the items under one letter by
                    // their whole pinyin. indexablerv also has MODE_ALL_LETTERS, which sorts that
                    // way, and MODE_NONE, which leaves the items under a letter in their given
                    // order.
                    return compareMode == MODE_FAST ? 0 : a.pinyin.compareTo(b.pinyin);
                }
            });
            String letter = null;
            for (Entry entry : entries) {
                if (!entry.letter.equals(letter)) {
                    letter = entry.letter;
                    rows.add(new Row(TYPE_TITLE, letter, -1, null));
                }
                rows.add(new Row(TYPE_CONTENT, entry.entity, entry.originalPosition, null));
            }
        }
        rowAdapter.rows = rows;
        rowAdapter.notifyDataSetChanged();
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headerAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, (String) row.item);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.item);
                        }
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.item);
            }
        }
    }
}
