/*
 * Holds the view a presenter drives, exposed both as a Kotlin property and as a Java field, and
 * sets or clears both together on attach and detach.
 */
package vip.jpark.app.baseui.ui.base

import android.content.Context
import vip.jpark.app.common.base.status.StatusHost

open class BasePresenter<T : ContextProvider> : ContextAware<T> {
    var view: T? = null
        private set

    /** The attached view for Java presenters; null before attachView and after detachView. */
    @JvmField
    protected var mView: T? = null

    open fun attachView(view: T) {
        this.view = view
        mView = view
    }

    open fun detachView() {
        view = null
        mView = null
    }

    /**
     * Requires an attached view: after detachView, or before attachView, this throws a
     * NullPointerException.
     */
    final override fun getContext(): Context {
        return view!!.getContext()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A view that is not a StatusHost, or a detached view, is left unchanged.
     */
    protected fun showLoading() {
        if (view is StatusHost) {
            (view as StatusHost).setViewStatus(2)
        }
    }

    protected fun showContent() {
        if (view is StatusHost) {
            (view as StatusHost).setViewStatus(0)
        }
    }
}
