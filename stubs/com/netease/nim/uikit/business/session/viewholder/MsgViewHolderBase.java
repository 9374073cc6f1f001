// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase):
// the message row a custom attachment is drawn in.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected View view;
    protected IMMessage message;

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();
}
