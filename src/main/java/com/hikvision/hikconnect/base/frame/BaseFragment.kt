/*
 * Base fragment that passes view calls to a ViewHelper created with the host activity in onCreate.
 * It collects subscriptions and disposes them in onDestroy, not onDestroyView, so they can outlive
 * the fragment's view.
 */
package com.hikvision.hikconnect.base.frame

import com.hikvision.hikconnect.sdk.main.RootFragment
import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import unnamed.BaseView
import unnamed.MessagePresenter
import unnamed.ViewHelper
import io.reactivex.disposables.Disposable

open class BaseFragment : RootFragment(), BaseView {

    /**
     * Protected so subclasses can add to it directly as well as through addDisposable.
     */
    protected val disposables = CompositeDisposable()

    private var viewHelper: ViewHelper? = null

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewHelper = ViewHelper(requireActivity(), lifecycle)
        super.onCreate(savedInstanceState)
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

    open fun showToast(content: String) {
        viewHelper?.showTextToast(content)
    }

    override fun attachPresenter(presenter: MessagePresenter) {
        // Throws IllegalStateException if called before onCreate has created the helper.
        viewHelper?.attachPresenter(presenter) ?: throw IllegalStateException()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHelper?.release()
        disposables.dispose()
    }
}
