// Stand-in for indexablerv's IndexableHeaderAdapter: rows shown above the indexed items, under a
// title row when indexTitle is given. The index letter would label them in the index bar, which
// this list does not have.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    final String indexTitle;
    private final List<T> datas;
    private IndexableLayout layout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    /** The view type of this header's rows, distinct from those of the other headers. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    List<T> getDatas() {
        return datas;
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
    }

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }
}
