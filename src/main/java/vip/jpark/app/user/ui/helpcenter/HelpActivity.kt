/*
 * Runs the help-center screen, which has an answers tab linking to question categories and a
 * feedback tab where the user writes a description, picks a feedback type and attaches up to five
 * pictures. initView wires the views and adapters, and initData then asks the presenter for FAQs
 * and feedback types. The presenter answers through the HelpCenterView callbacks:
 * showFeedbackTypes fills the type list, showUploadedImages appends the URLs of uploaded pictures,
 * and onFeedbackSuccess closes the screen. Pictures flow from the picker dialog to
 * onActivityResult, are uploaded by the presenter, and their returned URLs are sent along in
 * submitFeedback.
 */
package vip.jpark.app.user.ui.helpcenter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import vip.jpark.app.baseui.ui.base.BaseMvpActivity
import app.res.dialog.AvatarDialog
import app.res.dialog.AvatarDialogUtils
import app.res.media.ImageGridAdapter
import java.io.File
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.bean.user.ContentInfo
import vip.jpark.app.common.bean.user.HelperModel
import vip.jpark.app.common.uitls.AppConstants
import vip.jpark.app.common.uitls.ImageEngine
import vip.jpark.app.common.uitls.ScreenUtils2
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.MediaPathKt
import vip.jpark.app.common.widget.StatusBarHelper
import vip.jpark.app.shop.R
import vip.jpark.app.user.adapter.OpinionListAdapter

@Route(path = "/module_user/help_center")
class HelpActivity : BaseMvpActivity<HelpCenterPresenterImpl>(), HelpCenterView, View.OnClickListener{

    /**
     * The adapter is built on this same list instance, so showFeedbackTypes refills it in place
     * instead of replacing it; assigning a new list would leave the adapter showing the old one.
     */
    private val opinionTypes = ArrayList<LiveFeedbackType>()

    private var photoPickerDialog: AvatarDialog? = null
    private var imageAdapter: ImageGridAdapter? = null

    /**
     * Assigned in initData. The delete handler, onActivityResult and the gallery picker all read
     * it, so none of them may run before initData.
     */
    lateinit var selectMedias: MutableList<LocalMedia>

    /**
     * Stays null until a row in the opinion list is chosen; submitFeedback refuses to send while
     * it is empty.
     */
    private var questionTypeName: String? = null

    /**
     * Each of these getters calls findViewById on every access rather than caching the view, and
     * the !! throws if the id is missing from the inflated layout.
     */
    private val adviceTab: TextView get() = findViewById<TextView>(R.id.adviceTab)!!
    private val answerTab: TextView get() = findViewById<TextView>(R.id.answerTab)!!
    private val answer: View get() = findViewById<View>(R.id.answer)!!
    private val advice: View get() = findViewById<View>(R.id.advice)!!
    private val titleFl: View get() = findViewById<View>(R.id.titleFl)!!
    private val remark: EditText get() = findViewById<EditText>(R.id.remark)!!
    private val countTv: TextView get() = findViewById<TextView>(R.id.countTv)!!
    private val imageRv: RecyclerView get() = findViewById<RecyclerView>(R.id.imageRv)!!
    private val advice_save: TextView get() = findViewById<TextView>(R.id.advice_save)!!
    private val rvOpinion: RecyclerView get() = findViewById<RecyclerView>(R.id.rvOpinion)!!
    private val features: CompoundButton get() = findViewById<CompoundButton>(R.id.features)!!
    private val product: CompoundButton get() = findViewById<CompoundButton>(R.id.product)!!
    private val safety: CompoundButton get() = findViewById<CompoundButton>(R.id.safety)!!
    private val other: CompoundButton get() = findViewById<CompoundButton>(R.id.other)!!
    private val backIv: View get() = findViewById<View>(R.id.backIv)!!
    private val telCustomerServiceRtv: View get() = findViewById<View>(R.id.telCustomerServiceRtv)!!
    private val copyMailRtv: View get() = findViewById<View>(R.id.copyMailRtv)!!
    private val attentionWechatRtv: View get() = findViewById<View>(R.id.attentionWechatRtv)!!
    private val stone: View get() = findViewById<View>(R.id.stone)!!
    private val style: View get() = findViewById<View>(R.id.style)!!
    private val order: View get() = findViewById<View>(R.id.order)!!
    private val logistics: View get() = findViewById<View>(R.id.logistics)!!

