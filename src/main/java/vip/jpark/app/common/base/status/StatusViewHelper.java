/*
 * Static hooks that take a StatusHost; StatusView.onRetry passes itself to bindStatusView, and
 * each body shown is empty or returns null.
 */
package vip.jpark.app.common.base.status;

import android.view.View;

/**
 * @Description: {@link StatusHost} 的默认处理：不提供错误界面，其余不做处理
 */
public final class StatusViewHelper {

    public static void bindStatusView(StatusHost host) {
    }

    public static View resolveErrorView(StatusHost host) {
        return null;
    }

    public static void unbindStatusView(StatusHost host) {
    }

}
