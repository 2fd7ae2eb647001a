/*
 * Shows a capture result over the playback picture. When the controller reports a saved picture,
 * the view decodes a small thumbnail off the main thread and shows it if the fragment is still
 * visible. It then points the image tap at the album, shows a one-time tip and positions the
 * capture layout. Three seconds later it hides itself through hideByPlaySource. The taps and the
 * timer all end in hideByPlaySource with this view's play source.
 */
package com.hikvision.hikconnect.playback.linkagemessage.component.capture.playview

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.sdk.util.ImageUtils
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.Observable
import java.io.File
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.AppSchedulers
import unnamed.CaptureListener
import unnamed.IoScheduler
import unnamed.Logger2
import unnamed.PictureCaptureHandler
import unnamed.R

class LinkageMessagePlaybackCapturePlayView(
    playView: Context
) : ComponentPlayView(playView), CaptureListener {

    /**
     * Tag for this view's Logger2 messages.
     */
    private val logTag = "PlaybackCapture"

    /**
     * A null controller yields null, but a non-null controller of another type fails this cast.
     */
    override fun getController(): PictureCaptureHandler? = super.getController() as PictureCaptureHandler?

    init {
        // Registered on its controller, this view hears of the picture that the window saved.
        setCallback(this)
        setContentView(R.layout.linkage_message_playback_record_play_view)
        // The layout is shared with the record view, so the record icon and watermark are hidden
        // here.
        findViewById<ImageView>(R.id.record_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.capture_water_mark).visibility = View.GONE
        findViewById<TextView>(R.id.capture_tip).setText(R.string.live_capture_tip)
        findViewById<FrameLayout>(R.id.capture_image_layout).setOnClickListener(::onCaptureClick)
    }

    /**
     * The path argument is not used. The file comes from the controller's capturedFilePath, and no
     * thumbnail is loaded if that is null, empty or missing on disk. The tip, margin and timer
     * steps below still run in every case.
     */
    override fun onCaptureSaved(path: String) {
        super.onCaptureSaved(path)
        val url = getController()?.capturedFilePath
        if (!url.isNullOrEmpty()) {
            val file = File(url)
            if (file.exists()) {
                // Decodes on IoScheduler and delivers on the main thread, scaled to about 100×56
                // dp. Errors go to an empty handler, so a failed decode leaves the image
                // unchanged.
                val disposable = Observable.just(url)
                    .map {
                        val afterCompress = ImageUtils.getBitmap(
                            file,
                            Utils.dip2px(AppContext.instance.context, 100F),
                            Utils.dip2px(AppContext.instance.context, 56F)
                        )
                        // Size in whole kilobytes by integer division; for example, 23000 bytes
                        // logs 22.
                        Logger2.d(logTag, "initViews afterCompress bitmap size=${afterCompress.byteCount / 1024}")
                        afterCompress
                    }
                    .subscribeOn(IoScheduler.scheduler)
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe({ bitmap ->
                        if (getComponent().getFragment().isVisible) {
                            // Only set while the fragment is visible, so a result arriving after
                            // the page is hidden is dropped.
                            val view = findViewById<ImageView>(R.id.capture_image)
                            view?.setImageBitmap(bitmap)
                        }
                    }, { })
                getComponent().getFragment().addDisposable(disposable)
            }
        }
        findViewById<FrameLayout>(R.id.capture_image_layout).setOnClickListener(::openAlbum)
        // the capture tip is shown only once
        if (AppPreferences.liveCaptureTip.get() == true) {
            AppPreferences.liveCaptureTip.set(false)
            findViewById<TextView>(R.id.capture_tip).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.capture_layout).apply {
            // Bottom margin is 65 dp in landscape and 35 dp in portrait.
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams?
            layoutParams?.bottomMargin = Utils.dip2px(
                this@LinkageMessagePlaybackCapturePlayView.context,
                if (isLandscape()) 65F else 35F
            )
        }
        findViewById<LinearLayout>(R.id.capture_layout).visibility = View.VISIBLE
        // Each saved capture posts its own 3000 ms hide, and earlier posts are not removed.
        findViewById<LinearLayout>(R.id.capture_layout).postDelayed({ resetPlaySource() }, 3000L)
    }

    private fun openAlbum(view: View) {
        ARouter.getInstance().build("/album/list")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(context)
        getComponent().hideByPlaySource(getPlaySource())
    }

    private fun resetPlaySource() {
        getComponent().hideByPlaySource(getPlaySource())
    }

    private fun onCaptureClick(view: View) {
        ARouter.getInstance().build("/album/list")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(context)
        getComponent().hideByPlaySource(getPlaySource())
    }
}
