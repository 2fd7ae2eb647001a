/*
 * Base fragment that forwards the view-contract calls to a ViewDelegate built in onCreate from the
 * host activity. It collects Rx subscriptions through addDisposable so that all of them are
 * disposed in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.base

import com.hikvision.hikconnect.sdk.main.RootFragment
import android.content.Context
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.util.Utils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.AXProViewContract
import unnamed.CardReaderSettingView
import unnamed.ViewDelegate

open class BaseFragment : RootFragment(), CardReaderSettingView {

    @JvmField
    var viewDelegate : ViewDelegate? = null
    @JvmField
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dismissWaitingDialog() = viewDelegate?.dismissWaitingDialog() ?: Unit

    /**
     * Throws IllegalStateException before onCreate, because viewDelegate is still null then. The
     * other forwarding calls quietly do nothing in that case.
     */
    override fun bindPresenter(presenter: AXProViewContract) = viewDelegate?.bindPresenter(presenter) ?: throw IllegalStateException()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Needs an attached activity, because activity!! throws otherwise. The delegate is tied to
        // the fragment's own lifecycle, not the activity's.
        viewDelegate = ViewDelegate(activity!!, lifecycle)
        super.onCreate(savedInstanceState)
    }

    /**
     * Subscriptions are disposed when the fragment itself is destroyed, not when its view is.
     * Subscriptions made for the view therefore live until the fragment goes.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewDelegate?.onDestroy()
        disposables.dispose()
    }

    override fun getViewContext(): Context? = activity

    override fun showToast(content: String) = viewDelegate?.showToast(content) ?: Unit

    override fun showWaitingDialog() = viewDelegate?.showWaitingDialog(null) ?: Unit

    override fun showToast(resId: Int) = viewDelegate?.context?.let { Utils.showToast(it, it.getString(resId)) } ?: Unit

    override fun showWaitingDialog(text: String?) = viewDelegate?.showWaitingDialog(text) ?: Unit
}
