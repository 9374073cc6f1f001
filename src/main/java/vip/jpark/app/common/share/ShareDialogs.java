/*
 * Builds the app's share bottom sheets for three cases: sharing the app, sharing an invitation
 * link passed in, and sharing one product. Each method that passes its checks assembles a title,
 * link and description, configures ShareBottomDialog for text and image sharing, and shows it.
 * Only the image-share callback acts, handing the content to ShareHelper. Product sharing to
 * WeChat instead sends a mini-program message whose cover is loaded asynchronously with Glide, so
 * the WeChat request goes out only after that load finishes.
 */
package vip.jpark.app.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.res2.DrawableIds;
import app.config.UrlConfig;
import app.route.RouteNavigator;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;

/**
 * 分享统一入口
 */
public class ShareDialogs {
    /**
     * 分享app
     */
    public static void shareApp(Context context) {
        // Without a stored phone number nothing is shown; the number becomes the sharePhone
        // parameter of the join link.
        String phone = UserCache.getInstance().getPhone();
        if (StringUtils.isEmpty(phone)) {
            return;
        }

        String url = UrlConfig.getWebUrl() + "demo-goods/#/join?sharePhone=" + phone;

        // Both arrays hold title, link and description in that order.
        String[] shareText = {"示例商城", url,
                "全球首家珠宝DIY平台，示例商城依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。"};

        String[] shareTextImage = {"示例商城", url,
                "全球首家珠宝DIY平台，示例商城依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。"};

        ShareBottomDialog.Builder shareBuilder = new ShareBottomDialog.Builder();
        // The flags are OR-ed together, so the dialog offers both text and image modes.
        shareBuilder.setShareType(ShareBottomDialog.SHARE_TEXT | ShareBottomDialog.SHARE_IMAGE);
        // Only onImageShare does work; choosing a platform or a text share leaves the empty
        // callbacks and sends nothing from here.
        shareBuilder.setListener(new ShareBottomDialog.ShareCallback() {

            @Override
            public void onPlatformSelected(int type) {

            }

            @Override
            public void onTextShare(int type) {
            }

            @Override
            public void onImageShare(int type) {
                // The cast requires the caller's context to be an Activity; any other Context
                // throws ClassCastException when the user picks a platform.
                ShareHelper sh = new ShareHelper((Activity) context);
                // WeChat and type 3 take shareTextImage; every other platform gets shareText.
                if (type == ShareBottomDialog.PLATFORM_WECHAT || type == 3) {
                    sh.webViewShareToAll(type, shareTextImage, "");
                } else {
                    sh.webViewShareToAll(type, shareText, "");
                }
            }
        });
        // The context is set on the builder before build(), and show() displays the dialog at
        // once.
        shareBuilder.setContext(context);
        shareBuilder.build().show();
    }

    /**
     * 激请好友
     */
    public static void shareInvite(Context context, String url) {
        // Title and description are fixed; only the url argument varies per call, and it is used
        // as given.
        String shareTitle = "每日拼一拼，优惠更多多", shareDec = "只有你想不到的低价，没有我不敢卖的价格，今天你拼了吗？";
        String[] shareText = {shareTitle, url, shareDec};
        String[] shareTextImage = {shareTitle, url, shareDec};
        ShareBottomDialog.Builder shareBuilder = new ShareBottomDialog.Builder();
        shareBuilder.setShareType(ShareBottomDialog.SHARE_TEXT | ShareBottomDialog.SHARE_IMAGE);
        shareBuilder.setListener(new ShareBottomDialog.ShareCallback() {

            @Override
            public void onPlatformSelected(int type) {

            }

            @Override
            public void onTextShare(int type) {
            }

            @Override
            public void onImageShare(int type) {
                ShareHelper sh = new ShareHelper((Activity) context);
                if (type == ShareBottomDialog.PLATFORM_WECHAT || type == 3) {
                    sh.webViewShareToAll(type, shareTextImage, "");
                } else {
                    sh.webViewShareToAll(type, shareText, "");
                }
            }
        });
        shareBuilder.setContext(context);
        shareBuilder.build().show();
    }

