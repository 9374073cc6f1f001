package app.im2.sdk;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Session events of the NIM chat screens; the app opens nothing on avatar or receipt taps.
 */
public class ImEventListener implements SessionEventListener {

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {
    }

    @Override
    public void onAckMsgClicked(Context context, IMMessage message) {
    }
}
