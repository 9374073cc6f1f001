/*
 * Renders ChatRoomMessage objects into one TextView per row. Text messages get a coloured
 * "name：content" span, except those from hostAccount, which show the host icon and only the
 * content. Custom attachments whose JSON msgType is "10" are shown as mention messages with either
 * the self or the host icon. Sender names pass through resolveSenderName, which falls back through
 * several sources and masks phone numbers.
 */
package vip.jpark.app.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.resource.ViewIds;

import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.UserCache;

/**
 * 直播间聊天信息列表
 */
public final class LiveMsgAdapter extends BaseQuickAdapter<ChatRoomMessage, BaseViewHolder> {
    /**
     * Any value other than 1 gives each row the chat bubble background.
     */
    private int layoutMode;
    private int textColor;
    private int contentColor;
    private String hostAccount;

    /**
     * Icons drawn to the left of the text; setNameWithIcon accepts null and then shows no icon.
     */
    private Drawable hostDrawable, selfDrawable;

    /**
     * Takes the first non-empty value among the extension nick passed in, the sender nick and the
     * sender account, then rewrites it. A name that is exactly "im" followed by digits, such as
     * "im1024", becomes the cached user's nickname. An 11-digit number starting with 1 becomes the
     * cached shop name when it equals the cached phone, and is otherwise masked to its first three
     * and last four digits.
     */
    private String resolveSenderName(ChatRoomMessage chatMessage, String senderName) {
        if (TextUtils.isEmpty(senderName)) {
            senderName = chatMessage.getFromNick();
        }
        if (TextUtils.isEmpty(senderName)) {
            senderName = chatMessage.getFromAccount();
        }

        boolean isIm = senderName.matches("^im\\d*");
        if (isIm) {
            senderName = UserCache.getInstance().getUserNickName();
        }

        if (senderName.matches("^1\\d{10}$")) {
            if (senderName.equals(UserCache.getInstance().getPhone())) {
                senderName = UserCache.getInstance().getShopName();
            } else {
                senderName = senderName.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
            }
        }
        return senderName;
    }

    private void setNameWithIcon(TextView nameTv, String content, Drawable drawable) {
        nameTv.setTextColor(textColor);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so they are taken from the
            // drawable's minimum width and intrinsic height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
        }
        nameTv.setCompoundDrawables(drawable, null, null, null);
        // The two leading spaces separate the text from the icon.
        nameTv.setText("  " + content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMessage item) {
        TextView nameTv = helper.getView(ViewIds.nameTv);
        if (layoutMode != 1) {
            nameTv.setBackground(DisplayUtils.getDrawable(app.resource.ResourceIds.chat_item_bg));
        }
        switch (item.getMsgType()) {
            case custom://自定义消息
                MsgAttachment at = item.getAttachment();
                if (at != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        String json = at.toJson(true);
                        Logger.logInfo("自定义@消息-->"+json);
                        JsonObject content = parser.parse(json).getAsJsonObject();
                        // A missing msgType, data or field makes the Gson calls throw; the catch
                        // only logs it and the row's text is not updated.
                        String msgType = content.get("msgType").getAsString();
                        // Custom messages with any other msgType leave the name view unchanged
                        // apart from the background.
                        if ("10".equals(msgType)) {
                            JsonObject data = content.get("data").getAsJsonObject();
                            String value = data.get("value").getAsString();
                            String imId = data.get("imId").getAsString();
                            String nickName = data.get("nickName").getAsString();
                            String imAccount = UserCache.getInstance().getString("imAccount");
                            // When the mention targets the current user (imId equals the cached
                            // "imAccount"), "@nickName" is cut from the text: value "@x hi" with
                            // nickName "x" becomes " hi".
                            if (imId.equals(imAccount)) {
                                setNameWithIcon(nameTv, value.replace("@" + nickName, ""), selfDrawable);
                            } else {
                                setNameWithIcon(nameTv, value, hostDrawable);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case text://文本消息
                String senderName = null;
                ChatRoomMessageExtension ext = item.getChatRoomMessageExtension();
                if (ext != null) {
                    senderName = ext.getSenderNick();
                }

                senderName = resolveSenderName(item, senderName);
                // The host's text messages show the host icon with the content only, with no name
                // prefix. A null hostAccount matches no sender.
                if (hostAccount != null && hostAccount.equals(item.getFromAccount())) {
                    setNameWithIcon(nameTv, item.getContent(), hostDrawable);
                } else {
                    nameTv.setCompoundDrawables(null, null, null, null);
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    ForegroundColorSpan fcsName = new ForegroundColorSpan(Color.parseColor("#75D8B7"));
                    ForegroundColorSpan fcsContent = new ForegroundColorSpan(contentColor);
                    String name = senderName + "：";
                    sp.append(name).setSpan(fcsName, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The content span starts right after the prefix: sender "user7" gives
                    // "user7：", coloured over 0–6, and content "hello" is coloured over 6–11.
                    sp.append(item.getContent()).setSpan(fcsContent, name.length(), name.length() + item.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameTv.setText(sp);
                }
                break;
        }
    }

    protected LiveMsgAdapter() {
        super(0);
    }
}
