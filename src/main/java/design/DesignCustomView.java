/*
 * Chat message holder that shows a design offer and lets the user accept or decline it.
 * bindContent parses the attachment value into DesignCustomData and chooses a panel from
 * desigState. Each button parses the current message again, sets a new state and sends the result
 * as a new custom message to the same session. The message is added to the list when the send
 * succeeds, and accepting also opens a route with the data. initViews must run before bindContent,
 * which writes to the views it finds.
 */
package design;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import chat.base.ui.kit.session.msg.holder.BaseMsgViewHolder;
import vip.jpark.app.shop.R;

import lib.json.JsonDocument;
import lib.json.JsonDocumentException;

import vip.jpark.app.common.bean.DesignCustomData;
import vip.jpark.app.common.uitls.DisplayUtils;

import app.im2.DesignerCustomAttachment;
import app.route.RouteNavigator;

public class DesignCustomView extends BaseMsgViewHolder {

    private View decideContainer;
    private View unDecideContainer;

    /**
     * Attachment of the last bound message; the click handlers read the attachment from message
     * again and do not use this field.
     */
    private DesignerCustomAttachment attachment;

    private TextView designerNameView;
    private TextView designerDaysView;
    private TextView designerCostView;

    private TextView stateView;
    private TextView infoView;
    private TextView remarkView;

    private TextView noButton;
    private TextView yesButton;

    /**
     * Its length marks where the colored span begins in buildCostText.
     */
    private String costLabel = "设计费用: ";

    /**
     * Appends the label, then "¥" plus the value, and colors only that suffix. With value "500"
     * the addition "¥500" has length 4, so the span runs from the label length to the label length
     * plus 4.
     */
    private Spannable buildCostText(String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String addition = "¥" + value;
        builder.append(costLabel).append(addition).setSpan(new ForegroundColorSpan(DisplayUtils.getColor(R.color.primary)), costLabel.length(), (costLabel + addition).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;

    }


    @Override
    protected void bindContent() {

        // Without an attachment nothing is parsed, and the views keep what they last held.
        if (message.getAttachment() == null) {
            return;
        }
        // Any other attachment type makes this cast throw ClassCastException.
        attachment = (DesignerCustomAttachment) message.getAttachment();
        DesignCustomData data = null;
        // A parse failure is printed and leaves data null, so the method returns without touching
        // the views.
        try {
            data = JSON.parseObject(attachment.getValue(), DesignCustomData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data == null) return;

        // Null or empty desigState means no decision yet; a non-empty state other than "1" or "2"
        // matches neither branch and changes no view.
        if (TextUtils.isEmpty(data.desigState)) {
            unDecideContainer.setVisibility(View.VISIBLE);
            decideContainer.setVisibility(View.GONE);
            designerNameView.setText("设计师: " + data.designerName);
            designerDaysView.setText("设计天数: " + data.designDay);
            designerCostView.setText(buildCostText(data.designAmount));
            remarkView.setText("备注信息: " + data.remarks);


        } else if ("1".equals(data.desigState) || "2".equals(data.desigState)) {
            // "1" 已同意，"2" 未确认
            unDecideContainer.setVisibility(View.GONE);
            decideContainer.setVisibility(View.VISIBLE);
            // The summary shows the raw amount, without the "¥" prefix or the color used in the
            // undecided panel.
            String info = "设计师: " + data.designerName + "; 设计费用: " + data.designAmount + "; 设计天数: " + data.designDay + "; 备注: " + data.remarks;
            // Only "1" and "2" reach this line, so every state except "1" gets the second label.
            stateView.setText("1".equals(data.desigState) ? "已同意" : "未确认");
            infoView.setText(info);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.msg_design_custom;
    }

    @Override
    protected void initViews() {
        noButton = this.view.findViewById(R.id.tvNo);
        yesButton = this.view.findViewById(R.id.tvYes);
        remarkView = view.findViewById(R.id.tvRemark);
        designerNameView = view.findViewById(R.id.tvDesignerName);
        designerCostView = view.findViewById(R.id.tvDesignerCost);
        designerDaysView = view.findViewById(R.id.tvDesignerDays);
        decideContainer = view.findViewById(R.id.decideContainer);
        unDecideContainer = view.findViewById(R.id.unDecideContainer);
        stateView = view.findViewById(R.id.tvState);
        infoView = view.findViewById(R.id.tvInfo);

        // The null checks let a layout without these buttons still bind.
        if (yesButton != null) {
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The attachment is read from the holder's message at click time, so a
                    // recycled holder acts on the message it currently shows.
                    DesignerCustomAttachment attachment = (DesignerCustomAttachment) DesignCustomView.this.message.getAttachment();
                    DesignCustomData data = JSON.parseObject(attachment.getValue(), DesignCustomData.class);
                    // "1" marks acceptance, and the same data object feeds both the JSON content
                    // and the attachment value below.
                    data.desigState = "1";

                    // The data is serialized under "data" next to type "1"; a failed put is only
                    // printed and keeps the keys already added.
                    JsonDocument content = new JsonDocument();
                    try {
                        content.put("type", "1");
                        content.put("data", JSON.toJSONString(data));
                    } catch (JsonDocumentException e) {
                        e.printStackTrace();
                    }

                    // The constructor takes the wrapped content, while setValue takes the bare
                    // data JSON, which bindContent parses later.
                    DesignerCustomAttachment designerCustomAttachment = new DesignerCustomAttachment("1", "", content.toString());
                    designerCustomAttachment.setValue(JSON.toJSONString(data));

                    IMMessage message = MessageBuilder.createCustomMessage(
                            DesignCustomView.this.message.getSessionId(),
                            DesignCustomView.this.message.getSessionType(),
                            designerCustomAttachment
                    );
                    // Only a successful send adds the message to the visible list; the failure
                    // callbacks do nothing.
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {
                            com.netease.nim.uikit.business.session.helper.MessageListPanelHelper.getInstance().notifyAddMessage(message);
                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });

                    // Navigation runs right after sendMessage is called, without waiting for its
                    // callback.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CUSTOM_DESIGNER_TYPE", 1);
                    bundle.putSerializable("GEM_SELECT_MODE", data);
                    RouteNavigator.openWithBundle("/module_custom/custom_by", bundle);
                }
            });

        }

        if (noButton != null) {
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DesignerCustomAttachment attachment = (DesignerCustomAttachment) DesignCustomView.this.message.getAttachment();
                    DesignCustomData data = JSON.parseObject(attachment.getValue(), DesignCustomData.class);
                    // "2" marks declining; the steps mirror the accept handler, except that no
                    // navigation follows the send.
                    data.desigState = "2";

                    JsonDocument content = new JsonDocument();
                    try {
                        content.put("type", "1");
                        content.put("data", JSON.toJSONString(data));
                    } catch (JsonDocumentException e) {
                        e.printStackTrace();
                    }

                    DesignerCustomAttachment designerCustomAttachment = new DesignerCustomAttachment("1", "", content.toString());
                    designerCustomAttachment.setValue(JSON.toJSONString(data));

                    IMMessage message = MessageBuilder.createCustomMessage(DesignCustomView.this.message.getSessionId(), DesignCustomView.this.message.getSessionType(), designerCustomAttachment);
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            com.netease.nim.uikit.business.session.helper.MessageListPanelHelper.getInstance().notifyAddMessage(message);
                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                }
            });

        }
    }
}
