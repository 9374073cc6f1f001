/*
 * Callback the presenter uses to hand a loaded page of followed accounts to the screen.
 */
package vip.jpark.app.user.ui.myfollow;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.CaptureFollowResp;

public interface MyFollowView extends IView {

    void showList(List<CaptureFollowResp> response);
}
