/*
 * Defines an abstract play-window overlay that shows the latest capture as a thumbnail, and it
 * registers itself for capture and play events when it is built. Subclasses supply the views
 * through the abstract properties. initLayout sets the content and hides the record icon and the
 * watermark. initViews decodes a small bitmap on an IO thread and sets it on the main thread. It
 * also shows the tip once, shows the capture layout and hides the component after three seconds.
 * Most events go to AppUtils, and a saved capture goes to AppUtils.handleCaptureSaved.
 */
package com.hikvision.hikconnect.playui.base.component.capture.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.sdk.util.ImageUtils
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.Observable
import java.io.File
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.CaptureListener
import unnamed.Logger2
import unnamed.PictureCaptureHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R

abstract class CapturePlayView(context: Context) : ComponentPlayView(context), CaptureListener {
    val TAG: String = "CapturePlayView"

    init {
        // This runs during construction, so every CaptureListener override below gets events from
        // then on.
        addCallback(this)
    }

    /**
     * This must be called before the abstract view properties are used here. Tapping the image
     * layout opens the album list and then hides the component for this view's playSource.
     */
    fun initLayout(layoutId: Int) {
        setContentView(layoutId)
        recordIcon?.setVisibility(View.GONE)
        captureWaterMark?.setVisibility(View.GONE)
        captureTip?.setText(R.string.live_capture_tip)
        captureImageLayout?.setOnClickListener {
            ARouter.getInstance().build("/album/list").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this.context)
            component.hideByPlaySource(playSource)
        }
    }

    override fun initViews() {
        super.initViews()
        val path: String? = getController()?.captureFilePath
        // Nothing is decoded when the path is null or empty or the file is missing, so
        // captureImage keeps its current content.
        if (!TextUtils.isEmpty(path)) {
            val file: File = File(path!!)
            if (file.exists()) {
                // Decode a small thumbnail off the main thread
                val thumbnailDisposable = Observable.just(path)
                        .map {
                            // The decode target is 100dp by 56dp. The log shows size in whole
                            // kilobytes using integer division, so a byteCount of 22400 logs 21.
                            val bitmap: Bitmap = ImageUtils.getBitmap(file, Utils.dp2px(AppContext.instance.context, 100f), Utils.dp2px(AppContext.instance.context, 56f))
                            Logger2.d(TAG, "initViews afterCompress bitmap size=" + bitmap.byteCount / 1024)
                            bitmap
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ capturedBitmap ->
                            run {
                                // The bitmap is applied only while the owning fragment is visible,
                                // so a decode that finishes late does not update a hidden screen.
                                if (getComponent().getFragment().isVisible()) {
                                    captureImage?.setImageBitmap(capturedBitmap)
                                }
                            }
                        }) { }
                // The subscription is added to the fragment's disposables. The empty error
                // consumer above drops decode failures and leaves the thumbnail unchanged.
                getComponent().getFragment().addDisposable(thumbnailDisposable)
            }
        }
        // The thumbnail itself has the same album action as the image layout set in initLayout.
        captureImage?.setOnClickListener {
            ARouter.getInstance().build("/album/list").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context)
            component.hideByPlaySource(playSource)
        }
        // The capture tip is shown only once
        if (AppPreferences.liveCaptureTip.get() == true) {
            // The preference is cleared before the tip shows, so the tip appears on only one
            // initViews call.
            AppPreferences.liveCaptureTip.set(false)
            captureTip?.setVisibility(View.VISIBLE)
        }
        captureLayout?.setVisibility(View.VISIBLE)
        // The capture layout hides itself after 3000 ms, whatever the user does in the meantime.
        captureLayout?.postDelayed({ component.hideByPlaySource(playSource) }, 3000)
    }

    override fun onPlayPrepared() {
        AppUtils.releaseIb(this)
    }

    override fun onPlayEnd() {
        AppUtils.clearFlagIb2(this)
    }

    override fun onPlayReady() {
        AppUtils.resetStateIb2(this)
    }

    override fun onPlayPause() {
        AppUtils.resetStateIb3(this)
    }

    override fun onPlayResume() {
        AppUtils.resetVisibilityIb(this)
    }

    override fun onPlayStop() {
        AppUtils.resetAnimatorIb(this)
    }

    override fun onPlayError(code: Int) {
        AppUtils.setSizeIb(this, code)
    }

    override fun onSoundChanged(isOpenSound: Boolean) {
        AppUtils.setFlagIb(this, isOpenSound)
    }

    override fun onStateChanged(state: Int) {
        AppUtils.setSizeIb2(this, state)
    }

    override fun onErrorMessage(errorCode: Int, errorMsg: String) {
        AppUtils.setFlagIbWithText(this, errorCode, errorMsg)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        AppUtils.setDimensionsIb(this, width, height)
    }

    override fun onRecordComplete() {
        AppUtils.resetLayoutIb(this)
    }

    override fun onCaptureSaved(path: String) {
        // Unlike the fragments, which reload their own views, this passes the view and the new
        // path to AppUtils.
        AppUtils.handleCaptureSaved(this, path)
    }

    override fun onRecordStart() {
        AppUtils.stopIbCleanup(this)
    }

    override fun onInitialized() {
    }

    override fun onRecordStop() {
        AppUtils.clearFlagIb(this)
    }

    abstract val captureImage: ImageView?
    abstract val captureImageLayout: ViewGroup?
    abstract val captureLayout: ViewGroup?
    abstract val captureTip: TextView?
    abstract val recordIcon: ImageView?
    abstract val captureWaterMark: ImageView?
    final override fun getController(): PictureCaptureHandler? {
        return super.getController() as PictureCaptureHandler?
    }
}
