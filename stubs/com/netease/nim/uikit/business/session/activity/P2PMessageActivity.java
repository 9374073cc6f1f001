// Stand-in for NetEase NIM UIKit's one-to-one chat screen
// (com.netease.nim.uikit.business.session.activity.P2PMessageActivity.start). The chat needs the IM
// server, which is not available, so start only logs that.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class P2PMessageActivity {

    public static void start(Context context, String contactId, SessionCustomization customization, String title) {
        Log.w("NimUIKit", "chat with " + contactId + " not available: no IM server");
    }
}
