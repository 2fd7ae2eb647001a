/*
 * Base activity for the module's pages. It creates a ViewDelegate, and the view-contract calls
 * (toasts, waiting dialog, presenter binding) forward to it. Before super.onCreate it fixes the
 * screen orientation and the system-bar colours, and on destroy it disposes the Rx subscriptions
 * it collected. Subclasses change the bar look by overriding getStatusBarColor, getNavBarColor and
 * isSystemUiLightStyle, which onCreate reads once.
 */
package com.hikvision.hikconnect.axiom2.base

import com.hikvision.hikconnect.sdk.main.RootActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.util.Utils
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.AXProViewContract
import unnamed.CardReaderSettingView
import unnamed.R
import unnamed.ViewDelegate

@SuppressLint("Registered")
open class BaseActivity : RootActivity(), CardReaderSettingView {

    /**
     * Null until onCreate runs. While it is null, every forwarding call below does nothing, except
     * bindPresenter, which throws IllegalStateException. Presenters must therefore be created once
     * onCreate has started.
     */
    @JvmField
    var viewDelegate : ViewDelegate? = null

    /**
     * Rx订阅，onDestroy时统一取消
     */
    @JvmField
    val disposables  = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dismissWaitingDialog()  = viewDelegate?.dismissWaitingDialog() ?: Unit

    override fun bindPresenter(presenter: AXProViewContract) = viewDelegate?.bindPresenter(presenter) ?: throw IllegalStateException()

    open fun getStatusBarColor(): Int {
        return resources.getColor(R.color.hc_v4_title_bg)
    }

    open fun getNavBarColor(): Int {
        return Color.WHITE
    }

    open fun isSystemUiLightStyle(): Boolean {
        return false
    }

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before the orientation and window setup and before super.onCreate. The delegate
        // therefore already exists when the superclass runs and when a subclass's own code runs
        // after its super call.
        viewDelegate = ViewDelegate(this, lifecycle)
        // On API 26 the platform rejects a fixed orientation for translucent or floating
        // activities, so on that version the theme is checked first through reflection. Any
        // reflection failure is printed and leaves translucentOrFloating false, which falls
        // through to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            var translucentOrFloating = false
            try {
                val styleableClass = Class.forName("com.android.internal.R" + "\$styleable")
                val styleableWindow = styleableClass.getField("Window")
                        .get(null) as IntArray

                // Reads this activity's theme against the hidden Window styleable and passes it to
                // the hidden static ActivityInfo.isTranslucentOrFloating. Because the method is
                // static, invoke gets null as its receiver.
                val va = obtainStyledAttributes(styleableWindow)
                val isTranslucentOrFloating = ActivityInfo::class.java.getMethod(
                        "isTranslucentOrFloating", TypedArray::class.java)
                isTranslucentOrFloating.isAccessible = true
                translucentOrFloating = isTranslucentOrFloating.invoke(null, va) as Boolean
                isTranslucentOrFloating.isAccessible = false
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }

            if (translucentOrFloating) {
                try {
                    // For a translucent or floating activity, the orientation is set to
                    // unspecified directly in the private mActivityInfo field, not through
                    // requestedOrientation.
                    val mActivityInfo = Activity::class.java.getDeclaredField("mActivityInfo")
                    mActivityInfo.isAccessible = true
                    val activityInfo = mActivityInfo.get(this) as ActivityInfo
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    mActivityInfo.isAccessible = false
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                }

            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            // On every other API level the page is locked to portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // 状态栏颜色
        val statusBarColor = getStatusBarColor()
        // Home栏颜色
        val navBarColor = getNavBarColor()
        // 系统ui是否浅色风格
        val systemUiLightStyle = isSystemUiLightStyle()

        val window = window
        // The translucent bar flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
        // statusBarColor and navigationBarColor only take effect under that setup.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // VIE-AL10 机型单独处理，不设置导航栏
        if (Build.MODEL == "VIE-AL10") {
            // Assigning systemUiVisibility replaces all its flags. The light style therefore drops
            // SYSTEM_UI_FLAG_LAYOUT_STABLE, and the dark style clears any light flag.
            if (systemUiLightStyle) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//白底黑字
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

        } else {

            // On other models the light style also gives dark navigation-bar icons, and the
            // navigation bar takes the colour from getNavBarColor.
            if (systemUiLightStyle) {//白底黑字
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            window.navigationBarColor = navBarColor
        }
        window.statusBarColor = statusBarColor
        // The window is configured before super.onCreate, so it is in place before the superclass
        // builds anything.
        super.onCreate(savedInstanceState)
    }

    /**
     * After the superclass teardown, the delegate is released and every collected subscription is
     * disposed. A disposed CompositeDisposable disposes anything added later straight away, so a
     * late addDisposable call cancels its subscription immediately.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewDelegate?.onDestroy()
        disposables.dispose()
    }

    override fun showToast(content: String) = viewDelegate?.showToast(content) ?: Unit

    override fun showWaitingDialog() = viewDelegate?.showWaitingDialog(null) ?: Unit

    /**
     * Unlike showToast(String), this resolves the string with the delegate's context and shows it
     * through Utils. Nothing happens when the delegate or its context is null.
     */
    override fun showToast(resId: Int) = viewDelegate?.context?.let { Utils.showToast(it, it.getString(resId)) } ?: Unit

    override fun showWaitingDialog(text: String?) = viewDelegate?.showWaitingDialog(text) ?: Unit

    override fun getViewContext(): Context = this

    /**
     * The content of a page that lays its views out in code: a vertical column (older_panel_root) headed by the panel
     * pages' title bar (title_bar), titled [title], with a back button; the page adds its views below it.
     */
    fun titledColumn(title: Int): LinearLayout = LinearLayout(this).apply {
        id = R.id.older_panel_root
        orientation = LinearLayout.VERTICAL
        // this@BaseActivity is needed because inside apply, this is the LinearLayout, which is not
        // a Context.
        addView(TitleBar(this@BaseActivity).apply {
            id = R.id.title_bar
            setTitle(title)
            addBackButton()
        })
    }
}