    /**
     * 分享商品
     */
    public static void shareGoods(Context context, final GoodsModel goods, Boolean withActivity) {
        // A missing phone number opens login instead of sharing, since the default links below
        // carry the number.
        String phone = UserCache.getInstance().getPhone();
        if (StringUtils.isEmpty(phone)) {
            RouteNavigator.openLogin();
            return;
        }

        // A null product, or one without a name, shows nothing, because the name is the share
        // title.
        if (goods == null) {
            return;
        }

        if (StringUtils.isEmpty(goods.goodsName)) {
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            return;
        }

        String shareTitle = goods.goodsName;
        // Default links point at the detail page; with shopId 42 and phone P, urlWx becomes
        // /pages/detail/detail?userShare=P&id=42.
        String url = UrlConfig.getWebUrl() + "demo-h5-shop/#/detail?actId=" + goods.shopId + "&sharePhone=" + phone;
        String urlWx = "/pages/detail/detail?userShare=" + phone + "&id=" + goods.shopId;
        String shareDec = "我在示例商城发现了这个，你快来看看！";

        // withActivity is unboxed here, so it must not be null. When it is true, snatchDto is
        // checked before groupBuyBase, and the matching pair of links replaces both defaults
        // without the sharer's phone; if neither is set, the detail links stay.
        if (withActivity) {
            if (goods.snatchDto != null) {
                url = UrlConfig.getWebUrl() + "demo-h5-shop/#/spikeDetail?actId=" + goods.shopId;
                urlWx = "/pages/seckill/detail?id=" + goods.shopId + "&activity=1";
            } else if (goods.groupBuyBase != null) {
                url = UrlConfig.getWebUrl() + "demo-h5-shop/#/assembleDetail?actId=" + goods.shopId + "&activityId=" + goods.groupBuyBase.activityId;
                urlWx = "/pages/groupBuy/detail?id=" + goods.shopId + "&activity=2";
            }
        }

        // A final copy is needed because urlWx may be reassigned above, and the anonymous callback
        // can only capture effectively final locals.
        final String shareUrlWx = urlWx;
        // shareText is used only by non-WeChat platforms; WeChat gets the mini-program message
        // instead.
        String[] shareText = {shareTitle, url, shareDec};
        ShareBottomDialog.Builder shareBuilder = new ShareBottomDialog.Builder();
        shareBuilder.setShareType(ShareBottomDialog.SHARE_TEXT | ShareBottomDialog.SHARE_IMAGE);
        shareBuilder.setListener(new ShareBottomDialog.ShareCallback() {

            @Override
            public void onPlatformSelected(int type) {

            }

            @Override
            public void onTextShare(int type) {
            }

            @Override
            public void onImageShare(int type) {
                ShareHelper sh = new ShareHelper((Activity) context);
                // Only PLATFORM_WECHAT takes the mini-program route here; unlike the other
                // methods, type 3 falls through to the web text share.
                if (type == ShareBottomDialog.PLATFORM_WECHAT) {
                    WXMiniProgramObject mp = new WXMiniProgramObject();
                    //兼容低版本的网页链接
                    mp.webpageUrl = "http://www.qq.com";
                    // 正式版:0，测试版:1，体验版:2
                    mp.miniprogramType = 0;
                    // 小程序原始id
                    mp.userName = "YOUR_MINI_PROGRAM_ID";
                    //小程序页面路径
                    mp.path = shareUrlWx;
                    // The message title and description come from the product's goodsName and
                    // skuName.
                    WXMediaMessage msg = new WXMediaMessage(mp);
                    //小程序消息title
                    msg.title = goods.goodsName;
                    //小程序消息desc
                    msg.description = goods.skuName;

                    // The WeChat request is built and sent inside onResourceReady; a failed load
                    // falls back to the launcher icon through the same path.
                    Glide.with(context)
                            .load(goods.masterPicUrl + "?imageView2/2/w/300")
                            .apply(new RequestOptions().error(DrawableIds.ic_launcher))
                            .into(new SimpleTarget<Drawable>() {
                                // Runs when Glide delivers the loaded drawable, or is called
                                // directly from onLoadFailed with the launcher icon.
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    Bitmap bitmap_src = BitmapUtils.drawableToBitmap(resource);
                                    //放缩变换消息封面
                                    Bitmap bitmap_thumb = Bitmap.createScaledBitmap(bitmap_src, 200, 200, true);
                                    // The source bitmap is recycled once the 200x200 copy exists;
                                    // createScaledBitmap does not keep the aspect ratio, so
                                    // non-square covers are stretched.
                                    bitmap_src.recycle();
                                    // For a 4-byte-per-pixel config, a 200x200 thumb is 160000
                                    // bytes, logged as 156KB.
                                    Logger.logInfo("share", "压缩后图片的大小" + (bitmap_thumb.getByteCount() / 1024) + "KB宽度为" + bitmap_thumb.getWidth() + "高度为" + bitmap_thumb.getHeight());

                                    // The limit applies to the compressed thumb; when it is over
                                    // the limit the launcher icon is sent instead.
                                    byte[] thumb_bytes = BitmapUtils.bitmapToBytes(bitmap_thumb, true);
                                    if (thumb_bytes.length > 128000) {
                                        // The fallback icon is scaled to the same 200x200 size and
                                        // its decoded source is recycled before encoding.
                                        Bitmap bitmap_thumb_default = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_launcher);
                                        bitmap_thumb = Bitmap.createScaledBitmap(bitmap_thumb_default, 200, 200, true);
                                        bitmap_thumb_default.recycle();
                                        msg.thumbData = BitmapUtils.bitmapToBytes(bitmap_thumb, true);
                                    } else {
                                        msg.thumbData = thumb_bytes;
                                    }

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "";
                                    req.message = msg;
                                    // WXSceneSession sends the message to a chat session rather
                                    // than to the timeline.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    //微信分享
                                    WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID").sendReq(req);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // onResourceReady does not use its transition argument, so
                                    // null is passed.
                                    onResourceReady(new BitmapDrawable(context.getResources(),
                                            BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_launcher)), null);
                                }
                            });
                } else {
                    // Non-WeChat platforms share the web link text built above.
                    sh.webViewShareToAll(type, shareText, "");
                }
            }
        });
        shareBuilder.setContext(context);
        shareBuilder.build().show();
    }
}
