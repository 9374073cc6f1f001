/*
 * Provides one lazily created shared instance whose registerParsers call plugs the custom
 * attachment parser into the NIM message service and binds designer messages to their chat item
 * view.
 */
package app.im2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import design.DesignCustomView;

public final class AttachmentManager {

    /**
     * The JVM builds INSTANCE only when getInstance first touches this holder class, and class
     * initialization creates it exactly once even under concurrent first calls.
     */
    private static class InstanceHolder {
        final static private AttachmentManager INSTANCE = new AttachmentManager();
    }

    public static AttachmentManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 注册自定义消息附件解析器
     */
    public void registerParsers() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachmentParser());
        com.netease.nim.uikit.api.NimUIKit.registerMsgItemViewHolder(DesignerCustomAttachment.class, DesignCustomView.class);
    }
}
