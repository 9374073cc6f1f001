/*
 * Stacks three full-screen children in one FrameLayout: the content, an error view and a loading
 * container. It switches between them by visibility through setViewStatus, where 0 shows content,
 * 1 the error and 2 loading. The host is the Context or Fragment passed in. When the host
 * implements StatusHost it may supply its own error view, and it receives onRetry when the default
 * reload button is clicked. When the host is a LifecycleOwner, ON_DESTROY stops the spinner; for a
 * Fragment that registration is also tied to window attach and detach. Both constructors add the
 * content before initViews, so the error and loading layers are drawn above it.
 */
package vip.jpark.app.common.base.status;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.resource.ViewIds;
import app.resource.LayoutIds;

import vip.jpark.app.common.base.page.LoadingView;
import vip.jpark.app.common.uitls.DensityUtils;

/**
 * @Description: 界面的状态View，默认提供了加载，错误界面
 * 如果用户想要自定义错误界面，可实现{@link StatusHost},实现接口里面的方法
 */
public class StatusView extends FrameLayout implements StatusHost, LifecycleObserver {

    /**
     * Host layout, either inflated from a resource id or handed in by a Fragment; it is hidden
     * while the error or loading layer shows.
     */
    private View contentView;
    /**
     * Either the host's own error view or the default one built by createErrorView.
     */
    private View errorView;
    private View loadingContainer;

    /**
     * Set only when the Context or Fragment implements StatusHost; while it is null, the default
     * reload button does nothing.
     */
    private StatusHost statusListener;
    /**
     * Spinner created inside createLoadingContainer; if that method is overridden without
     * assigning it, it stays null and the start and stop calls are skipped.
     */
    private LoadingView loadingView;
    /**
     * The fragment's lifecycle, kept so this view is registered with it only while attached.
     */
    private Lifecycle fragmentLifecycle;

    public StatusView(Context context, int resId) {
        super(context);
        if (context instanceof StatusHost) {
            statusListener = (StatusHost) context;
        }
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        // Inflated with no parent, then added with MATCH_PARENT params so it fills this view.
        contentView = FrameLayout.inflate(getContext(), resId, null);
        addFullScreenView(contentView);
        initViews();
    }

    public StatusView(Fragment fragment, View contentView) {
        super(fragment.getContext());
        if (fragment instanceof StatusHost) {
            statusListener = (StatusHost) fragment;
        }
        if (fragment instanceof LifecycleOwner) {
            fragmentLifecycle = fragment.getLifecycle();
            fragmentLifecycle.addObserver(this);
        }
        this.contentView = contentView;
        addFullScreenView(this.contentView);
        initViews();
    }

    private void initViews() {
        // A host-supplied error view wins; createErrorView runs only when there is no host or the
        // host returns null.
        errorView = (statusListener != null && statusListener.getErrorView() != null) ? statusListener.getErrorView() : createErrorView();
        if (errorView != null) {
            addFullScreenView(errorView);
            errorView.setVisibility(View.GONE);
        }

        // Added last, so the loading layer is drawn above both the content and the error view.
        loadingContainer = createLoadingContainer();
        if (loadingContainer != null) {
            addFullScreenView(loadingContainer);
            loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载界面
     */
    @Override
    public void showLoading() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        // The isRunning check keeps a spinner that is already turning from being restarted when
        // loading is requested twice.
        if (loadingView != null && !loadingView.isRunning()) {
            loadingView.start();
        }
    }

    @Override
    public void onRetry() {
        // Hands this view to StatusViewHelper.bindStatusView as the host.
        StatusViewHelper.bindStatusView(this);
    }

    /**
     * 如果用户想要自定义错误界面，
     * 可重写该方法，或由宿主实现{@link StatusHost#getErrorView()}
     */
    public View createErrorView() {
        // Also stores the view in errorView before returning it; initViews then assigns the same
        // object again.
        errorView = LayoutInflater.from(getContext()).inflate(LayoutIds.common_loading_error, null);
        TextView reloadView = (TextView) errorView.findViewById(ViewIds.tv_reload);
        if (reloadView != null) {
            reloadView.setOnClickListener(v -> {
                if (statusListener != null) {
                    // Loading is shown before the host's onRetry is called, so the retry starts
                    // from the loading state.
                    setViewStatus(2);
                    statusListener.onRetry();
                }
            });
        }
        return errorView;
    }

    public void addFullScreenView(View view) {
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 如果用户想要自定义加载界面，可重写该方法
     */
    public View createLoadingContainer() {
        loadingView = new LoadingView(getContext());
        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A 30 dp square spinner, centred in a container that fills this view.
        LayoutParams params = new LayoutParams(DensityUtils.dpToPx(getContext(), 30.0F), DensityUtils.dpToPx(getContext(), 30.0F));
        params.gravity = Gravity.CENTER;
        container.addView(loadingView, params);
        return container;
    }

    public void stopLoading() {
        if (loadingView != null && loadingView.isRunning()) {
            loadingView.stop();
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public View getErrorView() {
        return errorView;
    }

    /**
     * This fires only while this view is registered with a LifecycleOwner. It stops the
     * spinner when that owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopLoading();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fragmentLifecycle != null) {
            // Registers again after onDetachedFromWindow removed the observer, so a view
            // reattached to the same fragment still gets ON_DESTROY.
            fragmentLifecycle.addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fragmentLifecycle != null) {
            // Unregisters on detach, so a view that is off the window no longer receives the
            // fragment's ON_DESTROY.
            fragmentLifecycle.removeObserver(this);
        }
    }

    /**
     * 0：显示内容，1：显示错误界面，2：显示加载
     */
    @Override
    public void setViewStatus(int viewStatus) {
        // Any value other than 0, 1 or 2 matches no case and leaves every layer as it was.
        switch (viewStatus) {
            case 0:
                stopLoading();
                // Each layer is changed only when it is not already in the target state.
                if (errorView.getVisibility() == View.VISIBLE) {
                    errorView.setVisibility(View.GONE);
                }
                if (contentView.getVisibility() == View.GONE) {
                    contentView.setVisibility(View.VISIBLE);
                }
                if (loadingContainer.getVisibility() == View.VISIBLE) {
                    loadingContainer.setVisibility(View.GONE);
                }
                break;
            case 2:
                showLoading();
                break;
            case 1:
                // The spinner is stopped before its container is hidden.
                stopLoading();
                errorView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                break;
        }
    }

}
