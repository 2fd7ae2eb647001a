/*
 * Shows the newest captured picture as a tappable thumbnail that opens the album list, and shows a
 * capture tip once. When the view is created, setupViews fills the thumbnail from the controller's
 * capture file path, and then a CaptureCallback is registered. When a capture is saved, that
 * callback runs setupViews again so the thumbnail is reloaded. The other player events go straight
 * to AppUtils, passing the callback object itself.
 */
package com.hikvision.hikconnect.playui.base.component.capture.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import java.io.File
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.CaptureListener
import unnamed.PictureCaptureHandler
import unnamed.R

abstract class CaptureFragment : ComponentFragment(), View.OnClickListener {

    /** Whether the page shows above the landscape bottom bar. */
    val showBottomBar: Boolean get() = visible

    override fun onViewCreated2(view: View, savedInstanceState: Bundle?) {
        setupViews()
        addCallback(CaptureCallback(this))
    }

    fun setupViews() {
        // A null controller, or a null or empty path, leaves the image unchanged. The cast fails
        // if the controller is not a PictureCaptureHandler.
        val path = (controller as PictureCaptureHandler?)?.captureFilePath
        if (!TextUtils.isEmpty(path)) {
            (view?.findViewById<View>(R.id.capture_image) as ImageView?)?.setImageURI(Uri.fromFile(File(path)))
        }
        // This is set again on every setupViews call, which just replaces the same listener with
        // the fragment.
        view?.findViewById<ViewGroup>(R.id.capture_layout)?.setOnClickListener(this)
        // The capture tip is shown only once
        if (AppPreferences.liveCaptureTip.get() == true) {
            // The flag is cleared before the tip shows, so later calls from onCaptureSaved never
            // show it again.
            AppPreferences.liveCaptureTip.set(false)
            // When visible is true the landscape tip is shown; otherwise the portrait tip is
            // shown.
            val tipView = if (visible) view?.findViewById<TextView>(R.id.landscape_capture_tip) else view?.findViewById<TextView>(R.id.portrait_capture_tip)
            tipView?.setVisibility(View.VISIBLE)
        }
    }

    override fun onClick(v: View) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an album activity already in the task and clears the
        // activities above it. The component is hidden after navigation starts.
        ARouter.getInstance().build("/album/list").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(activity)
        component?.hideByView()
    }

    /**
     * Holds the fragment only so onCaptureSaved can refresh its views. Every other event is handed
     * to AppUtils with the callback itself, not the fragment.
     */
    class CaptureCallback(private val fragment: CaptureFragment) : CaptureListener {
        override fun onInitialized() {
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
        override fun onSoundChanged(isMute: Boolean) {
            AppUtils.setFlagIb(this, isMute)
        }
        override fun onStateChanged(state: Int) {
            AppUtils.setSizeIb2(this, state)
        }
        override fun onSizeChanged(w: Int, h: Int) {
            AppUtils.setDimensionsIb(this, w, h)
        }
        override fun onErrorMessage(errorCode: Int, errorMsg: String) {
            AppUtils.setFlagIbWithText(this, errorCode, errorMsg)
        }
        override fun onRecordStart() {
            AppUtils.stopIbCleanup(this)
        }
        override fun onRecordStop() {
            AppUtils.clearFlagIb(this)
        }
        override fun onRecordComplete() {
            AppUtils.resetLayoutIb(this)
        }
        override fun onCaptureSaved(path: String) {
            fragment.setupViews()
        }
    }
}
