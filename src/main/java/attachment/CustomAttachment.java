/*
 * Abstract base for custom message attachments; the constructor stores neither argument.
 */
package attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public abstract class CustomAttachment implements MsgAttachment,Serializable {
    public CustomAttachment(String type,String content) {
    }
}
