/*
 * Renders RoomMsgModel chat rows into one TextView each, styled by the room's roomType: type 1
 * uses dark content text and no bubble, and any other type uses white content text on the chat
 * bubble background. Only element type 0 is shown. msgType 1 is printed as plain text in the name
 * colour. Other text from hostId or assistantId carries the assistant icon, and everyone else gets
 * a coloured "name：content" span.
 */
package vip.jpark.app.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorIds;
import app.drawable.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.live.bean.model.RoomMsgModel;

/**
 * 直播间聊天信息列表
 */
public final class LiveMsgAdapterNew extends BaseQuickAdapter<RoomMsgModel, BaseViewHolder> {
    private int roomType;
    private int nameColor;
    private int contentColor;
    /**
     * The constructor replaces both values, and convert calls equals on them, so they must not be
     * null.
     */
    private String hostId = "";
    private String assistantId = "";
    private Drawable assistantDrawable;

    public LiveMsgAdapterNew(List<RoomMsgModel> data, int roomType, String hostId, String assistantId) {
        super(LayoutIds.listitem_live_msg, data);
        this.roomType = roomType;
        this.hostId = hostId;
        this.assistantId = assistantId;
        DensityUtils.dp2px(AppGlobals.getContext(), 3.0F);
        nameColor = AppGlobals.getContext().getResources().getColor(ColorIds.primary);
        contentColor = AppGlobals.getContext().getResources().getColor(ColorIds.t_333333);
        Drawable hostDrawable = AppGlobals.getContext().getResources().getDrawable(DrawableIds.ic_chat_item_kefu_to_me);
        assistantDrawable = AppGlobals.getContext().getResources().getDrawable(DrawableIds.ic_chat_item_kefu);
        if (roomType == 1) {
            contentColor = AppGlobals.getContext().getResources().getColor(ColorIds.t_333333);
        } else {
            contentColor = ContextCompat.getColor(AppGlobals.getContext(), android.R.color.white);
        }
    }

    private void setNameWithIcon(TextView nameTv, String content, Drawable drawable) {
        nameTv.setTextColor(nameColor);
        // The drawable must be non-null, as setBounds is called without a check; bounds are needed
        // for setCompoundDrawables to draw it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
        nameTv.setCompoundDrawables(drawable, null, null, null);
        nameTv.setText(content);
    }

    /**
     * Falls back to the user id when the nickname is empty, so the name is blank only when both
     * are empty.
     */
    public String getDisplayName(RoomMsgModel item) {
        String senderName = item.getNickName();
        senderName = TextUtils.isEmpty(senderName) ? item.getUserId() : senderName;
        return senderName;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMsgModel item) {
        TextView nameTv = helper.getView(ViewIds.nameTv);

        // 文字背景
        boolean isPortrait = roomType != 1;
        // roomType is fixed per adapter, so rows of type 1 keep the layout's own background
        // consistently.
        if (isPortrait) {
            nameTv.setBackground(DisplayUtils.getDrawable(app.resource.ResourceIds.chat_item_bg));
        }
        // Only messages with element type 0 are rendered. Other rows are cleared of their text
        // and icon.
        if (item.getElemType() == 0) {
            Logger.logInfo("这条消息的userID:" + item.getUserId() + "，内容是：" + item.getText() + ",主播的id:" + hostId);
            switch (item.getMsgType()) {
                // msgType 1 clears any icon left by a recycled row and shows the text as is, with
                // no sender prefix.
                case 1:
                    nameTv.setCompoundDrawables(null, null, null, null);
                    nameTv.setTextColor(nameColor);
                    nameTv.setText(item.getText());
                    break;
                default:
                    String senderName = getDisplayName(item);
                    // Host and assistant messages both use the assistant icon and show the text
                    // without a name.
                    if (hostId.equals(item.getUserId()) || assistantId.equals(item.getUserId())) {
                        setNameWithIcon(nameTv, item.getText(), assistantDrawable);
                    } else {
                        nameTv.setCompoundDrawables(null, null, null, null);
                        SpannableStringBuilder sp = new SpannableStringBuilder();
                        ForegroundColorSpan fcsName = new ForegroundColorSpan(Color.parseColor("#75D8B7"));
                        ForegroundColorSpan fcsContent = new ForegroundColorSpan(contentColor);
                        String name = senderName + "：";
                        sp.append(name).setSpan(fcsName, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The content span starts right after the prefix: for sender "u1", the
                        // prefix "u1：" covers 0–3 and text "ok" covers 3–5.
                        sp.append(item.getText()).setSpan(fcsContent, name.length(), name.length() + item.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameTv.setText(sp);
                    }
                    break;
            }
        } else {
            // Rows of other element types are blanked rather than hidden, so a recycled row shows
            // no stale text or icon.
            nameTv.setCompoundDrawables(null, null, null, null);
            nameTv.setText("");
        }
    }
}
