/*
 * Backs a course screen by loading the course detail, collecting a course, submitting a course
 * order, loading chapters, recording video playback progress, and listing and claiming coupons.
 * Each method sends one ApiRequest whose callback reports the result to the CourseView. The
 * exception is recordPeriodAndLoadCourse, which chains two requests and fetches the course detail
 * only after the progress record succeeds. loadCourseDetail also stores the course id in AppPrefs
 * under "lesson_id". Ordering a course and claiming a coupon show image toasts on success and
 * failure, and the playback methods show a text toast when recording fails.
 */
package vip.jpark.app.shop.store.course;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.common.uitls.LogUtils;

import vip.jpark.app.common.bean.ChaptersInfoDtos;
import vip.jpark.app.common.bean.CourseModel;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.CouponModel;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.home.data.SubmitOrderModel;
import vip.jpark.app.shop.store.coursecontract.CourseView;
import vip.jpark.app.shop.store.coursecontract.CoursePresenterContract;

public class CoursePresenter extends BasePresenter<CourseView> implements CoursePresenterContract {

    public void loadCourseDetail(String courseId) {
        // The id is saved before the request is sent, so it stays stored even if the detail
        // request fails.
        AppPrefs.getExistingInstance().getEditor().putString("lesson_id", courseId).apply();

        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseInfo/queryCourseInfoDetails");
        request.setContext(getContext());
        request.withLoading();
        request.addParam("courseInfoId", courseId);
        request.execute(new BaseApiCallback<CourseModel>() {
            @Override
            public void onSuccess(CourseModel data) {
                // Only mView is checked, so a null course model is still passed to the view.
                if (mView != null) {
                    mView.showCourseDetail(data);
                }
            }
        });
    }

    public void setCollected(String lessonId,final boolean isCollect) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseCollect/collectOperating");
        request.setContext(getContext());
        request.withLoading();
        // Only the course id is sent, and isCollect is used only to tell the view which state to
        // show once the server reports success.
        request.addParam("courseInfoId", lessonId);
        request.execute(new BaseApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                // A false result leaves the view's collect state unchanged.
                if (b) {
                    mView.showCollectState(isCollect);
                }
            }
        });
    }

    public void submitCourseOrder(String lessonId) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseOrder/submitOrder");
        request.setContext(getContext());
        request.addParam("courseInfoId", lessonId);
        request.addParam("source", 1);
        request.execute(new BaseApiCallback<SubmitOrderModel>() {
            @Override
            public void onSuccess(SubmitOrderModel model) {
                if (mView != null) {
                    // The view only ever receives true, because the failure path below shows a
                    // toast and does not notify the view.
                    mView.onOrderSubmitted(true);
                }
                // The success toast is shown even when the view is already gone.
                ToastUtils.show(R.drawable.get_course_success);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.show(R.drawable.get_course_fail);
            }
        });
    }

    public void loadChaptersInfo(String id) {
        ApiRequest request = ApiRequest.post("jf-jpark-app-web-api/courseOrderInfo/queryChaptersInfo");
        request.setContext(getContext());
        request.addParam("id", id);
        request.execute(new BaseApiCallback<ChaptersInfoDtos>() {
            @Override
            public void onSuccess(ChaptersInfoDtos model) {
                if (mView != null) {
                    mView.showChaptersInfo(model);
                }
            }
        });
    }

    /**
     * isComplete is never sent to the server and is only echoed back to the view once recording
     * succeeds, whatever Boolean the server returns.
     */
    public void recordPlaybackProgress(String courseChaptersInfoId, String videoPlaybackTime, final Boolean isComplete) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseLearningInfo/recordPeriodLearning");
        request.setContext(getContext());
        request.addParam("courseChaptersInfoId", courseChaptersInfoId);
        request.addParam("videoPlaybackTime", videoPlaybackTime);
        request.execute(new BaseApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mView != null) {
                    mView.onPlaybackRecorded(isComplete);
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failure shows only this fixed text toast, and onPlaybackRecorded is not
                // called.
                ToastUtils.show("网络不给力~");
            }
        });
    }



    /**
     * 记录学习进度并返回课程详情
     */
    public void recordPeriodAndLoadCourse(final String courseId,String courseChaptersInfoId,
                                                     String videoPlaybackTime) {
        // This sends the same endpoint and parameters as recordPlaybackProgress.
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseLearningInfo/recordPeriodLearning");
        request.setContext(getContext());
        request.addParam("courseChaptersInfoId", courseChaptersInfoId);
        request.addParam("videoPlaybackTime", videoPlaybackTime);
        request.execute(new BaseApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The detail request is built inside the success callback, so it runs only after
                // progress is recorded and whatever Boolean came back; this local request shadows
                // the outer one.
                ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseInfo/queryCourseInfoDetails");
                // Qualifying with CoursePresenter.this makes the call use the presenter's context
                // from inside the anonymous callback.
                request.setContext(CoursePresenter.this.getContext());
                request.withLoading();
                request.addParam("courseInfoId", courseId);

                request.execute(new BaseApiCallback<CourseModel>() {
                    @Override
                    public void onSuccess(CourseModel d) {
                        if (mView != null) {
                            // The refreshed detail goes to showCourseInfo and not to
                            // showCourseDetail, which loadCourseDetail uses.
                            mView.showCourseInfo(d);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                // This toast covers only the progress request, because the detail request's
                // callback defines no onError.
                ToastUtils.show("网络不给力~");
            }
        });
    }

    /**
     * 根据金额加载可用优惠券列表
     */
    public void loadUsableCoupons(String courseId, String courseAmount) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseCoupon/getUsableCourseCouponList");
        request.setContext(getContext());
        request.addParam("courseId", courseId);
        // The amount is sent as a string, and the server picks which coupons can be used for it.
        request.addParam("courseAmount", courseAmount);
        request.execute(new BaseApiCallback<List<CouponModel>>() {
            @Override
            public void onSuccess(List<CouponModel> coupons) {
                // The count and contents are logged before the view is checked.
                LogUtils.log("course", "查到的数据：" + coupons.size() + "---" + coupons.toString());
                if (mView != null) {
                    mView.showUsableCoupons(coupons);
                }
            }
        });
    }

    /**
     * position is not sent; it is only handed back to the view so it can find the claimed list
     * row.
     */
    public void claimCoupon(final int position,String couponId) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseCoupon/receiveCoupon");
        request.setContext(getContext());
        request.addParam("couponId", couponId);
        request.execute(new BaseApiCallback<CouponItem>() {
            @Override
            public void onSuccess(CouponItem coupons) {
                if (mView != null) {
                    mView.onCouponClaimed(position);
                }
                // As with orders, the toast appears whether or not the view is still attached.
                ToastUtils.show(R.drawable.get_course_success);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.show(R.drawable.get_course_fail);
            }
        });
    }
}
