/*
 * Wires a PageCallback to a PageLayout and places that layout inside a FrameLayout from the host's
 * view tree. The constructor builds an anonymous PageLayout that forwards page loads, clicks and
 * the row layout to the callback, picks the callback's adapter or a default one, and attaches the
 * layout at once. When the context is a LifecycleOwner it also observes it, so the layout's
 * loading view is released on destroy.
 */
package vip.jpark.app.common.base.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res2.ColorIds;

import vip.jpark.app.common.uitls.Logger;

/**
 * 搞一个容器，统一分页请求结果流程
 *
 */
public class RecyclerContainer<T> implements LifecycleObserver {

    private Context context;
    private PageCallback<T> pageCallback;
    private View rootView;

    PageLayout<T> pageLayout;

    public RecyclerContainer(Context context, PageCallback<T> callback) {
        this(context, callback, null);
    }

    public RecyclerContainer(Context context, PageCallback<T> callback, View rootView) {
        this(context, callback, rootView, true);
    }

    public RecyclerContainer(Context context, PageCallback<T> callback, View rootView, boolean showLoadingOnInit) {
        this.rootView = rootView;
        this.context = context;
        // Other contexts are not observed, so onDestroy then runs only if the owner calls it.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        this.pageCallback = callback;

        this.pageLayout = new PageLayout<T>(this.context, showLoadingOnInit) {

            @Override
            protected void onItemChildClick(T data, View view, BaseQuickAdapter adapter1, int position) {
                callback.onItemChildClick(data, view, adapter1, position);
            }

            @Override
            protected void onItemClick(T data, View view, BaseQuickAdapter adapter1, int position) {
                callback.onItemClick2(data, view, adapter1, position);
            }

            @Override
            protected void loadPage(int pageIndex) {
                callback.loadPage(pageIndex);
            }

            @Override
            protected int getItemLayout() {
                return callback.getItemLayout();
            }
        };

        // A null adapter selects the default one, built from getItemLayout and convert.
        BaseQuickAdapter<T, BaseViewHolder> adapter = callback.getAdapter2();
        //适配器
        if (adapter == null) {
            // Built on pageLayout's own listData, so rows added in onDataLoaded appear after
            // notifyDataSetChanged.
            pageLayout.setRecyclerViewAdapter(new BaseQuickAdapter<T, BaseViewHolder>(callback.getItemLayout(), pageLayout.getListData()) {
                @Override
                protected void convert(BaseViewHolder holder, T data) {
                    callback.convert(holder, data);
                }
            });
        } else {
            // Makes listData the adapter's own list, so loaded pages show up and click positions
            // match their items.
            pageLayout.listData = adapter.getData();
            pageLayout.setRecyclerViewAdapter(adapter);
        }

        attachToContainer();
    }

    /**
     * 添加到容器
     */
    private void attachToContainer() {
        FrameLayout containerView = null;
        if (rootView != null) {
            containerView = rootView.findViewById(this.pageCallback.getContainerViewId());
        } else {
            // Without a rootView the context must be an Activity, or the cast throws
            // ClassCastException.
            containerView = ((Activity) context).findViewById(this.pageCallback.getContainerViewId());
        }

        // A missing container fails here instead of leaving the list unattached.
        if (containerView == null) {
            throw new RuntimeException("请在 xml布局中添加 FrameLayout 容器");
        }
        containerView.setBackgroundColor(this.context.getResources().getColor(ColorIds.app_bg));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        containerView.addView(this.pageLayout, lp);
    }

    public PageLayout<T> getPageLayout() {
        return pageLayout;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.logInfo("RecyclerContainer context: onDestroy");
        if (this.pageLayout != null) {
            // release only stops and hides the loading view.
            this.pageLayout.release();
        }
    }
}
