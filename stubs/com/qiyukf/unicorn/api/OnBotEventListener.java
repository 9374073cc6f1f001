// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.OnBotEventListener).
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.io.Serializable;

public abstract class OnBotEventListener implements Serializable {
    /** True when the app opened the link itself. */
    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
