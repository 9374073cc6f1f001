/*
 * Test screen with a single share button. Pressing it opens ShareTypeDialog. The two link options
 * send a fixed title, join link and description through ShareHelper.webViewShareToAll. The local
 * option switches to LocalImageShareDialog, whose bitmap can be saved behind a permission check or
 * shared as an image. Every handler casts getContext() to Activity, so it must return one.
 */
package vip.jpark.app.shop.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.share.dialog.LocalImageShareDialog;
import app.share.dialog.ShareTypeDialog;
import app.config.UrlConfig;

import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.shop.R;

public class TestActivity extends BaseMvpActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        Button btnShare = (Button) findViewById(R.id.share);
        // Three entries, in order: the title, a join link built from UrlConfig.getSiteUrl() with
        // nothing after sharePhone=, and the description text.
        final String[] shareTexts = {"NOVA星光饰品",
                UrlConfig.getSiteUrl() + "nova-goods/#/join?sharePhone=", "全球首家珠宝DIY平台，NOVA星光饰品依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。",};
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShareTypeDialog shareTypeDialog = new ShareTypeDialog(getContext());
                shareTypeDialog.show();
                shareTypeDialog.setListener(new ShareTypeDialog.ShareTypeListener() {
                    @Override
                    public void onWeChatShare() {
                        // The first argument is 1 here and 2 in onFriendShare; the texts array and
                        // the empty last argument are the same in both.
                        new ShareHelper((Activity)getContext()).webViewShareToAll(1, shareTexts, "");
                    }

                    @Override
                    public void onFriendShare() {
                        new ShareHelper((Activity)getContext()).webViewShareToAll(2, shareTexts, "");
                    }

                    @Override
                    public void onLocalShare() {
                        // The fixed path and id are passed straight to LocalImageShareDialog.
                        String path = "pages/index/index";
                        String id = "3";
                        final LocalImageShareDialog pictureShareDialog = new LocalImageShareDialog((Activity)getContext(), id, path);
                        pictureShareDialog.show();
                        // The type dialog is dismissed only on this branch, after the image dialog
                        // is shown; the two link handlers do not dismiss it.
                        shareTypeDialog.dismiss();
                        pictureShareDialog.setListener(new LocalImageShareDialog.PictureShareListener() {
                            @Override
                            public void onSaveLocal(Bitmap bitmap) {
                                // Saving goes through BitmapUtils.saveWithPermission, which
                                // reports back through onFail or onSuccess, each with a toast.
                                BitmapUtils.saveWithPermission((Activity)getContext(), bitmap, new BitmapUtils.SaveCallback() {
                                    @Override
                                    public void onFail() {
                                        ToastUtils.show("保存图片是吧");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.show("保存图片成功");
                                    }
                                });
                            }

                            @Override
                            public void onFriendShare(Bitmap bitmap) {
                                // onFriendShare passes 1 and onWeChatShare passes 0 to
                                // shareWXImage with the same bitmap.
                                new ShareHelper((Activity)getContext()).shareWXImage(1, bitmap);
                            }

                            @Override
                            public void onWeChatShare(Bitmap bitmap) {
                                new ShareHelper((Activity)getContext()).shareWXImage(0, bitmap);
                            }
                        });
                    }
                });
            }
        });
    }
}
