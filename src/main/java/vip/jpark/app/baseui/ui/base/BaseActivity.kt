/*
 * Wires an optional presenter into the screen lifecycle: onCreate builds and attaches it,
 * optionally registers with EventBus, sets the content, then runs initView, initData and
 * initListener in that order. onDestroy undoes the registration and detaches the presenter. The
 * init hooks and content sources are delegated to ActivityUtils. Subclasses change behaviour
 * through isEventBusEnabled, isLoginRequired and createPresenter.
 */
package vip.jpark.app.baseui.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import core.app.common.base.activity.ActivityContract
import core.app.common.base.activity.ActivityUtils
import core.app.common.base.activity.AppActivity
import core.app.common.base.activity.AppStatus
import app.route.RouteNavigator
import org.greenrobot.eventbus.EventBus
import vip.jpark.app.common.uitls.AppGlobals
import vip.jpark.app.common.uitls.UserCache

abstract class BaseActivity<T> : AppActivity(), ActivityContract, ContextProvider {
    @JvmField
    protected var presenter: T? = null

    fun getPresenter(): T? = presenter

    /**
     * Only presenters extending BasePresenter are attached, and the unchecked cast relies on this
     * activity being a ContextProvider.
     */
    private fun attachPresenter() {
        if (presenter is BasePresenter<*>) {
            (presenter as BasePresenter<ContextProvider>).attachView(this)
        }
    }

    private fun detachPresenter() {
        if (presenter is BasePresenter<*>) {
            (presenter as BasePresenter<*>).detachView()
        }
    }

    /**
     * A retry re-runs the presenter's onStart, so a presenter that loads there reloads its data.
     */
    override fun onRetry() {
        if (presenter is BasePresenter<*>) {
            (presenter as BasePresenter<*>).onStart()
        }
    }

    override fun initData() {
        ActivityUtils.initData(this)
    }

    override fun initListener() {
        ActivityUtils.initListener(this)
    }

    override fun getLayoutId(): Int = ActivityUtils.layoutId(this)

    override fun getContentView(): View? = ActivityUtils.contentView(this)

    override fun getContext(): Context {
        return this
    }

    override fun initView() {
        ActivityUtils.initView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created and attached before any view setup, so the init hooks can
        // already call into it.
        presenter = createPresenter()
        attachPresenter()
        if (isEventBusEnabled) {
            EventBus.getDefault().register(this)
        }
        // A non-null content view wins over getLayoutId.
        val view = getContentView()
        if (view != null) {
            setContentView(view)
        } else {
            setContentView(getLayoutId())
        }
        initView()
        initData()
        initListener()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }
        detachPresenter()
    }

    override fun onResume() {
        super.onResume()
        // The redirect to the main route happens once per setting of AppStatus.close, because the
        // flag is cleared right after and later resumes skip it.
        if (isLoginRequired && !UserCache.getInstance().isLoggedIn && AppStatus.close) {
            RouteNavigator.open("/app/main_act")
            AppStatus.close = false
        }
    }

    protected open val isEventBusEnabled: Boolean
        protected get() = false

    protected open fun createPresenter(): T {
        return AppGlobals.createSuperclassArgInstance(this)
    }

    protected open val isLoginRequired: Boolean
        protected get() = false
}
