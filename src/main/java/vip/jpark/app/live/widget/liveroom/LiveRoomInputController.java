/*
 * Contract for the object that runs the live-room chat input. It binds the EditText and emoji
 * button, shows and hides the keyboard and emoji panel, and holds send, mute, enabled and hint
 * state. It also shows a goods card with a URL and handles follow clicks.
 */
package vip.jpark.app.live.widget.liveroom;

import android.widget.EditText;
import android.widget.ImageView;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface LiveRoomInputController {
    void showKeyboard();

    void hideKeyboard();

    void showEmojiPanelView();

    void hideEmojiPanelView();

    boolean isEmojiPanelShown();

    void bindInputView(EditText editText);

    void bindEmojiButton(ImageView emojiButton);

    void showGoodsCard(GoodsModel goodsModel, String url);

    void clearInput();

    void showSendButton();

    boolean isSendEnabled();

    void enableSend();

    boolean isMuted();

    void setMuted(boolean enabled);

    void onFollowClick();

    boolean isInputFocused();

    void setInputEnabled(boolean enabled);

    void refreshInput();

    void setHint(String text);

}
