/*
 * Defines the callbacks CoursePresenter uses to push course detail, collect state, order result,
 * chapters, course info refreshed after progress is recorded, playback-recorded flag and coupon
 * results to the course screen.
 */
package vip.jpark.app.shop.store.coursecontract;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.ChaptersInfoDtos;
import vip.jpark.app.common.bean.CourseModel;
import vip.jpark.app.common.bean.mall.CouponModel;

public interface CourseView extends IView {
    void showCourseDetail(CourseModel lesson);
    void showCollectState(Boolean isCollect);
    /**
     * CoursePresenter only ever passes true here.
     */
    void onOrderSubmitted(boolean b);
    void showChaptersInfo(ChaptersInfoDtos chaptersInfoDtos);

    void showCourseInfo(CourseModel courseInfo);
    void onPlaybackRecorded(boolean b);
    void onCouponClaimed(int position); // 领取优惠券的回调
    void showUsableCoupons(List<CouponModel> coupons); // 显示可用优惠券的回调

}
