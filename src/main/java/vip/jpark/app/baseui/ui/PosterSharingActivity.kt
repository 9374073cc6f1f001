/*
 * Shows a share poster built from the image at the launch path, the cached user avatar and the
 * shop name, and captures that poster view as a bitmap when one of three buttons is tapped.
 * initData reads the extras and binds the views, and initListener wires the buttons to onClick.
 * onClick dispatches to a WeChat share in mode 0, a share in mode 1, or a save to the media store.
 * Every view lookup goes through findCachedView, whose map is shared state. When a non-empty list
 * of extra image URLs is given, storage permission is requested and each URL is downloaded on a
 * background thread. The poster and the downloads are then sent together in one multi-image
 * intent.
 */
package vip.jpark.app.baseui.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.LayoutIds
import app.resource.ViewIds
import vip.jpark.app.baseui.ui.base.BaseMvpActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.File
import vip.jpark.app.common.bean.share.ShareImgVideoUrlDto
import vip.jpark.app.common.bean.share.ShareModel
import vip.jpark.app.common.share.ShareHelper
import vip.jpark.app.common.share.widget.TipDialog
import vip.jpark.app.common.uitls.BitmapUtils
import vip.jpark.app.common.uitls.GlideImageLoader2
import vip.jpark.app.common.uitls.ToastUtils
import vip.jpark.app.common.uitls.UserCache

class PosterSharingActivity : BaseMvpActivity<Any>(), View.OnClickListener {

    /**
     * Holds the image location from the flag_path extra, which is loaded into the poster. It is
     * assigned in initData before any view binding, so reading it earlier throws.
     */
    private lateinit var path: String

    /**
     * Holds the source of the clipboard text; copyShareText does nothing while this is null.
     */
    private var shareModel: ShareModel? = null

    /**
     * Maps resource ids to views and is created lazily on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId() = LayoutIds.activity_poster_sharing

    override fun initData() {
        intent.getStringExtra("flag_id")
        // The !! throws NullPointerException if the activity starts without flag_path; start()
        // always supplies it.
        path = intent.getStringExtra("flag_path")!!

        bindPosterViews()
    }

    /**
     * Loads the poster image cropped, loads the user's avatar, fills in the shop name and makes
     * the poster container visible.
     */
    private fun bindPosterViews() {
        val shareCodeUrlView = findCachedView(ViewIds.shareCodeUrl) as AppCompatImageView

        GlideImageLoader2.loadImageCrop(shareCodeUrlView,path)

        val ivUser = findCachedView(ViewIds.iv_user) as AppCompatImageView

        GlideImageLoader2.loadImage(ivUser,
            UserCache.getInstance().userImg
        )

        val tvShopName = findCachedView(ViewIds.tv_user_name) as AppCompatTextView

        tvShopName.text = UserCache.getInstance().shopName
        val sharePicture = findCachedView(ViewIds.sharePicture) as ConstraintLayout
        sharePicture.visibility = View.VISIBLE
    }

    override fun initListener() {
        (findCachedView(ViewIds.shareWx) as ConstraintLayout).setOnClickListener(this)
        (findCachedView(ViewIds.shareFriend) as ConstraintLayout).setOnClickListener(this)
        (findCachedView(ViewIds.saveLocal) as ConstraintLayout).setOnClickListener(this)
    }

    /**
     * Returns the view for id, calling findViewById only on a cache miss. A null result is stored
     * too, but get then returns null again, so the lookup repeats on each call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


    override fun onClick(v: View?) {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        // Each branch captures the poster container at tap time, so the bitmap shows whatever has
        // loaded by then.
        when (v?.id) {
            ViewIds.shareWx -> {// 分享到微信群
                // Passes an empty URL list, so requestStorageAndSave skips the permission request
                // and shares the poster directly with mode 0.
                requestStorageAndSave(
                    BitmapUtils.captureView(findCachedView(ViewIds.sharePicture) as ConstraintLayout),ArrayList())
            }
            ViewIds.shareFriend -> {

                // Shares the same capture, but with mode 1 instead of the 0 used by the group
                // button.
                ShareHelper(this).shareWXImage(
                    1,
                    BitmapUtils.captureView(findCachedView(ViewIds.sharePicture) as ConstraintLayout)
                )

            }
            // Saves the capture to the media store; with the empty list no URL saves follow.
            ViewIds.saveLocal -> {
                // 保存到相册
                saveBitmapAndShare(
                    BitmapUtils.captureView(findCachedView(ViewIds.sharePicture) as ConstraintLayout),
                    ArrayList()
                )
            }
        }

    }

    /**
     * Copies the share text first, then either asks for storage permissions before downloading the
     * extra images or, with no URLs, shares only the poster. The permission result arrives
     * asynchronously; a denial shows a toast and shares nothing.
     */
    @SuppressLint("CheckResult")
    private fun requestStorageAndSave(
        bitmap: Bitmap,
        urls: List<ShareImgVideoUrlDto>
    ) {
        // 没有图片直接分享图片
        copyShareText(shareModel)
        if (urls.isNotEmpty()) {
            val rxPermissions = RxPermissions(this)
            rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { aBoolean: Boolean ->
                if (aBoolean) {
                    prepareAndShareImages(
                        urls, bitmap
                    )
                } else {
                    ToastUtils.show("请开启存储权限~")
                }
            }
        } else {
            ShareHelper(this).shareWXImage(0, bitmap)
        }
    }



