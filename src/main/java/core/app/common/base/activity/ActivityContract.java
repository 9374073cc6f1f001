package core.app.common.base.activity;

import android.view.View;

/**
 * The steps an activity runs while it is created: layout, views, data, listeners.
 */
public interface ActivityContract {

    int getLayoutId();

    /**
     * A ready content view; when it is not null it is used instead of {@link #getLayoutId()}.
     */
    View getContentView();

    void initView();

    void initData();

    void initListener();

    /**
     * Called when the user asks to load a failed page again.
     */
    void onRetry();
}
