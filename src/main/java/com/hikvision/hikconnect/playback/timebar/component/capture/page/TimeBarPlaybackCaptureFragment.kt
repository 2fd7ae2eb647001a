/*
 * Shows a thumbnail of the latest playback capture and opens the album list when tapped. After the
 * content view is created, and again after each successful capture callback, initViews reads the
 * captured file path from the controller. It decodes a small bitmap on the IO scheduler and sets
 * it on the main thread only while the fragment is visible. The same pass shows a one-time capture
 * tip, chosen by the `visible` flag, and sets the capture layout's bottom margin from that flag; a
 * tap navigates away and then finishes the page.
 */
package com.hikvision.hikconnect.playback.timebar.component.capture.page

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.sdk.util.ImageUtils
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.Observable
import java.io.File
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.IoScheduler
import unnamed.Logger
import unnamed.MainThreadScheduler
import unnamed.PictureCaptureHandler
import unnamed.PlayCaptureCallback
import unnamed.R
import unnamed.ViewIds

@Deprecated(message = "使用ShareCaptureFragment")
class TimeBarPlaybackCaptureFragment : ComponentFragment(), View.OnClickListener {

    private val logTag : String = "PlaybackCapture"

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.time_bar_playback_capture_page,
            container,
            false
        )
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        initViews()

        // Re-running initViews after each capture loads the new file into the thumbnail; it also
        // re-applies the click listener, tip check and margin.
        addCallback(object : PlayCaptureCallback {
            override fun onCaptureSuccess(filePath: String) {
                initViews()
            }
        })

    }

    fun initViews() {
        // The controller must be a PictureCaptureHandler or null, since a non-null controller of
        // any other type makes this cast throw.
        val captureHandler = controller as PictureCaptureHandler?
        val picFilePath = captureHandler?.capturedFilePath
        // A null or empty path skips only the thumbnail; the listener, tip and margin below still
        // run.
        if (!TextUtils.isEmpty(picFilePath)) {
            val file = File(picFilePath!!)
            if (file.exists()) {
                val disposable = Observable.just(picFilePath)
                    .map {
                        // The bitmap is requested at 65 by 46 dp, converted to pixels for the
                        // current screen density.
                        val target: Bitmap = ImageUtils.getBitmap(
                            file,
                            Utils.dpToPx(AppContext.instance.context, 65f),
                            Utils.dpToPx(AppContext.instance.context, 46f)
                        )
                        // Logs the size in KB by integer division, so 30720 bytes logs as 30.
                        Logger.debug(logTag, "initViews afterCompress bitmap size=" + target.byteCount / 1024)
                        target
                    }
                    .subscribeOn(IoScheduler.scheduler)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe({
                        // A result that arrives after the fragment is hidden is dropped instead of
                        // being set on the image.
                        if (isVisible) {
                            view?.findViewById<ImageView>(ViewIds.capture_image)
                                ?.setImageBitmap(it)
                        }
                    }, {

                    })
                // The subscription is handed to autoUnsubscribe rather than kept in a field.
                autoUnsubscribe(disposable)

            }
        }

        // The `!!` throws if the fragment has no view or the layout lacks capture_layout.
        view?.findViewById<FrameLayout>(ViewIds.capture_layout)!!
            .setOnClickListener(this@TimeBarPlaybackCaptureFragment)

        // The capture tip is shown only once
        if (AppPreferences.liveCaptureTip.get() == true) {
            // The flag is cleared before the tip is shown; `visible` picks the landscape tip,
            // otherwise the portrait tip.
            AppPreferences.liveCaptureTip.set(false)
            (if (visible) view?.findViewById<TextView>(ViewIds.landscape_capture_tip) else view?.findViewById<TextView>(ViewIds.portrait_capture_tip))!!
                .visibility = View.VISIBLE
        }

        (view?.findViewById<FrameLayout>(ViewIds.capture_layout)!!.layoutParams as ViewGroup.MarginLayoutParams?)?.run {
            // The bottom margin is 110 dp when `visible` is true and 15 dp otherwise, converted
            // with the fragment's context.
            bottomMargin = Utils.dpToPx(context, if (visible) 110.0f else 15f)
        }
    }

    override fun onClick(v: View?) {
        // FLAG_ACTIVITY_CLEAR_TOP makes navigation clear any activities above an existing album
        // list instance.
        ARouter.getInstance()
            .build("/album/list")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(activity)
        component?.finishPage()
    }
}
