/*
 * Starts both IM stacks and registers the account service. init first sets up the NIM client with
 * any cached login. On the main process only, it then sets up the NIM UI kit, its session
 * listener, the custom attachment parsers and NimManager. Next it initializes the Tencent IM SDK,
 * logs in with cached credentials when the user is logged in, and adds listeners. These listeners
 * rebroadcast live-room group texts and member joins as app broadcasts. Both broadcasts use one
 * action and are told apart by the chat_room_msg_type extra, which only join events set.
 */
package app.im2;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.ArrayList;
import java.util.List;

import app.AppInfo;
import app.NimManager;
import app.im.ImCallback;
import app.im2.sdk.ImEventListener;
import app.im2.sdk.TencentImSdk;
import options.NimOptionsFactory;
import app.service.AccountService;
import app.service.marker.ServiceMarker;
import app.service.registry.ServiceRegistry;

import vip.jpark.app.common.bean.user.ChatMessageModel;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.UserCache;

/**
 * im管理器
 */
public class ImManager implements ServiceMarker {

    /**
     * Builds NIM login info from the cached imAccount and imPwd and returns null when either is
     * empty; init passes that null straight to NIMClient.init. As a side effect it stores the
     * lowercased account through AppInfo.setAppKey, so "Shop01" is stored as "shop01".
     */
    private LoginInfo buildLoginInfo() {

        String account = UserCache.getInstance().getString("imAccount");
        String token = UserCache.getInstance().getString("imPwd");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        AppInfo.setAppKey(account.toLowerCase());
        return new LoginInfo(account, token);
    }

    private void initPlaceholder() {

    }

    /**
     * 初始化腾讯IM sdk
     */
    private void initTencentIm() {
        //TUI sdk 初始化
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(0);
        TencentImSdk.init(AppGlobals.getContext(), config, null);
        // Tencent login runs only when the user is logged in and a sig is cached. imAccount and
        // im_user_sig are among the values that ShopKeeperPresenter.loadUserDetail stores.
        if (UserCache.getInstance().isLoggedIn()) {
            String userId = UserCache.getInstance().getString("imAccount");
            String userSig = UserCache.getInstance().getString("im_user_sig");
            if (userSig != null) {
                V2TIMManager.getInstance().login(userId, userSig, new ImCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.logInfo("IM登录是失败了,code=" + code + "info=" + desc);
                        super.onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {

                        // The user may have logged out while the login request was in flight, so
                        // the profile sync is skipped in that case.
                        if (!UserCache.getInstance().isLoggedIn()) {
                            return;
                        }
                        //同步用户信息
                        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                        String userImg = UserCache.getInstance().getUserImg();
                        if (userImg != null && !userImg.isEmpty()) {
                            userFullInfo.setFaceUrl(userImg);
                        }
                        //获取用户昵称，并修改资料
                        String nickname = UserCache.getInstance().getUserNickName();
                        // The nickname falls back to the shop name, and each field is set only
                        // when non-empty, matching ImServiceImpl.requireLogin. The null callback
                        // means setSelfInfo failures go unreported.
                        if (TextUtils.isEmpty(nickname)) {
                            nickname = UserCache.getInstance().getShopName();
                        }
                        if (nickname != null && !nickname.isEmpty()) {
                            userFullInfo.setNickname(nickname);
                        }

                        V2TIMManager.getInstance().setSelfInfo(userFullInfo, null);
                        Logger.logInfo("TUI 登录成功");

                    }
                });
            }


        }

        //添加消息接收监听器
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {

            // 群消息
            @Override
            public void onRecvGroupTextMessage(String msgId, String groupID, V2TIMGroupMemberInfo sender, String text) {
                // Each group text is forwarded as a broadcast carrying the sender's id and
                // nickname, the group id, the message id and the text. No chat_room_msg_type extra
                // is set, which tells receivers it is not a join event.
                Logger.logInfo("收到直播群消息：" + text + "直播间id:" + groupID);
                Intent intent = new Intent();
                intent.setAction("com.jpark.shop.tui.room_mesage");
                intent.putExtra("chat_user_id", sender.getUserID());
                intent.putExtra("chat_group_id", groupID);
                intent.putExtra("chat_msg_id", msgId);
                intent.putExtra("chat_user_name", sender.getNickName());
                intent.putExtra("chat_msg_content", text);
                AppGlobals.getApplication().sendBroadcast(intent);

            }


        });


//添加群监听器
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {

            // Turns every joined member into a ChatMessageModel with a welcome line, using the
            // nickname or, when that is empty, the user id. For example, id u42 with no nickname
            // gives "欢迎 u42 进入直播间". All entries go out in one broadcast with chat_room_msg_type 1.
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                Logger.logInfo("有人加入直播间："+groupID);
                Intent intent = new Intent();
                intent.setAction("com.jpark.shop.tui.room_mesage");
                intent.putExtra("chat_room_msg_type", 1);
                intent.putExtra("chat_group_id", groupID);
                ArrayList<ChatMessageModel> list = new ArrayList<>();
                for (V2TIMGroupMemberInfo info : memberList) {
                    ChatMessageModel messageModel = new ChatMessageModel();
                    messageModel.userId = info.getUserID();
                    messageModel.userName = info.getNickName();
                    messageModel.lastMessage = (TextUtils.isEmpty(info.getNickName()) ? "欢迎 " + info.getUserID() : "欢迎 " + info.getNickName()) + " 进入直播间";
                    list.add(messageModel);
                }


                intent.putParcelableArrayListExtra("chat_msg_content_list", list);
                AppGlobals.getApplication().sendBroadcast(intent);
            }

            // A member leaving is only logged; no broadcast is sent.
            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                Logger.logInfo("有人离开直播间："+member.getUserID());
                super.onMemberLeave(groupID, member);
            }
        });


    }

    /**
     * The order matters here. buildLoginInfo runs as an argument, so its setAppKey side effect
     * happens before NIMClient.init. NIMClient.init runs in every process, while the UI kit setup
     * is limited to the main process. Every call also adds another pair of Tencent listeners and
     * repeats the service registration, so init is meant to run once per process.
     */
    public void init() {
        Log.e("dev---", "有没有执行");
        //云信
        AppInfo.setContext(AppGlobals.getContext());
        NIMClient.init(AppGlobals.getContext(), buildLoginInfo(), NimOptionsFactory.createSDKOptions(AppGlobals.getContext()));
        if (NIMUtil.isMainProcess(AppGlobals.getApplication())) {
            com.netease.nim.uikit.api.NimUIKit.init(AppGlobals.getApplication());

            com.netease.nim.uikit.api.NimUIKit.setSessionListener(new ImEventListener());

            // 注册自定义消息附件解析器
            AttachmentManager.getInstance().registerParsers();

            initPlaceholder();

            NimManager.getInstance().init(true);

        }

        //腾讯IM
        initTencentIm();


        //用户login相关服务
        ServiceRegistry.getInstance().register(AccountService.class.getSimpleName(), new ImServiceImpl());
    }
}
