/*
 * Singleton that hooks the app into the IM SDK at start-up. init registers a message filter that
 * drops team-update notifications touching the team icon while the ignore preference is on. In the
 * main process it also pushes localized notification-bar strings to the SDK and pushes them again
 * on every system locale change. All resource and receiver calls go through AppInfo.getContext(),
 * so AppInfo.setContext must run before init.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import vip.jpark.app.shop.R;

import java.util.Map;

import prefs.MsgIgnorePrefs;

public class NimManager {

    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateStatusBarStrings();
            }
        }
    };

    /**
     * Tracks whether localeReceiver is registered, so registerLocaleReceiver(false) unregisters
     * only after an earlier register and never twice in a row.
     */
    private boolean localeReceiverRegistered = false;

    private NimManager() {}

    /**
     * The holder class is initialized by the JVM on first access, so the instance is created
     * lazily without explicit locking.
     */
    public static NimManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 开启消息忽略时，过滤群头像更新的通知消息
     */
    private void registerMessageFilter() {

        // Returning true makes the SDK ignore the message. The preference is read on every call,
        // so toggling it takes effect without registering again.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage imMessage) {
                if (MsgIgnorePrefs.isMsgIgnored() && imMessage.getAttachment() != null) {
                    if (imMessage.getAttachment() instanceof UpdateTeamAttachment) {
                        UpdateTeamAttachment attachment = (UpdateTeamAttachment) imMessage.getAttachment();
                        // One ICON key among the updated fields is enough to ignore the whole
                        // notification, even if other fields changed with it.
                        for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                            if (field.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    private void registerLocaleReceiver(boolean register) {
        if (register) {
            // Strings are pushed once right away, so the current locale applies before any change
            // broadcast arrives.
            updateStatusBarStrings();

            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            AppInfo.getContext().registerReceiver(localeReceiver, filter);
            localeReceiverRegistered = true;
        } else if (localeReceiverRegistered) {
            AppInfo.getContext().unregisterReceiver(localeReceiver);
            localeReceiverRegistered = false;
        }
    }

    private void updateStatusBarStrings() {
        Context context = AppInfo.getContext();
        // Resources resolve against the current configuration, so a call made after a locale
        // change yields text in the new language.
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = context.getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = context.getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message =  context.getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = context.getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = context.getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = context.getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = context.getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = context.getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message =  context.getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = context.getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = context.getString(R.string.nim_status_bar_hidden_msg_content);

        NIMClient.updateStrings(strings);
    }

    public void init(boolean isMainProcess) {
        // The filter is registered in every process, but the locale receiver only in the main
        // process. Passing false unregisters only if a receiver was registered before.
        registerMessageFilter();
        registerLocaleReceiver(isMainProcess);
    }

    private static class SingletonHolder{
        static NimManager INSTANCE = new NimManager();
    }
}
