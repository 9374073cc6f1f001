package vip.jpark.app.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import app.res2.DrawableIds;

import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.ToastUtils;

/**
 * Shares web pages, images and mini-program cards to WeChat through the WeChat SDK, and opens the
 * app's mini program. Without the WeChat app nothing can be sent: the user is told so and nothing
 * else happens.
 */
public class ShareHelper {

    /**
     * Original id of the mini program that shared pages open in.
     */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * Page shown by WeChat versions too old for mini programs.
     */
    private static final String MINI_PROGRAM_FALLBACK_URL = "http://www.qq.com";
    private static final int THUMB_SIZE = 150;

    private final Activity activity;
    private final IWXAPI api;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        this.api = WXAPIFactory.createWXAPI(activity, AppConstants.wxAppId, true);
        api.registerApp(AppConstants.wxAppId);
    }

    /**
     * Shares a web page. texts holds the title, the link and the description in that order.
     *
     * @param type  2 for Moments, anything else for a chat
     * @param thumb url of the thumbnail; empty uses the app icon
     */
    public void webViewShareToAll(final int type, final String[] texts, String thumb) {
        if (!checkInstalled()) {
            return;
        }
        loadThumb(thumb, bitmap -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = textAt(texts, 1);
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = textAt(texts, 0);
            msg.description = textAt(texts, 2);
            msg.thumbData = toThumbData(bitmap);
            send(msg, type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        });
    }

    /**
     * Shares a link to a chat under the app's name.
     */
    public static void shareLink(Context context, String url) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            return;
        }
        String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        new ShareHelper(activity).webViewShareToAll(1, new String[]{appName, url, ""}, "");
    }

    /**
     * Shares a picture.
     *
     * @param type 1 for Moments, anything else for a chat
     */
    public void shareWXImage(int type, Bitmap bitmap) {
        if (!checkInstalled()) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = toThumbData(bitmap);
        send(msg, type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Sends a mini-program card of the app's mini program to a chat. texts[0] is the title and
     * texts[1], when given, the description.
     *
     * @param thumb url of the card picture
     * @param path  the page path inside the mini program
     */
    public void shareMiNi(String thumb, String path, String[] texts) {
        shareWxMiNi(thumb, path, texts, MINI_PROGRAM_ID);
    }

    /**
     * Same as shareMiNi, for the mini program with the given original id.
     */
    public void shareWxMiNi(String thumb, final String path, final String[] texts, final String miniProgramId) {
        if (!checkInstalled()) {
            return;
        }
        loadThumb(thumb, bitmap -> sendMiniProgram(bitmap, path, textAt(texts, 0), textAt(texts, 1), miniProgramId));
    }

    /**
     * Opens the app's mini program (the shop) at its home page in WeChat.
     */
    public void startMiNi() {
        if (!checkInstalled()) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!api.sendReq(req)) {
            ToastUtils.show("无法打开小程序");
        }
    }

    /**
     * Sends a mini-program card whose picture is already at hand.
     */
    public void startMiNi(Bitmap thumb, String path, String title, String description) {
        if (!checkInstalled()) {
            return;
        }
        sendMiniProgram(thumb, path, title, description, MINI_PROGRAM_ID);
    }

    private void sendMiniProgram(Bitmap thumb, String path, String title, String description, String miniProgramId) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = MINI_PROGRAM_FALLBACK_URL;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = miniProgramId;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        msg.thumbData = toThumbData(thumb);
        send(msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Tells the user when WeChat is missing; only then is the answer false.
     */
    private boolean checkInstalled() {
        if (api.isWXAppInstalled()) {
            return true;
        }
        ToastUtils.show("未安装微信，无法分享");
        return false;
    }

    private void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        if (!api.sendReq(req)) {
            ToastUtils.show("分享失败");
        }
    }

    /**
     * Loads a thumbnail and hands it over on the main thread; an empty url or a failed load hands
     * over the app icon instead.
     */
    private void loadThumb(String url, final ThumbCallback callback) {
        if (TextUtils.isEmpty(url) || activity.isFinishing()) {
            callback.onThumb(defaultThumb());
            return;
        }
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onThumb(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onThumb(defaultThumb());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private Bitmap defaultThumb() {
        return BitmapFactory.decodeResource(activity.getResources(), DrawableIds.ic_launcher);
    }

    /**
     * A JPEG of at most THUMB_SIZE square, as WeChat wants thumbnails under 32 KB. A missing bitmap
     * gives no thumbnail.
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static String textAt(String[] texts, int index) {
        return texts != null && texts.length > index && texts[index] != null ? texts[index] : "";
    }

    private interface ThumbCallback {
        void onThumb(Bitmap bitmap);
    }
}
