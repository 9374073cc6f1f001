/*
 * Static helpers holding fixed default answers for a PageCallback: page size 0, the listContainer
 * view id as container, a null adapter, and empty click and convert handlers. None of them reads
 * its callback argument.
 */
package vip.jpark.app.common.base.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resource.ViewIds;

/**
 * 分页视图回调的默认实现
 *
 */
public final class PageCallbacks {

    public static int getPageSize(PageCallback callback) {
        return 0;
    }

    public static int getContainerId(PageCallback callback) {
        return ViewIds.listContainer;
    }

    public static void onItemChildClick(PageCallback callback, Object data, View view, BaseQuickAdapter adapter, int position) {

    }

    public static void onItemClick(PageCallback callback, Object data, View view, BaseQuickAdapter adapter, int position) {
    }

    public static BaseQuickAdapter createAdapter(PageCallback callback) {
        return null;
    }

    public static void convert(PageCallback callback, BaseViewHolder helper, Object item) {
    }

}
