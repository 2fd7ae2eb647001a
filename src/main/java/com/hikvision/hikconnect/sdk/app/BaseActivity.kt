/*
 * Base page offering toast helpers, one waiting dialog held in loadingDialog, and a
 * CompositeDisposable for Rx subscriptions. Every show path goes through showWaitingDialog(text),
 * which dismisses the current dialog before it makes a new one; onDestroy dismisses whatever is
 * open and disposes every subscription added through addDisposable.
 */
package com.hikvision.hikconnect.sdk.app

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.inputmethod.InputMethodManager
import com.hikvision.hikconnect.sdk.main.RootActivity
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.LoadingDialog
import unnamed.R

/**
 * Base of the app's pages: toasts, one waiting dialog at a time, and the Rx subscriptions that
 * end with the page.
 */
open class BaseActivity : RootActivity() {

    /**
     * Once disposed in onDestroy, this CompositeDisposable disposes any subscription added later
     * at once instead of keeping it.
     */
    private val disposables = CompositeDisposable()

    private var loadingDialog: LoadingDialog? = null

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun showToast(resId: Int) = Utils.showToast(this, resId)

    open fun showToast(content: String) = Utils.showToast(this, content)

    /** The message with the server's error code after it. */
    open fun showToast(resId: Int, errorCode: Int) = Utils.showToast(this, getString(resId) + " (" + errorCode + ")")

    open fun showWaitingDialog() = showWaitingDialog(null)

    /** Replaces any waiting dialog that is open. */
    open fun showWaitingDialog(text: String?) {
        dismissWaitingDialog()
        // A finishing page gets no dialog, and loadingDialog stays null from the dismissal above.
        if (isFinishing) return
        loadingDialog = LoadingDialog(this, R.style.hc_waiting_dialog).apply {
            // Back does not close it; only dismissWaitingDialog does.
            setCancelable(false)
            setMessage(text)
            show()
        }
    }

    /** A waiting dialog that Back closes, calling onCancel. */
    fun showCancelableWaitingDialog(text: String?, onCancel: () -> Unit) {
        showWaitingDialog(text)
        // Null when the page was finishing, so in that case no dialog shows and onCancel is never
        // set.
        loadingDialog?.apply {
            setCancelable(true)
            setOnCancelListener { onCancel() }
        }
    }

    open fun dismissWaitingDialog() {
        loadingDialog?.dismiss()
        // Clearing the field makes a repeated dismiss do nothing.
        loadingDialog = null
    }

    fun dismissWaitDialog() = dismissWaitingDialog()

    fun showWaitDialog() = showWaitingDialog()

    fun intent2activity(cls: Class<*>) = startActivity(Intent(this, cls))

    fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun hideInputMethod() {
        // Without a focused view, the decor view's window token is used instead.
        val token = currentFocus?.windowToken ?: window.decorView.windowToken
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissWaitingDialog()
        disposables.dispose()
    }
}
