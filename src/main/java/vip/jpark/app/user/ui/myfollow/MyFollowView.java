package vip.jpark.app.user.ui.myfollow;

import java.util.List;

import app.core.lib.base.mvp.IView;

import vip.jpark.app.common.bean.CaptureFollowResp;

public interface MyFollowView extends IView {

    /**
     * Receives one loaded page of followed accounts to display.
     */
    void showList(List<CaptureFollowResp> response);
}
