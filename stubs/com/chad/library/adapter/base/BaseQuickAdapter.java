// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (2.x, not served by any registry
// here): a RecyclerView adapter over a list, convert() to fill a row, item and child click
// listeners, one header row and one footer row holding the added views, and load-more.
// Positions given to the listeners are positions in the data list: the header row does not shift
// them. Load-more: binding the last data row asks the listener for more, once until the page is
// reported by loadMoreComplete or loadMoreFail; loadMoreEnd stops asking until the data changes in
// size (a refresh).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = "BaseQuickAdapter";
    // view types of the header and footer rows; data rows have types from typeOf (0 and up)
    private static final int HEADER = -1;
    private static final int FOOTER = -2;

    protected Context mContext;
    private final int layout;
    private final List<T> data;
    private LinearLayout header;
    private LinearLayout footer;
    private OnItemClickListener itemClick;
    private OnItemChildClickListener childClick;
    private RequestLoadMoreListener loadMore;
    private RecyclerView recyclerView;
    private boolean asked;
    // size of the data when loadMoreEnd was called; -1 while more may be asked for
    private int endedAt = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        layout = layoutResId;
        this.data = data;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (data.size() != endedAt) {
                    endedAt = -1;
                }
            }
        });
    }

    protected abstract void convert(K helper, T item);

    int typeOf(T item) {
        return 0;
    }

    /** The row layout of the view type. */
    int layoutOf(int type) {
        return layout;
    }

    private int headerRows() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerRows() + data.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - headerRows();
        return p < 0 ? HEADER : p < data.size() ? typeOf(data.get(p)) : FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER || viewType == FOOTER) {
            View view = viewType == HEADER ? header : footer;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return (K) new BaseViewHolder(view);
        }
        View row = LayoutInflater.from(mContext).inflate(layoutOf(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(row);
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerRows();
                if (itemClick != null && position >= 0) {
                    itemClick.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int p = position - headerRows();
        if (p < 0 || p >= data.size()) {
            return;
        }
        convert(holder, data.get(p));
        if (p == data.size() - 1 && loadMore != null && !asked && endedAt < 0) {
            asked = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMore.onLoadMoreRequested();
                }
            });
        }
    }

    void onChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition() - headerRows();
        if (childClick != null && position >= 0) {
            childClick.onItemChildClick(this, view, position);
        }
    }

    public void addHeaderView(View view) {
        if (header == null) {
            header = rowLayout(view.getContext());
            notifyDataSetChanged();
        }
        header.addView(view);
    }

    /** Adds the view to the footer row at index (among the footer views). */
    public void addFooterView(View view, int index) {
        if (footer == null) {
            footer = rowLayout(view.getContext());
            notifyDataSetChanged();
        }
        footer.addView(view, index);
    }

    private static LinearLayout rowLayout(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClick = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClick = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMore = listener;
        this.recyclerView = recyclerView;
    }

    /** There is no more data: load-more is not asked for again until the data changes in size. */
    public void loadMoreEnd() {
        asked = false;
        endedAt = data.size();
    }

    /** The page asked for has come: more is asked for when the last row is bound again. */
    public void loadMoreComplete() {
        asked = false;
    }

    /** The page asked for failed: it may be asked for again when the last row is bound again. */
    public void loadMoreFail() {
        loadMoreComplete();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
