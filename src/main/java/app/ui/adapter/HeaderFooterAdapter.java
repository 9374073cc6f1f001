/*
 * RecyclerView adapter that lays out header views, then data items, then footer views, with an
 * optional empty view in place of the data. getItemViewType maps positions to types: headers use
 * their keys from 100 upward, the empty view uses 99, and data items use getDataItemType, whose
 * types must be registered with putLayoutRes for onCreateViewHolder to inflate them. Only data
 * rows are bound and get click listeners. In a GridLayoutManager, data rows take one span and all
 * other rows span the full width.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Deprecated
public abstract class HeaderFooterAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected SparseArray<View> headerViews, footerViews;
    protected View emptyView;
    /**
     * When false, an empty list shows only the empty view, hiding headers and footers.
     */
    protected boolean emptyViewAlwaysShown;
    protected OnItemClickListener<T> onItemClickListener;

    /**
     * Maps each data view type to its layout; span lookup and binding also use it to tell data
     * rows from the rest.
     */
    protected SparseArray<Integer> layoutResIds = new SparseArray<>();

    public HeaderFooterAdapter(Context context, List<T> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        headerViews = new SparseArray<>();
        footerViews = new SparseArray<>();
    }

    public HeaderFooterAdapter(Context context, List<T> data, int layoutRes) {
        this(context, data);
        // The single layout is registered as type 0, the type getDataItemType returns by default.
        putLayoutRes(layoutRes, 0);
    }

    protected int getDataItemType(int realPosition) {
        return 0;
    }


    protected abstract VH createViewHolder(View view, int viewType);

    protected abstract void bindDataItem(VH vh, T data, int position);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addHeaderView(View view) {
        if (headerViews.indexOfValue(view) < 0) {
            // Keys follow the count, so headers get 100, 101, 102 in order; adding the same view
            // again is ignored.
            headerViews.put(headerViews.size() + 100, view);
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void putLayoutRes(int layoutResId, int viewType) {
        layoutResIds.put(viewType, layoutResId);
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // Example: with 2 headers, 1 footer and an empty list with an empty view, the count is 1
        // when not always shown, or 1+2+1 = 4 when it is.
        if (emptyView != null && data.isEmpty()) {
            if (!emptyViewAlwaysShown) {
                return 1;
            }
            itemCount = 1 + headerViews.size();
        } else {
            itemCount = headerViews.size() + data.size();
        }
        return itemCount + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Type 99 is reserved, since onCreateViewHolder always maps it to the empty view.
        if (emptyView != null && !emptyViewAlwaysShown && data.isEmpty()) {
            return 99;
        }


        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        }


        // Example: 2 headers and 3 items make positions 0-1 headers, 2-4 data at indexes 0-2, and
        // 5 onward footers from index 0.
        int realPosition = position - headerViews.size();

        if (data.isEmpty()) {

            if (emptyView != null) {
                if (realPosition == 0) {
                    return 99;//--empty view type id
                }
                realPosition--;
            }
        } else {
            if (realPosition < data.size()) {
                return getDataItemType(realPosition);
            }
            realPosition -= data.size();
        }
        return footerViews.keyAt(realPosition);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final int spanCount = gridLayoutManager.getSpanCount();
                    int type = getItemViewType(position);
                    // Registered data types take one column; headers, footers and the empty view
                    // fill the row.
                    if (layoutResIds.indexOfKey(type) >= 0) {
                        return 1;//--data type
                    } else {
                        return spanCount;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if (layoutResIds.indexOfKey(itemViewType) >= 0) {
            // Data positions are offset by the header count; the empty view never gets here,
            // because 99 has no layout entry.
            final int realPosition = position - headerViews.size();
            final T item = data.get(realPosition);
            if (onItemClickListener != null) {
                // The listener is read at bind time, so setting it later affects only rows bound
                // afterwards; it reports the adapter position, while bindDataItem gets the data
                // index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(item, position);
                    }
                });
            }
            bindDataItem((VH) holder, data.get(realPosition), realPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 99) {
            return new RecyclerView.ViewHolder(emptyView) {};
        }

        View headerView = headerViews.get(viewType);
        if (headerView != null) {
            return new RecyclerView.ViewHolder(headerView) {};
        }

        View footerView = footerViews.get(viewType);
        if (footerView != null) {
            return new RecyclerView.ViewHolder(footerView) {};
        }

        // Any type left at this point needs a layout registered through putLayoutRes.
        View itemView = inflater.inflate(layoutResIds.get(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

}
