package vip.jpark.app.common.base.status;

import android.view.View;

/**
 * @Description: 界面的状态处理接口，用户的Activity或Fragment可以实现该接口提供自定义的错误界面
 */
public interface StatusHost {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 错误界面点击重新加载时的回调
     */
    void onRetry();

    /**
     * 如果外部提供ErrorView，则直接添加到视图中.
     */
    View getErrorView();

    /**
     * 设置界面状态：0 内容，1 错误，2 加载
     */
    void setViewStatus(int status);

}
