package chat.base.ui.kit.session.msg.holder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

/**
 * Base of the app's custom IM message rows, on the NIM UIKit message holder: a row gives its layout,
 * finds its views once, then binds the current message.
 */
public abstract class BaseMsgViewHolder extends MsgViewHolderBase {

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void bindContent();

    @Override
    protected int getContentResId() {
        return getLayoutResId();
    }

    @Override
    protected void inflateContentView() {
        initViews();
    }

    @Override
    protected void bindContentView() {
        bindContent();
    }
}
