package com.hikvision.hikconnect.sdk.app

import com.hikvision.hikconnect.sdk.main.RootFragment
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's fragments. The waiting dialog is the activity's when it is a BaseActivity;
 * subscriptions end with the fragment.
 */
open class BaseFragment : RootFragment() {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun showToast(resId: Int) = Utils.showToast(context, resId)

    open fun showToast(content: String) = Utils.showToast(context, content)

    open fun showToast(resId: Int, errorCode: Int) = Utils.showToast(context, getString(resId) + " (" + errorCode + ")")

    open fun showWaitingDialog() = showWaitingDialog(null)

    open fun showWaitingDialog(text: String?) {
        (activity as? BaseActivity)?.showWaitingDialog(text)
    }

    open fun dismissWaitingDialog() {
        (activity as? BaseActivity)?.dismissWaitingDialog()
    }

    /** Takes this fragment off the page that holds it. */
    fun closePage() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
