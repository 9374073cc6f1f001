package vip.jpark.app.common.uitls;

import android.app.Application;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * Sets up the customer-service chat (QiYu) once Unicorn.init has run: a logged-in user is named to
 * it at start, so the user's earlier conversations are found again.
 */
public class ChatSdkManager {

    private static final ChatSdkManager INSTANCE = new ChatSdkManager();

    public static ChatSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (UserCache.getInstance().isLoggedIn()) {
            YSFUserInfo info = new YSFUserInfo();
            info.userId = UserCache.getInstance().getUserId();
            Unicorn.setUserInfo(info);
        }
    }

    private ChatSdkManager() {
    }
}
