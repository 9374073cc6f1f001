/*
 * Runs the screen for reporting a live room: the user picks a problem type, writes a description,
 * attaches images, and submits. initData stores the room id and asks the presenter for problem
 * types, which come back through showFeedbackTypes into typeLists for the type dialog. Images
 * chosen in the picker return under request code 188 and are sent to the presenter for upload. The
 * returned URLs reach the grid adapter through showFeedbackOptions, and submit packs them with the
 * other fields into a FeedbackReq. selectMedias and the adapter's items are kept index-aligned so
 * a delete removes the same position from both.
 */
package vip.jpark.app.live.ui

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.res.dialog.AvatarDialog
import app.res.media.ImageGridAdapter
import vip.jpark.app.baseui.ui.base.BaseMvpActivity
import app.res2.ColorIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resource.StringIds
import app.feedback.upload.FeedbackPresenter
import app.feedback.upload.FeedbackView
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.baseui.dialog.type.TypeSelectDialog
import vip.jpark.app.baseui.dialog.type.TypeSelectListener
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.dialog.MainNavDialog
import vip.jpark.app.common.uitls.DisplayUtils
import vip.jpark.app.common.uitls.ImageEngine
import vip.jpark.app.common.uitls.ToastUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.MediaPathKt
import vip.jpark.app.common.widget.EasyTitleBar
import vip.jpark.app.common.widget.StatusBarHelper
import java.io.File

class ReportVideoActivity : BaseMvpActivity<FeedbackPresenter>(), FeedbackView {

    /**
     * Refilled in place by showFeedbackTypes rather than reassigned, so the list object handed to
     * TypeSelectDialog stays the same reference.
     */
    lateinit var typeLists: MutableList<LiveFeedbackType>
    /**
     * Built on the first tap of the type field and reused after that, so its listener is attached
     * only once.
     */
    var typeSelectDialog: TypeSelectDialog? = null

    private var imagePickDialog: AvatarDialog? = null
    private var imageAdapter: ImageGridAdapter? = null
    private var roomId: String? = null
    /**
     * Stays null until a type is chosen; it gates the submit button and is sent as the request's
     * type name.
     */
    private var questionTypeName: String? = null
    /**
     * Mirrors the images last returned by the picker and is passed back to it as the preselection;
     * deletes remove by position here and in the adapter together.
     */
    lateinit var selectMedias: MutableList<LocalMedia>

    override fun initData() {
        // May be null if the launching intent lacks the extra; it is forwarded unchanged into the
        // request.
        roomId = intent.getStringExtra("room_id")
        typeLists = ArrayList()
        selectMedias = ArrayList()
        // The answer arrives asynchronously in showFeedbackTypes.
        presenter?.loadFeedbackTypes()
        setupTitleTexts()
    }

    override fun getLayoutId(): Int = LayoutIds.activity_report_video

