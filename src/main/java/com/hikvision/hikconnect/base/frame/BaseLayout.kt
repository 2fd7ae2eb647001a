/*
 * FrameLayout that observes the hosting activity's lifecycle and passes its events to open hooks
 * that subclasses override. The lifecycle is found only when the view's context is a
 * ComponentActivity; otherwise getLifecycle returns null, no observer is registered and the hooks
 * never run. View calls go to a ViewHelper given that same lifecycle, and on ON_DESTROY the helper
 * is released and the observer removed.
 */
package com.hikvision.hikconnect.base.frame

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import unnamed.BaseView
import unnamed.MessagePresenter
import unnamed.ViewHelper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

@SuppressLint("RestrictedApi")
open class BaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BaseView, LifecycleObserver {

    /**
     * Property initializers run in declaration order, so this runs before the init block and may
     * receive a null lifecycle.
     */
    private val viewHelper = ViewHelper(context, getLifecycle())

    init {
        // An observer added to a lifecycle that is already started receives the missed events up
        // to the current state, so the early hooks still run.
        getLifecycle()?.addObserver(this)
    }

    override fun showWaitingDialog() {
        viewHelper?.showLoadingDialog(null)
    }

    override fun dismissWaitingDialog() {
        viewHelper?.dismissWaitingDialog()
    }

    override fun showToast(resId: Int) {
        viewHelper?.showToast(resId)
    }

    override fun attachPresenter(presenter: MessagePresenter) {
        viewHelper.attachPresenter(presenter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        viewHelper?.release()
        // Unregister this observer from the activity's lifecycle registry
        getLifecycle()?.let {
            val registry = it as LifecycleRegistry
            registry.removeObserver(this)
        }
    }

    /**
     * The as? cast returns null when the context is not itself a ComponentActivity, for example a
     * wrapping context.
     */
    fun getLifecycle(): Lifecycle? {
        return (context as? ComponentActivity)?.lifecycle
    }
}