    override fun getLayoutId(): Int = R.layout.activity_help

    lateinit var opinionListAdapter: OpinionListAdapter
    override fun initView() {

        StatusBarHelper.setup(this);
        // getInt returns 0 when the key is absent, so only an explicit helpType of 2 opens on the
        // feedback tab; anything else keeps the layout's default answer tab.
        if (intent.extras != null) {
            if (intent.extras!!.getInt(AppConstants.helpType) == 2) {
                adviceTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.shape_help_pick_indicator
                )
                answerTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                adviceTab.setTextColor(resources.getColor(R.color.primary))
                answerTab.setTextColor(resources.getColor(R.color.t_333333))
                answer.visibility = View.GONE
                advice.visibility = View.VISIBLE
            }
        }
        ScreenUtils2.addStatusBarPadding(activity, titleFl);
        statusBar.transparentStatusBar()
        statusBar.init()

        remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Shows the current length out of 240 and greys the counter when empty; for example,
            // 12 typed characters give "12/240". Nothing here limits the input itself.
            override fun afterTextChanged(editable: Editable) {
                val s = editable.toString()
                if (TextUtils.isEmpty(s)) {
                    countTv.setTextColor(ContextCompat.getColor(activity, R.color.t_D8D8D8))
                    countTv.text = "0/240"
                } else {
                    countTv.setTextColor(ContextCompat.getColor(activity, R.color.t_333333))
                    countTv.text = s.length.toString() + "/240"
                }
            }

        })

        imageAdapter = ImageGridAdapter(activity, 5, true, true)
        imageAdapter?.setOnClickListener(View.OnClickListener { v ->
            val id = v.id
            if (id == R.id.addIv) {
                showPhotoPicker()
            } else if (id == R.id.deleteIv) {
                // The delete button's tag carries its item position. Removing that index from both
                // the adapter items and selectMedias relies on the two lists keeping the same
                // order.
                val position = v.tag as Int
                imageAdapter?.getItems()!!.removeAt(position)
                selectMedias.removeAt(position)
                imageAdapter?.notifyItemRemoved(position)
                // Rebinds every item after the removed one so their position tags shift down. For
                // example, removing position 1 from four items leaves three and rebinds positions
                // 1 and 2, since the range is 3 − 1 = 2.
                imageAdapter?.notifyItemRangeChanged(position, imageAdapter?.getItems()!!.size - position)
            }
        })

        imageRv.adapter = imageAdapter
        // Three columns with vertical scrolling turned off, so the grid does not scroll by itself.
        imageRv.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        opinionListAdapter = OpinionListAdapter(opinionTypes)
        opinionListAdapter.setOnOpinionSelectedListener(object : OpinionListAdapter.OnOpinionSelectedListener {
            override fun onOpinionSelected(type: LiveFeedbackType, position: Int) {
                questionTypeName = type.getText()
                // Only the visual hint changes here, from the 0.3 alpha set in initData;
                // submitFeedback still checks questionTypeName itself.
                advice_save.setAlpha(1f);
            }
        })
        rvOpinion.layoutManager = LinearLayoutManager(activity)
        rvOpinion.adapter = opinionListAdapter
        opinionListAdapter.bindToRecyclerView(rvOpinion)
    }

    override fun initData() {
        // Both results come back asynchronously through showFaqs and showFeedbackTypes.
        presenter!!.loadFaq()
        presenter!!.loadFeedbackTypes()
        selectMedias = ArrayList<LocalMedia>()
        advice_save.setAlpha(0.3f)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188: request code of the picture selector started in showPhotoPicker
        if (188 == requestCode && resultCode == Activity.RESULT_OK) {
            val selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data)
            // Compares the old and new selections as sets, so an identical selection does nothing,
            // even in a different order. Any difference replaces the whole selection. A camera
            // result holds only the new photo, so it replaces the earlier pictures as well.
            if (!selectList.containsAll(selectMedias) || !selectMedias.containsAll(selectList)) {
                selectMedias.clear()
                selectMedias.addAll(selectList)
                // The grid is emptied before uploading, and showUploadedImages later adds the
                // returned URLs. Every picture in the new selection is therefore uploaded again,
                // not just the added ones.
                imageAdapter?.clear()
                val list: MutableList<UploadImageData> = ArrayList()
                for (position in selectList.indices) {
                    val media = selectList[position]
                    val `object` = UploadImageData()
                    `object`.filePath = MediaPathKt.getMediaPath(media)
                    // The name is the last path component of the media path, for example photo.jpg
                    // from /a/b/photo.jpg.
                    `object`.fileName = File(MediaPathKt.getMediaPath(media)).name
                    list.add(`object`)
                }
                presenter?.uploadImages(list)
            }
        }
    }

    override fun bindClickListeners() {
        answerTab.setOnClickListener(this)
        adviceTab.setOnClickListener(this)
        advice_save.setOnClickListener(this)
        features.setOnClickListener(this)
        product.setOnClickListener(this)
        safety.setOnClickListener(this)
        other.setOnClickListener(this)
        backIv.setOnClickListener(this)
        telCustomerServiceRtv.setOnClickListener(this)
        copyMailRtv.setOnClickListener(this)
        attentionWechatRtv.setOnClickListener(this)
        stone.setOnClickListener(this)
        style.setOnClickListener(this)
        order.setOnClickListener(this)
        logistics.setOnClickListener(this)
    }

    /**
     * Dispatches every click registered in bindClickListeners by view id; ids not listed here are
     * ignored.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.answerTab) {
            adviceTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            answerTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                R.drawable.shape_help_pick_indicator
            )
            answerTab.setTextColor(resources.getColor(R.color.primary))
            adviceTab.setTextColor(resources.getColor(R.color.t_333333))
            advice.visibility = View.GONE
            answer.visibility = View.VISIBLE
            // The save button's label switches between the answers-tab text and the feedback-tab
            // text, and the same button triggers submitFeedback either way.
            advice_save.text = "确定"
        } else if (id == R.id.adviceTab) {
            adviceTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                R.drawable.shape_help_pick_indicator
            )
            answerTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            adviceTab.setTextColor(resources.getColor(R.color.primary))
            answerTab.setTextColor(resources.getColor(R.color.t_333333))
            advice.visibility = View.VISIBLE
            answer.visibility = View.GONE
            advice_save.text = "提交"
        } else if (id == R.id.advice_save) {
            submitFeedback()
        } else if (id == R.id.features) {
            // The four type buttons are kept mutually exclusive by hand, unchecking the other
            // three on each click.
            features.isChecked = true
            product.isChecked = false
            safety.isChecked = false
            other.isChecked = false
            features.text.toString()
        } else if (id == R.id.product) {
            features.isChecked = false
            product.isChecked = true
            safety.isChecked = false
            other.isChecked = false
            product.text.toString()
        } else if (id == R.id.safety) {
            features.isChecked = false
            product.isChecked = false
            safety.isChecked = true
            other.isChecked = false
            safety.text.toString()
        } else if (id == R.id.other) {
            features.isChecked = false
            product.isChecked = false
            safety.isChecked = false
            other.isChecked = true
            other.text.toString()
        } else if (id == R.id.telCustomerServiceRtv) {
            val phone = getString(R.string.customer_service_tel)
            val intent = Intent(Intent.ACTION_DIAL)
            // Builds a tel: URI from the string resource and opens the dialer without placing the
            // call, so no call permission is involved.
            val data = Uri.parse(String.format("tel:%s", phone))
            intent.data = data
            startActivity(intent)
        } else if (id == R.id.attentionWechatRtv) {
            val wechat = getString(R.string.jpark_wechat)
            copyToClipboard(wechat)
        } else if (id == R.id.copyMailRtv) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:feedback@service.example")
            // Asks the package manager whether any activity handles mailto; when none does, the
            // address is copied to the clipboard instead of starting an intent that would fail.
            val resolveInfo =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                startActivity(intent)
            } else {
                //没有邮箱app  进行复制邮箱
                copyToClipboard("feedback@service.example")
            }
        } else if (id == R.id.stone) {
            // Each category button opens AnswerHelpActivity with its own question constant from
            // AppConstants.
            AnswerHelpActivity.start(context, AppConstants.gemQuestion)
        } else if (id == R.id.style) {
            AnswerHelpActivity.start(context, AppConstants.paymentQuestion)
        } else if (id == R.id.order) {
            AnswerHelpActivity.start(context, AppConstants.orderQuestion)
        } else if (id == R.id.logistics) {
            AnswerHelpActivity.start(context, AppConstants.logisticsQuestion)
        } else if (id == R.id.backIv) {
            finish()
        }
    }

    private fun submitFeedback() {
        var errorMsg: String? = null
        // The checks run in order and only the first failure is reported. For example, a
        // 9-character text shows the length message even when no type is selected either.
        if (remark.text.length < 10) {
            errorMsg = "请输入不少于10字"
        } else if (StringUtils.isEmpty(questionTypeName)) {
            errorMsg = "请选择反馈内容"
        } else {
            val req = FeedbackReq()
            req.description = remark.text.toString()
            // The adapter's items are the URLs returned by showUploadedImages, not local file
            // paths.
            req.imgUrls = imageAdapter?.getItems()
            req.module = "1"
            req.questionTypeName = questionTypeName
            val user = UserCache.getInstance()
            req.phoneNumber = user.getPhone()
            req.source = "android"

            // On success the presenter calls onFeedbackSuccess, which closes the screen; nothing
            // else here resets the form.
            presenter?.submitFeedback(req)
        }
        // A toast is shown only when a validation message was set; the submit branch leaves
        // errorMsg null.
        errorMsg?.run {
            ToastUtils.show(errorMsg)
        }
    }

    /**
     * Copies the text as plain clip data with no label, and shows the confirmation toast before
     * writing the clip.
     */
    private fun copyToClipboard(string: String) {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val transferable = ClipData.newPlainText(null, string)
        if (cm != null) {
            ToastUtils.show("已复制")
            cm.setPrimaryClip(transferable)
        }
    }

    override fun showHelpers(models: MutableList<out HelperModel>) {
    }

    /**
     * A null list is ignored, which leaves the previously shown types in place.
     */
    override fun showFeedbackTypes(list: List<LiveFeedbackType>?) {
        if (list != null) {
            opinionTypes.clear()
            opinionTypes.addAll(list)
            opinionListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * addItems appends to the grid. Because onActivityResult clears it first, the grid ends up
     * holding only the URLs from the latest upload.
     */
    override fun showUploadedImages(args: MutableList<String>?) {
        imageAdapter?.run {
            addItems(args)
            notifyDataSetChanged()
        }
    }

    /**
     * Closes the screen after the presenter reports a successful submission.
     */
    override fun onFeedbackSuccess() {
        finish()
    }

    override fun showFaqs(args1: MutableList<out ContentInfo>) {
    }

    /**
     * The dialog is created and given its listener only on first use, then reused. The camera path
     * and the gallery path both return through request code 188 to onActivityResult. The gallery
     * is limited to five images and preselects the current selectMedias.
     */
    fun showPhotoPicker() {
        // 单击选择照片的对话框按钮
        if (photoPickerDialog == null) {
            photoPickerDialog = AvatarDialog(activity)
            photoPickerDialog!!.setListener(object : AvatarDialog.AvatarDialogListener {
                override fun onTakePhoto() {
                    PictureSelector.create(activity)
                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .forResult(188)
                }

                override fun onSelectPhoto() {
                    PictureSelector.create(activity)
                        .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .maxSelectNum(5)
                        .imageEngine(ImageEngine.create())
                        .selectionMedia(
                            selectMedias
                        )
                        .forResult(188)
                }

                override fun onCancel() {
                    AvatarDialogUtils.attachListener(this)
                }
            })
        }
        photoPickerDialog!!.show()
    }

    companion object
}
