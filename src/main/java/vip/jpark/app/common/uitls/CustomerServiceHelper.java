/*
 * Connects the logged-in user to the Unicorn customer-service chat. openCustomerService reads
 * profile fields from UserCache and packs them into a JSON array string through buildUserInfoList
 * and buildInfoItem. It registers that string with Unicorn, applies the options from buildOptions
 * (notification icon, avatars from buildUiCustomization and a link handler), then opens the chat
 * screen. logout drops the registered user info before ending the SDK session.
 */
package vip.jpark.app.common.uitls;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res2.DrawableIds;

public class CustomerServiceHelper {
    /**
     * Key of the live-room row, passed to buildInfoItem as the item's key.
     */
    private final static String LIVE_ROOM = "live";

    /**
     * Builds seven profile rows in a fixed order. Avatar, name and phone pass -1, so they get no
     * index. The email row is hidden and carries a fixed placeholder value. Sex, live room and
     * level all share index 1.
     */
    private static JSONArray buildUserInfoList(String liveRoom, String avatar, String realName, String gender, String mobile, String remark) {
        JSONArray infos = new JSONArray();
        //  头像
        infos.put(buildInfoItem("avatar", avatar, false, -1, "头像", null));
        //  姓名
        infos.put(buildInfoItem("real_name", realName, false, -1, "姓名", null));
        //  电话
        infos.put(buildInfoItem("mobile_phone", mobile, false, -1, "电话", null));
        //  邮件
        infos.put(buildInfoItem("email", "空", true, -1, "邮件", null));
        //  性别
        infos.put(buildInfoItem("sex", gender, false, 1, "性别", null));
        //  直播间
        infos.put(buildInfoItem(LIVE_ROOM, liveRoom, false, 1, "直播房间", null));
        //  等级
        infos.put(buildInfoItem("level", remark, false, 1, "等级", null));
        return infos;
    }

    /**
     * hidden is written only when true, index only when zero or above, and label and href only
     * when non-empty. For example, ("sex", "女", false, 1, "性别", null) gives key, value, index 1
     * and label, with no hidden or href. A JSONException is only printed, so the returned item may
     * hold fewer fields than asked for.
     */
    private static JSONObject buildInfoItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject item = new JSONObject();
        try {
            item.put("key", key);
            item.put("value", value);

            if(hidden) {
                item.put("hidden", true);
            }
            if(index >= 0) {
                item.put("index", index);
            }
            if(!TextUtils.isEmpty(label)) {
                item.put("label", label);
            }
            if(!TextUtils.isEmpty(href)) {
                item.put("href", href);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static void logout() {
        Unicorn.setUserInfo(null);
        Unicorn.logout();
    }

    /**
     * Each call re-registers the current cached profile and options, so any change made in
     * UserCache since the last call is picked up. The live-room value is always 无 here.
     */
    public static void openCustomerService(Context context) {
        YSFUserInfo info = new YSFUserInfo();
        info.userId = UserCache.getInstance().getUserId();
        info.data = buildUserInfoList("无",
                UserCache.getInstance().getUserImg(),
                UserCache.getInstance().getUserNickName(),
                UserCache.getInstance().getSexText(),
                UserCache.getInstance().getPhone(),
                UserCache.getInstance().getCurrentLevelType()).toString();

        Unicorn.setUserInfo(info);
        Unicorn.updateOptions(buildOptions());

        ConsultSource source = new ConsultSource(null, null, "custom information string");
        // The chat screen opens only when the SDK reports the service available. Otherwise the
        // user info and options stay set, but nothing is shown.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(context, "示例商城客服", source);
        }
    }

    private static YSFOptions buildOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = DrawableIds.ic_launcher;
        // 定制化UI
        options.uiCustomization = buildUiCustomization();
        // Handles links tapped in bot messages by sending an ACTION_VIEW intent. It returns true
        // even when no app can open the URL, in which case the exception is only printed.
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        };
        return options;
    }

    private static UICustomization buildUiCustomization() {
        UICustomization uiCustomization = new UICustomization();
        // The right (user) avatar is set only when a cached image URL exists; with an empty value
        // rightAvatar stays unset.
        if (StringUtils.isNotEmpty(UserCache.getInstance().getUserImg())) {
            uiCustomization.rightAvatar = UserCache.getInstance().getUserImg();
        }
        uiCustomization.leftAvatar = "https://img.example/logo/ic_launcher.png";
        return uiCustomization;
    }
}
