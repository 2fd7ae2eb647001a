/*
 * Base activity that colors the system bars before the superclass onCreate runs, and passes the
 * shared view calls (waiting dialog, toasts, presenter attach) to a ViewHelper tied to its
 * lifecycle. Subclasses choose the bar colors and light or dark icons by overriding the three
 * style hooks, which onCreate reads once. Subscriptions added through addDisposable are disposed
 * together in onDestroy, after the helper is released.
 */
package com.hikvision.hikconnect.base.frame

import com.hikvision.hikconnect.sdk.main.RootActivity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import io.reactivex.disposables.CompositeDisposable
import unnamed.BaseView
import unnamed.MessagePresenter
import unnamed.PermissionCallback3
import unnamed.R
import unnamed.ViewHelper
import io.reactivex.disposables.Disposable

open class BaseActivity : RootActivity(), BaseView {

    /**
     * Filled by addDisposable and disposed once in onDestroy; a disposable added after that is
     * disposed at once by CompositeDisposable.
     */
    private val disposables = CompositeDisposable()

    private var viewHelper: ViewHelper? = null

    open fun getStatusBarColor(): Int =
        resources.getColor(R.color.hc_v4_title_bg)

    open fun getNavBarColor(): Int = Color.WHITE

    open fun isSystemUiLightStyle(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is created first; until then every delegating method below does nothing and
        // attachPresenter throws.
        viewHelper = ViewHelper(this, lifecycle)
        val statusColor = getStatusBarColor()
        val navColor = getNavBarColor()
        val lightMode = isSystemUiLightStyle()
        window.apply {
            // Translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so that
            // the bar colors set below take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            val decorView = this.decorView
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // On this one model only the status bar is styled: the light navigation bar flag is
            // left out and the navigation bar color is not set.
            if (Build.MODEL == "VIE-AL10") {
                decorView.systemUiVisibility =
                    if (lightMode) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                // Assigning systemUiVisibility replaces every flag, so the non-light case
                // (LAYOUT_STABLE only) also clears any earlier light-bar flags.
                decorView.systemUiVisibility =
                    if (lightMode) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                setNavigationBarColor(navColor)
            }
            setStatusBarColor(statusColor)
        }
        super.onCreate(savedInstanceState)
    }


    override fun showWaitingDialog() {
        viewHelper?.showLoadingDialog(null)
    }

    open fun showWaitingDialog(text: String) {
        viewHelper?.showLoadingDialog(text)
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

    /**
     * Throws IllegalStateException if called before onCreate has created the helper.
     */
    override fun attachPresenter(presenter: MessagePresenter) {
        viewHelper?.attachPresenter(presenter) ?: throw IllegalStateException()
    }

    /** Asks for [permissions]; once all are granted, [onPermissionsGranted] hears of them. */
    fun checkAndRequestPermission(vararg permissions: String) = checkAndRequestPermission(object : PermissionCallback3 {
        // Granted permissions are passed on with request code 0; denials are ignored.
        override fun onPermissionGranted(perms: List<String>) = onPermissionsGranted(0, perms.toMutableList())
        override fun onPermissionDenied(perms: List<String>) {}
    }, *permissions)

    open fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * super.onDestroy runs first, then the helper is released and every tracked subscription is
     * disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewHelper?.release()
        disposables.dispose()
    }

}
