package com.hikvision.hikconnect.sdk.app

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hikvision.hikconnect.sdk.main.RootActivity
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.LoadingDialog
import unnamed.PermissionCallback3
import unnamed.R

/**
 * Base of the app's pages: toasts, one waiting dialog at a time, and the Rx subscriptions that
 * end with the page.
 */
open class BaseActivity : RootActivity() {

    private val disposables = CompositeDisposable()

    private var loadingDialog: LoadingDialog? = null

    private var permissionCallback: PermissionCallback3? = null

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
        if (isFinishing) return
        loadingDialog = LoadingDialog(this, R.style.hc_waiting_dialog).apply {
            setCancelable(false)
            setMessage(text)
            show()
        }
    }

    open fun dismissWaitingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun dismissWaitDialog() = dismissWaitingDialog()

    fun showWaitDialog() = showWaitingDialog()

    fun intent2activity(cls: Class<*>) = startActivity(Intent(this, cls))

    fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Calls [callback] with the permissions granted, asking the user for those not granted yet:
     * denied ones go to onPermissionDenied, "never ask again" to onPermissionDeniedPermanently.
     */
    fun checkAndRequestPermission(callback: PermissionCallback3, vararg permissions: String) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(permissions.toList())
            callback.onRequestFinished()
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallback
        if (requestCode != REQUEST_PERMISSIONS || callback == null) return
        permissionCallback = null
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            denied.isEmpty() -> callback.onPermissionGranted(permissions.toList())
            denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(this, it) } -> callback.onPermissionDeniedPermanently()
            else -> callback.onPermissionDenied(denied)
        }
        callback.onRequestFinished()
    }

    fun hideInputMethod() {
        val token = currentFocus?.windowToken ?: window.decorView.windowToken
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissWaitingDialog()
        disposables.dispose()
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 0x5043
    }
}
