package com.hikvision.hikconnect.sdk.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks

/** Small helpers the pages share: error texts with their code, toasts, whether the app is in front. */
object UtilTemp {

    /** The resource text with the code behind it, e.g. "Play failed (12345)"; a code of 0 adds nothing. */
    @JvmStatic
    fun getErrorTip(context: Context, @StringRes resId: Int, errorCode: Int): String {
        val text = context.getString(resId)
        return if (errorCode != 0) "$text ($errorCode)" else text
    }

    /** The app is in front while one of its activities is started. */
    @JvmStatic
    fun isAppForeground(): Boolean = MyActivityLifecycleCallbacks.activityCount > 0

    /** Shows the page's waiting dialog with [text] (none for an empty one). */
    @JvmStatic
    fun showWaitingDialog(context: Context, text: String?) {
        (context as? BaseActivity)?.showWaitingDialog(text?.ifEmpty { null })
    }

    /** Dismisses the page's waiting dialog. */
    @JvmStatic
    fun dismissWaitingDialog(context: Context) {
        (context as? BaseActivity)?.dismissWaitingDialog()
    }

    @JvmStatic
    fun showToast(context: Context, text: CharSequence?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
