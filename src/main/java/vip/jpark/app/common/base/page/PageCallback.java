package vip.jpark.app.common.base.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分页视图的回调
 *
 */
public interface PageCallback<T> {

    /**
     * The row layout of the default adapter; a callback with its own adapter needs none.
     */
    default int getItemLayout() {
        return 0;
    }

    /**
     * Used only by the default adapter RecyclerContainer builds.
     */
    void convert(BaseViewHolder helper, T item);

    /**
     * 容器id
     *
     * @return int
     */
    int getContainerViewId();

    /**
     * Return null to get a default adapter built from getItemLayout and convert.
     */
    BaseQuickAdapter<T, BaseViewHolder> getAdapter2();

    void onItemChildClick(T data, View view, BaseQuickAdapter adapter, int position);

    void onItemClick2(T data, View view, BaseQuickAdapter adapter, int position);

    /**
     * 加载第几页的回调
     *
     * @param pageIndex 页码
     */
    void loadPage(int pageIndex);
}