    override fun initListener() {
        findViewById<TextView>(ViewIds.tvProblemType)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (typeSelectDialog == null) {
                        typeSelectDialog = TypeSelectDialog(mContext, typeLists)
                        typeSelectDialog!!.setListener(object : TypeSelectListener {
                            override fun onSelected(item: String, type: Int) {

                                questionTypeName = item

                                findViewById<TextView>(ViewIds.tvProblemType).text = item
                                findViewById<TextView>(ViewIds.tvProblemType).setTextColor(
                                    DisplayUtils.getColor(
                                        ColorIds.t_333333
                                    )
                                )

                                // Choosing a type enables submit here only if a description
                                // already exists; with empty text, enabling waits for
                                // onTextChanged via updateSubmitState.
                                val content: CharSequence =
                                    findViewById<EditText>(ViewIds.etProblem).text.toString()

                                if (!TextUtils.isEmpty(content)) {
                                    findViewById<TextView>(ViewIds.tvSubmit).isEnabled = true
                                    findViewById<TextView>(ViewIds.tvSubmit).setBackgroundColor(
                                        DisplayUtils.getColor(ColorIds.primary)
                                    )
                                }
                            }
                        })
                    }
                    typeSelectDialog!!.show()
                }
            })
        findViewById<TextView>(ViewIds.tvSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // No validation happens here; submitting relies on the button's enabled state set
                // elsewhere.
                val content: String =
                    findViewById<EditText>(ViewIds.etProblem).text.toString()
                val feedbackReq = FeedbackReq()
                feedbackReq.roomId = roomId
                feedbackReq.description = content
                // These are the uploaded URLs added by showFeedbackOptions, not local paths; the
                // value is null if the adapter was never created.
                feedbackReq.imgUrls = imageAdapter?.getItems()
                feedbackReq.module = "3"
                feedbackReq.questionTypeName = questionTypeName
                feedbackReq.phoneNumber = UserCache.getInstance().getPhone()
                feedbackReq.source = "android"
                presenter?.submitFeedback(feedbackReq)
            }
        })
        findViewById<EasyTitleBar>(ViewIds.titleBar).setRightImageClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MainNavDialog.show2(mContext)
            }
        })
        findViewById<EditText>(ViewIds.etProblem).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "abc" shows "3/100"; the counter only displays the length and does not
                // cap input.
                findViewById<TextView>(ViewIds.countTv).text = "${s?.length}/100"
                updateSubmitState(s)
            }
        })
    }

    /**
     * The presenter calls this after uploadImages. Because onActivityResult clears the adapter
     * before uploading, the new URLs replace the old set instead of adding to it.
     */
    override fun showFeedbackOptions(uploadUrls: List<String>)
    {
        imageAdapter?.let { adapter ->
            adapter.addItems(uploadUrls);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list leaves typeLists empty instead of keeping the old types.
     */
    override fun showFeedbackTypes(list: List<LiveFeedbackType>?) {
        typeLists.clear()
        list?.run {
            typeLists.addAll(list)
        }
    }

    override fun onSuccess() {
        // The screen closes right after the toast, so the toast outlives the activity.
        ToastUtils.show("举报成功")
        finish()
    }

    override fun initView() {
        initBaseView()
        StatusBarHelper.setup(mContext)

        imageAdapter = ImageGridAdapter(mContext, 3, true, true)
        imageAdapter?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The add and delete icons share one listener; the delete icon carries its
                    // item position in its tag.
                    if (v!!.id == ViewIds.addIv) {
                        showImagePickDialog()
                    } else if (v.id == ViewIds.deleteIv) {
                        val position = v.tag as Int

                        // Both lists must lose the same index or later deletes would hit the wrong
                        // media. With three images and position 1 removed, two remain and
                        // notifyItemRangeChanged(1, 1) rebinds the shifted item so its tag holds
                        // its new position.
                        imageAdapter?.getItems()!!.removeAt(position)
                        selectMedias.removeAt(position)

                        imageAdapter?.let {
                            it.notifyItemRemoved(position)
                            it.notifyItemRangeChanged(position, it.getItems()!!.size - position)
                        }
                    }
                }
            })
        }

        findViewById<RecyclerView>(ViewIds.imageRv).adapter = imageAdapter
        findViewById<RecyclerView>(ViewIds.imageRv).layoutManager = GridLayoutManager(this, 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 188 matches the request code both gallery and camera calls pass to forResult.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // If the new selection holds the same media as before, compared both ways by
            // LocalMedia equality, nothing is cleared or re-uploaded.
            if (selectList.containsAll(selectMedias) && selectMedias.containsAll(selectList)) {
                return
            }

            selectMedias.clear()
            selectMedias.addAll(selectList)

            // Emptied before uploading so that showFeedbackOptions rebuilds the grid from the
            // fresh URLs only.
            imageAdapter?.clear()

            val imgUris = mutableListOf<UploadImageData>()

            for (media in selectList) {
                val data = UploadImageData()
                data.filePath = MediaPathKt.getMediaPath(media)
                // The file name is the last path segment, so "/sdcard/DCIM/a.jpg" gives "a.jpg".
                data.fileName = File(MediaPathKt.getMediaPath(media)).name
                imgUris.add(data)
            }
            // Results return through showFeedbackOptions.
            presenter?.uploadImages(imgUris)
        }
    }

    fun showImagePickDialog() {
        if (imagePickDialog == null) {
            imagePickDialog = AvatarDialog(mContext)
            imagePickDialog!!.setListener(object : AvatarDialog.AvatarDialogListener {
                override fun onSelectPhoto() {
                    // Opens the gallery for at most three images with the current selection
                    // preselected, so reopening edits the existing set.
                    PictureSelector.create(mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3)
                        .imageEngine(ImageEngine.create())
                        .selectionMedia(selectMedias)
                        .forResult(188)
                }

                // The camera reply uses the same request code, so its result replaces selectMedias
                // wholesale in onActivityResult.
                override fun onTakePhoto() {
                    PictureSelector.create(mContext)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(188)
                }

                override fun onCancel() {
                }
            })
        }
        imagePickDialog!!.show()
    }

    private fun setupTitleTexts() {
        val desc = getString(StringIds.report_desc)
        val problem = getString(StringIds.problem_type)

        val tvDescTitle = findViewById<TextView>(ViewIds.tvDescTitle)
        setStarredText(tvDescTitle, desc)

        val tvProblem = findViewById<TextView>(ViewIds.tvProblemTypeTitle)
        setStarredText(tvProblem, problem)

    }

    /**
     * Prefixes a star and colors only that character: "Type" becomes "*Type" with the span
     * covering index 0 to 1.
     */
    fun setStarredText(textView: TextView, text: String) {
        val starColor = DisplayUtils.getColor(ColorIds.primary)
        val span = ForegroundColorSpan(starColor)
        val spannable = SpannableString("*$text")
        spannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    /**
     * Submit is enabled only when both description and type are non-empty; otherwise it is
     * disabled and given the lighter background color.
     */
    private fun updateSubmitState(s: CharSequence?) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(questionTypeName)) {
            findViewById<TextView>(ViewIds.tvSubmit).isEnabled = true;
            findViewById<TextView>(ViewIds.tvSubmit).setBackgroundColor(
                DisplayUtils.getColor(ColorIds.primary)
            )
        } else {
            findViewById<TextView>(ViewIds.tvSubmit).isEnabled = false
            findViewById<TextView>(ViewIds.tvSubmit).setBackgroundColor(
                DisplayUtils.getColor(ColorIds.color_FFDEC7)
            )
        }
    }
}