    // 保存海报到相册
    private fun saveBitmapAndShare(
        bitmap: Bitmap,
        urls: List<ShareImgVideoUrlDto>
    ) {
        // The save result is reported through ShareSuccessCallback, which toasts on success and
        // ignores failure.
        BitmapUtils.saveToMediaStore(this, bitmap, ShareSuccessCallback())
        // 复制分享文字
        copyShareText(shareModel)
        if (urls.isNotEmpty()) {
            saveImagesToGallery(
                urls
            )
        }
    }

    /**
     * Copies shareCopy when classifyType is 4 and intro otherwise, as unlabeled plain text that
     * replaces the current clipboard contents.
     */
    private fun copyShareText(shareModel: ShareModel?) {
        if (shareModel == null) return
        val shareCopy =
            if (shareModel.classifyType == 4) shareModel.shareCopy
            else shareModel.intro
        val clip =
            mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText(null, shareCopy)
        clip.setPrimaryClip(mClipData)
    }

    // 保存到手机
    private fun saveImagesToGallery(
        urls: List<ShareImgVideoUrlDto>
    ) {
        // Shows a progress dialog, saves each URL in list order, then posts the dismiss. On the
        // main thread runOnUiThread runs the task at once, right after the loop.
        val tipDialog = TipDialog(context)
        tipDialog.createDialog()
        tipDialog.update(context, "图片保存中", 5)
        tipDialog.show()
        for (shareImgVideoUrlDto in urls) {
            BitmapUtils.saveImageFromUrl(context, shareImgVideoUrlDto.url)
        }
        runOnUiThread(SaveDismissTask(tipDialog))
    }

    // 分享到微信
    @SuppressLint("CheckResult")
    private fun prepareAndShareImages(
        urls: List<ShareImgVideoUrlDto>, bitmap: Bitmap
    ) {
        // Download callbacks fill files, and the share starts when its size reaches urls.size;
        // with three URLs it starts on the third completed download.
        val files = ArrayList<File>()
        val tipDialog = TipDialog(context)
        tipDialog.createDialog()
        tipDialog.update(context, "分享图生成中", 5)
        tipDialog.show()
        // 保存分享图到手机
        val file = BitmapUtils.saveBitmapToFile(bitmap)
        // 使用 RxJava 异步下载图片
        for (url in urls) {
            // Each URL gets its own Observable: Glide's future blocks on an io thread until the
            // original-size file is ready, and each result is delivered on a new thread, so
            // completions can arrive in any order.
            Observable.create(ObservableOnSubscribe<File> { emitter: ObservableEmitter<File> ->
                val future = Glide.with(context).download(url.url).submit(
                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
                )
                emitter.onNext(future.get())
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe { file1: File ->
                    files.add(file1)
                    // 所有图片加载完成后，保存并分享
                    if (files.size == urls.size) {
                        shareImagesToWeChat(files, file, tipDialog)
                    }
                }
        }
    }

    // 分享到微信
    private fun shareImagesToWeChat(
        files: ArrayList<File>, file: File, tipDialog: TipDialog
    ) {
        // 创建分享 Intent
        val intent = Intent()

        // 设置分享到微信的 Activity（默认分享到机指定的微信界面）
        val comp = ComponentName(
            "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"
        )
        // Targets the WeChat share screen directly, so startActivity throws
        // ActivityNotFoundException when that component is absent.
        intent.component = comp

        // A multiple-send action with a generic image type lets one intent carry the poster and
        // every downloaded image.
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.type = "image/*"

        // 添加所有图片的 URI
        val uriList = ArrayList<Uri?>()
        // The poster file goes first, so it leads the shared images.
        uriList.add(Uri.fromFile(file))

        for (file1 in files) {
            // Each download is copied into a jpark folder under the public Pictures directory and
            // named by the current millisecond time. The copy's URI is shared rather than Glide's
            // own file.
            val directory = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ), "jpark"
            )
            if (!directory.exists()) {
                directory.mkdir()
            }
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val outputFile = File(directory, fileName)
            BitmapUtils.copyFile(file1, outputFile)
            uriList.add(Uri.fromFile(outputFile))
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)

        // 启动分享 Intent
        context.startActivity(intent)
        // This runs on a download callback thread, so the dismiss is posted to the UI thread.
        runOnUiThread(ShareDismissTask(tipDialog))
    }

    companion object {
        /**
         * Puts both extras that initData reads; path must be non-null there.
         */
        fun start(context: Context, id: String, path: String) {
            val launchIntent = Intent(context, PosterSharingActivity::class.java)
            launchIntent.putExtra("flag_id", id)
            launchIntent.putExtra("flag_path", path)
            context.startActivity(launchIntent)
        }
    }


}
