/*
 * Shows queued notifications one at a time in a single view group. Each enqueue adds to the queue
 * and calls showNext. When the class is idle, playNext takes one message, marks the class busy,
 * binds the message and starts one shared animator set: a 600 ms slide-in, a 5 s hold and a 600 ms
 * fade-out. The set's end callback marks it idle again and pulls the next message, so the queue
 * drains in order. If the view's context is a LifecycleOwner, the animator is cancelled and its
 * listeners are removed on destroy.
 */
package vip.jpark.app.live.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import vip.jpark.app.shop.R
import app.resource.ViewIds
import app.drawable.DrawableIds

import vip.jpark.app.common.uitls.DensityUtils
import vip.jpark.app.common.uitls.DisplayUtils
import vip.jpark.app.live.bean.IndexedLabel

import java.util.LinkedList

class LiveNotificationAnimation(
    private val upView: ViewGroup,
) : LifecycleObserver {

    private val animDuration = 600
    private val displayDelay = 5_000
    /**
     * True while idle; playNext sets it false and the animator end sets it back to true.
     */
    private var enabled = true // 消息显示由该字段控制
    /**
     * Messages can be of any type, but only IndexedLabel ones change the view; other types still
     * play the animation over the earlier content.
     */
    private val messageQueue = LinkedList<Any>() // 消息队列

    /**
     * One set is reused for every message and is built during property initialisation, after
     * upView is assigned.
     */
    private val animatorSet: AnimatorSet = createAnimatorSet(upView)
    private var cartIcon: Drawable = DisplayUtils.getDrawable(DrawableIds.ic_shopping_cart_white)

    /**
     * Registers only when the context is a LifecycleOwner; otherwise onDestroy is never called by
     * the lifecycle.
     */
    init {
        val context = upView.context
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    //滑入动画（内部延迟，结束消失)
    private fun createAnimatorSet(group: ViewGroup): AnimatorSet {
        val slideIn = createSlideIn(group, animDuration.toLong())
        val fadeOut = createFadeOut(group, animDuration.toLong())
        // The delay is the on-screen hold, so one cycle takes about 600 + 5000 + 600 = 6200 ms.
        fadeOut.startDelay = displayDelay.toLong()
        val animatorSet = AnimatorSet()
        animatorSet.setTarget(group)
        animatorSet.playSequentially(slideIn, fadeOut)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // This end callback is the only thing that moves the queue forward after the first
            // message.
            override fun onAnimationEnd(animation: Animator) {
                onGroupFinished(group)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        return animatorSet
    }

    //淡出
    private fun createFadeOut(view: View, timeMs: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(timeMs)
    }

    //从队列获取数据并播放动画
    private fun playNext(group: ViewGroup, animatorSet: AnimatorSet) {
        // An empty queue returns here and leaves enabled unchanged.
        val message: Any = messageQueue.poll() ?: return
        // Marks the class busy before the start, so enqueue calls during a cycle only add to the
        // queue.
        pauseFor(group)
        bindMessage(message, group)
        // The previous fade-out left alpha at 0, so it must be reset before the view is shown
        // again.
        group.alpha = 1F
        group.visibility = View.VISIBLE
        animatorSet.start()
    }

    //显示数据到控件上
    @SuppressLint("SetTextI18n")
    private fun bindMessage(
        it: Any?,
        rootView: ViewGroup,
    ) {
        val audienceNameTv: TextView = rootView.findViewById(ViewIds.audience_name)
        val tagTv = rootView.findViewById<View>(ViewIds.tagTv)
        val evt = it as? IndexedLabel
        evt?.let {
            val content = it.label
            // Index 1 is entry, 2 is purchase and 3 is follow. Any other index leaves the view as
            // it was last bound.
            when (it.index) {
                1 -> {//进场
                    audienceNameTv.setCompoundDrawables(null, null, null, null)
                    tagTv.visibility = View.VISIBLE
                    rootView.background =
                        DisplayUtils.getDrawable(R.drawable.audience_comming)
                    if (!TextUtils.isEmpty(content)) {
                        // An 11-digit number that starts with 1 is masked, for example
                        // "13812345678" becomes "138****5678", and then the suffix is added. Empty
                        // content keeps the earlier text.
                        audienceNameTv.text =
                            (if (content.matches("^1\\d{10}\$".toRegex())) content.replace("(\\d{3})\\d{4}(\\d{3})".toRegex(),
                                "$1****$2") else content) + "来了"
                    }
                }
                2 -> {//购买
                    // setCompoundDrawables draws nothing unless bounds are set, so the icon's
                    // minimum size is used.
                    cartIcon.setBounds(0, 0, cartIcon.minimumWidth, cartIcon.minimumHeight)
                    audienceNameTv.compoundDrawablePadding = DensityUtils.dpToPx(2F)
                    audienceNameTv.setCompoundDrawables(cartIcon, null, null, null)
                    tagTv.visibility = View.GONE
                    audienceNameTv.text = content
                    rootView.background =
                        DisplayUtils.getDrawable(R.drawable.audience_shopping)
                }
                3 -> {//关注
                    audienceNameTv.setCompoundDrawables(null, null, null, null)
                    tagTv.visibility = View.GONE
                    audienceNameTv.text = content
                    rootView.background =
                        DisplayUtils.getDrawable(R.drawable.audience_follow)
                }
            }
        }
    }

    private fun createSlideIn(view: View, timeMs: Long): ObjectAnimator {
        // Starts 300 px left of the layout position, and the interpolator overshoots past 0 before
        // it settles.
        val translation = ObjectAnimator.ofFloat(view, "translationX", -300f, 0f)
            .setDuration(timeMs)
        translation.interpolator = OvershootInterpolator()
        return translation
    }

    private fun onGroupFinished(group: ViewGroup) {
        if (group == upView) {//动画结束
            enabled = true
        }
        showNext()
    }

    private fun showNext() {
        if (!enabled) {//消息通知显示处于运动中，不做处理
            return
        }
        playNext(upView, animatorSet)
    }

    private fun pauseFor(group: ViewGroup) {
        if (group == upView) {//消息通知显示开始
            enabled = false
        }
    }

    /**
     * If the class is idle, the new message starts playing at once.
     */
    fun enqueue(message: Any) {
        messageQueue.add(message)
        showNext()
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Returns the live queue rather than a copy, so a caller's changes affect what plays next.
     */
    fun getMessageQueue(): LinkedList<Any> {
        return messageQueue
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancel runs before removeAllListeners, so the registered end listener still receives the
        // cancel.
        animatorSet.cancel()
        animatorSet.removeAllListeners()
    }

}
