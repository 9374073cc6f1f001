/*
 * Sends profile edits for gender, avatar and birthday to the server and reports each success back
 * to the attached UserInfoView. Each update method builds a JSON body holding the cached user id
 * and one changed field. It posts that body with withLoading enabled to the same updateShopUserDto
 * endpoint. The view is called only from onSuccess, so a failed request changes nothing on screen
 * from here.
 */
package vip.jpark.app.user.ui.profile.userinfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.net.model.RequestParams;

import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;

public class UserInfoPresenterImpl extends BasePresenter<UserInfoView> implements UserInfoPresenter {

    /**
     * Only gender is sent; genderText and genderIndex just pass through to the view. The view's
     * second parameter, gdr, receives genderIndex, so the argument order differs from this
     * method's. There is no onError override, so failures get BaseApiCallback's default handling
     * and the view is not told.
     */
    public void updateGender(final int gender, final String genderText, final int genderIndex) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", UserCache.getInstance().getUserId());
        params.put("gender", gender);

        // Gson turns the map into a flat JSON object with the keys id and gender; HashMap key
        // order is not fixed, which does not matter for JSON.
        RequestBody body = RequestBody.create(RequestParams.JSON, new Gson().toJson(params));

        ApiRequest req = ApiRequest.post("example-appstore-web-api/shopKeeper/updateShopUserDto");
        req.setContext(getContext());
        req.withLoading();
        req.setBody(body);
        req.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onGenderUpdated(gender, genderIndex, genderText);
            }
        });
    }

    /**
     * The id sent here is the user id, as for gender and birthday. The avatar goes
     * up as fileKey, and the same string is handed to the cache and the view.
     */
    public void updateAvatar(final String avatar) {
        JsonObject params = new JsonObject();
        params.addProperty("id", UserCache.getInstance().getUserId());
        params.addProperty("fileKey", avatar);

        RequestBody body = RequestBody.create(RequestParams.JSON, params.toString());

        ApiRequest req = ApiRequest.post("example-appstore-web-api/shopKeeper/updateShopUserDto");
        req.setContext(getContext());
        req.withLoading();
        req.setBody(body);
        // Unlike the gender and birthday requests, this callback calls LoadDialog.startAutoDismiss
        // on both failure and success.
        req.execute(new BaseApiCallback<Object>() {
            @Override
            public void onError(Throwable e) {
                LoadDialog.startAutoDismiss();
            }

            @Override
            public void onSuccess(Object data) {
                cacheAvatar(avatar);
                mView.onAvatarUpdated(avatar);
                LoadDialog.startAutoDismiss();
            }
        });
    }


    /**
     * The birthday string is sent exactly as given, with no format check here, and echoed to the
     * view on success.
     */
    public void updateBirthday(final String birthday) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", UserCache.getInstance().getUserId());
        params.put("birthday", birthday);

        RequestBody body = RequestBody.create(RequestParams.JSON, new Gson().toJson(params));

        ApiRequest req = ApiRequest.post("example-appstore-web-api/shopKeeper/updateShopUserDto");
        req.setContext(getContext());
        req.withLoading();
        req.setBody(body);
        req.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onBirthdayUpdated(birthday);
            }
        });
    }

    /**
     * Stores the avatar string under the userImg key through UserCache's putString and commit
     * chain; it is public, so it can be used outside updateAvatar too.
     */
    public void cacheAvatar(String avatar) {
        UserCache.getInstance().putString("userImg", avatar).commit();
    }
}
