/*
 * Callbacks the presenter calls after each successful profile update; gdr receives the presenter's
 * genderIndex.
 */
package vip.jpark.app.user.ui.profile.userinfo;

import vip.jpark.app.baseui.ui.base.IView;

public interface UserInfoView extends IView {

    void onGenderUpdated(int gender, int gdr, String genderText);

    void onAvatarUpdated(String uril);

    void onBirthdayUpdated(String birthday);
}
