/*
 * Shows a full-screen share card for a recommended article and hands a snapshot of that card to a
 * listener for sharing or saving. The constructor builds the view, strips any query from the page
 * path and requests a share model from the server. A non-null reply sets articleLoaded and fills
 * in the titles, one or three images and a code image through bindShareModel. Until that flag is
 * set, the three share buttons only show a toast; after that, each passes a bitmap of
 * pictureContainer to the PictureShareListener given through setListener.
 */
package app.share.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.id.Styles;
import app.api.ApiRequest;
import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.share.ShareImgVideoUrlDto;
import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.ToastUtils;

public class LocalImageShareDialog extends AppCompatDialog implements View.OnClickListener {

    private PictureShareListener listener;
    private LinearLayout pictureContainer;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private LinearLayout imageLayout;
    private TextView titleView;
    private TextView miniTitleView;
    private TextView subTitleView;
    private ImageView singleImage;
    private ImageView codeImage;
    /**
     * Becomes true only when the request returns a non-null model, and goes back to false on a
     * request error; a null reply leaves it unchanged.
     */
    boolean articleLoaded = false;


    public LocalImageShareDialog(Activity context, String id, String pagePath) {
        super(context,
                Styles.BottomDialog);
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_select_local, null);
        view.findViewById(ViewIds.closeIv).setOnClickListener(this);
        view.findViewById(ViewIds.shareWx).setOnClickListener(this);
        view.findViewById(ViewIds.shareFriend).setOnClickListener(this);
        view.findViewById(ViewIds.saveLocal).setOnClickListener(this);
        pictureContainer = view.findViewById(ViewIds.sharePicture);
        firstImage = view.findViewById(ViewIds.firstImg);
        secondImage = view.findViewById(ViewIds.twoImg);
        thirdImage = view.findViewById(ViewIds.threeImg);
        imageLayout = view.findViewById(ViewIds.imageLls);
        titleView = view.findViewById(ViewIds.title);
        miniTitleView = view.findViewById(ViewIds.miniTitle);
        subTitleView = view.findViewById(ViewIds.mallSubTitle);
        singleImage = view.findViewById(ViewIds.ShareImgVideoUrlDto);
        codeImage = view.findViewById(ViewIds.shareCodeUrl);
        setContentView(view);

        // Only the part before the first question mark is sent, so "pages/detail?id=5" becomes
        // "pages/detail"; a path without one is sent as given.
        if (pagePath.contains("?")) {
            String[] arr = pagePath.split("\\?");
            pagePath = arr[0];
        }
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/contentRecommendation/generateRecommendationCode");
        request.setContext(context);
        request.addParam("id", id);
        request.addParam("pagePath", pagePath);
        request.execute(new ContextApiCallback<ShareModel>(context) {

            @Override
            public void onSuccess(ShareModel result) {
                // A null model is ignored, which leaves the card unbound and the share buttons
                // blocked by articleLoaded.
                if (result != null) {
                    articleLoaded = true;
                    bindShareModel(result, context);
                }
            }

            @Override
            public void onError(Throwable t) {
                articleLoaded = false;
            }
        });

        // The window is made to fill the screen and is centred, and setAttributes applies the
        // edited parameters.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }
    }


    /**
     * Type 0 loads the url as it is, type 1 loads it with the fixed query suffix appended, and any
     * other type leaves the view unchanged. shareImg must be non-null, since its type is read
     * directly.
     */
    public void loadImage(ImageView halderImage, ShareImgVideoUrlDto shareImg) {
        if (shareImg.type == 0) {
            GlideImageLoader2.loadImage(halderImage, shareImg.url);
        } else if (shareImg.type == 1) {
            String firstImgUrl = shareImg.url + "?vframe/jpg/offset/1/w/750";
            GlideImageLoader2.loadImage(halderImage, firstImgUrl);
        }
    }

    public void setListener(PictureShareListener listener) {
        this.listener = listener;
    }

    public void bindShareModel(ShareModel shareModel, Activity activity) {
        miniTitleView.setText(shareModel.mallMainTitle);
        subTitleView.setText(shareModel.mallSubTitle);
        titleView.setText(shareModel.shareCopy);

        // More than two items selects the three-image row, and only indices 0 to 2 are used, so a
        // list of five shows items 0, 1 and 2.
        if (shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size() > 2) {
            imageLayout.setVisibility(View.VISIBLE);
            singleImage.setVisibility(View.GONE);
            // 只加载前面三张
            loadImage(firstImage, shareModel.shareImgVideoUrlDtos.get(0));
            loadImage(secondImage, shareModel.shareImgVideoUrlDtos.get(1));
            loadImage(thirdImage, shareModel.shareImgVideoUrlDtos.get(2));
        } else {
            // With one or two items only the first is shown, in the single image view, so with two
            // items the second is dropped; the type handling here mirrors loadImage.
            if (shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size() > 0) {
                imageLayout.setVisibility(View.GONE);
                singleImage.setVisibility(View.VISIBLE);
                ShareImgVideoUrlDto firstImgUrl = shareModel.shareImgVideoUrlDtos.get(0);
                if (firstImgUrl.type == 0) {
                    GlideImageLoader2.loadImage(singleImage, firstImgUrl.url);
                } else if (firstImgUrl.type == 1) {
                    String realURl = firstImgUrl.url + "?vframe/jpg/offset/1/w/750";
                    GlideImageLoader2.loadImage(singleImage, realURl);
                }
            } else {
                // A null or empty list falls back to a fixed remote picture, so the single image
                // view still gets a main image.
                imageLayout.setVisibility(View.GONE);
                singleImage.setVisibility(View.VISIBLE);
                GlideImageLoader2.loadAppImage(singleImage, "http://img.lumora.example/woman-touching-gold-necklace-1454171.png");
            }
        }
        GlideImageLoader2.loadImage(codeImage, shareModel.shareCodeUrl);
        // Visibility is set last, after every view has been bound.
        pictureContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each share button checks articleLoaded before it touches the listener. setListener must have
     * been called by the time the model loads and a button is tapped, because the listener is used
     * without a null check.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.closeIv) {
            this.dismiss();
        } else if (v.getId() == ViewIds.shareWx) {
            if (!articleLoaded) {
                ToastUtils.show("文章不存在或者已删除");
                return;
            }
            listener.onWeChatShare(BitmapUtils.viewToBitmap(pictureContainer));
        } else if (v.getId() == ViewIds.shareFriend) {
            if (!articleLoaded) {
                ToastUtils.show("文章不存在或者已删除");
                return;
            }
            listener.onFriendShare(BitmapUtils.viewToBitmap(pictureContainer));
        } else if (v.getId() == ViewIds.saveLocal) {
            if (!articleLoaded) {
                ToastUtils.show("文章不存在或者已删除");
                return;
            }
            listener.onSaveLocal(BitmapUtils.viewToBitmap(pictureContainer));
        }
    }


    /**
     * Each method receives the bitmap that BitmapUtils.viewToBitmap makes from pictureContainer
     * when the button is tapped.
     */
    public interface PictureShareListener {
        /**
         * 分享到微信
         */
        void onWeChatShare(Bitmap bitmap);

        /**
         * 分享到朋友圈
         */
        void onFriendShare(Bitmap bitmap);

        /**
         * 保存到本地
         */
        void onSaveLocal(Bitmap bitmap);
    }
}
