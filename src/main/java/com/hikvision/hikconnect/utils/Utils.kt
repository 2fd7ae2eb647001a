/*
 * Stateless helpers for toasts, dp conversion, screen size, parsing checks, package lookups and
 * system bars. Most methods accept a null Context: the metric helpers fall back to the system
 * resources, and the others return an empty or false result. Toasts requested off the main thread
 * are re-posted to it.
 */
package com.hikvision.hikconnect.utils

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.security.MessageDigest

/**
 * Small helpers shared by the whole app: toasts, sizes in dp, screen facts and a few checks.
 */
object Utils {

    @JvmStatic
    fun showToast(context: Context?, resId: Int) {
        // A null context drops the toast.
        context ?: return
        showToast(context, context.getText(resId))
    }

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) {
        // A null or empty text shows nothing.
        if (context == null || text.isNullOrEmpty()) return
        // Callers toast from worker threads too (the test pages' requests): shown on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The re-posted call runs on the main looper, passes the check and then shows the
            // toast.
            Handler(Looper.getMainLooper()).post { showToast(context, text) }
            return
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToastMessage(context: Context?, text: CharSequence?) = showToast(context, text)

    @JvmStatic
    fun showToastText(context: Context?, text: CharSequence?) = showToast(context, text)

    /**
     * Without a context, Resources.getSystem() provides the display metrics.
     */
    private fun density(context: Context?): Float =
        (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density

    /**
     * Adding 0.5f rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = (dp * density(context) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dip2px(context, dp)

    /**
     * The Int overload converts to Float, so 10 and 10f give the same result.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = dip2px(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dip2px(context, dp)

    /** A size given on a 1000-unit wide design, in pixels of this screen's width. */
    @JvmStatic
    fun fitThousand(context: Context?, value: Float): Int = (getScreenWidth(context) * value / 1000f + 0.5f).toInt()

    /**
     * widthPixels is the width in pixels of the display metrics of the context, or of the system
     * when no context is given.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.heightPixels

    /** Work on the io scheduler, results on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(upstream: Observable<T>): Observable<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * use closes the stream after all of its bytes are read; the bytes are decoded as UTF-8.
     */
    @JvmStatic
    fun readString(input: InputStream): String = input.use { String(it.readBytes(), Charsets.UTF_8) }

    /**
     * Only ASCII digits count, so "-1", "1.5", "" and null all give false.
     */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    @JvmStatic
    fun isIpAddress(text: String?): Boolean {
        val parts = text?.split('.') ?: return false
        return parts.size == 4 && parts.all { isNumeric(it) && it.length <= 3 && it.toInt() <= 255 }
    }

    /** Whether an app of this package is installed. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        packageName ?: return false
        return try {
            // getPackageInfo throws NameNotFoundException when no package has this name, and that
            // gives false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * A null context gives "".
     */
    @JvmStatic
    fun getVersionName(context: Context?): String =
        context?.run { packageManager.getPackageInfo(packageName, 0).versionName } ?: ""

    /**
     * Phones report a screen size class of normal or small; large and xlarge count as a pad.
     */
    @JvmStatic
    fun isPad(context: Context?): Boolean = context != null &&
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Reads ANDROID_ID from the secure settings; a null context gives "".
     */
    @JvmStatic
    fun getDeviceId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    /**
     * Cancels every notification this app has posted.
     */
    @JvmStatic
    fun clearNotifications(context: Context?) {
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }

    /** A 16-byte AES key drawn from the seed: the first half of its SHA-256. */
    @JvmStatic
    fun generateKey(seed: String?): ByteArray =
        MessageDigest.getInstance("SHA-256").digest((seed ?: "").toByteArray()).copyOf(16)

    /** Colours the status and navigation bars; a light style turns their icons dark. */
    @JvmStatic
    fun setSystemBarColors(activity: Activity?, statusBarColor: Int, navBarColor: Int, lightStyle: Boolean) {
        // A null activity leaves the bars unchanged.
        val window = activity?.window ?: return
        // The translucent flags are cleared, and the draw-background flag below is set, so that
        // the colours set at the end take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The visibility flags are replaced outright. The light style sets dark icons on both
        // bars, while the other style sets only LAYOUT_STABLE, which clears any light flags.
        window.decorView.systemUiVisibility = if (lightStyle)
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navBarColor
    }
}
