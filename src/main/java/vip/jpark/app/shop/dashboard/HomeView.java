/*
 * View contract that a home presenter calls to display user data, home-page data, study info,
 * apply records and advert status, and to show or update the anchor role; each method takes one
 * model object, or a list in the apply-records case.
 */
package vip.jpark.app.shop.dashboard;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.live.bean.AnchorRoleBean;
import vip.jpark.app.user.bean.ApplyRecordData;
import vip.jpark.app.user.bean.HasAdvertData;
import vip.jpark.app.user.bean.HomeData;
import vip.jpark.app.user.bean.StudyInfo;

public interface HomeView extends IView {



    /***
     * 显示用户信息
     */
    void showUserData(UserData userData);

    /***
     * 显示首页数据
     */
    void showHome(HomeData homeData);

    void showStudyInfo(StudyInfo studyInfo);

    void showApplyRecords(List<ApplyRecordData> dataList);

    void showAnchorRole(AnchorRoleBean anchorRoleBean);

    void updateAnchorRole(AnchorRoleBean anchorRoleBean);

    void showAdvert(HasAdvertData hasAdvertData);
}
