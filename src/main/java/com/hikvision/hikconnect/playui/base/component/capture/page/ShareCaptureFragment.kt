/*
 * Shows a share panel for a captured picture, with a thumbnail, a tip line, a close button, a tap
 * that opens the album list, and a share action that sends the image to another app. setupViews
 * runs once when the view is created, with no path, so it reads the path from the controller. It
 * runs again from onCaptureSaved with the new file path. Each run sets all the listeners again, so
 * the share action always uses the path from the latest run.
 */
package com.hikvision.hikconnect.playui.base.component.capture.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.roundedDrawable.RoundedImageView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.Utils as CalendarUtils
import java.io.File
import unnamed.AppUtils
import unnamed.CaptureListener
import unnamed.PictureCaptureHandler
import unnamed.R

class ShareCaptureFragment : ComponentFragment() {
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.share_capture_layout, container, false)
    }

    override fun onViewCreated2(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("com.hikvision.hikconnect.EXTRA_THUMBNAIL_FILE_PATH")
        setupViews(null)
        // An anonymous CaptureListener. Only onCaptureSaved touches this fragment, and the other
        // events are forwarded to AppUtils with the listener itself.
        addCallback(object : CaptureListener {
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
            override fun onCaptureSaved(path: String) {
                setupViews(path)
            }
            override fun onInitialized() {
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
        })
    }

    fun setupViews(capturePath: String?) {
        // A passed path wins over the controller's path. For example, onCaptureSaved("/a/new.jpg")
        // shows new.jpg even if the controller still reports an older file.
        val path: String? = capturePath ?: (controller as PictureCaptureHandler?)?.captureFilePath
        if (!path.isNullOrEmpty()) {
            (view?.findViewById<View>(R.id.iv_capture) as RoundedImageView?)?.setImageURI(Uri.fromFile(File(path)))
        }
        // The tip is formatted with the name of the Mine tab as its argument. If there is no
        // context, tips is null and the text view is set to no text.
        val tips = context?.getString(R.string.playback_save_pic_tips, context?.getString(R.string.tab_mine) ?: "")
        (view!!.findViewById<View>(R.id.tv_tip) as TextView).text = tips
        (view!!.findViewById<View>(R.id.btn_close) as ImageButton).setOnClickListener({ component?.hideByView() })
        (view!!.findViewById<View>(R.id.iv_tag_video) as ImageView).visibility = View.GONE
        (view!!.findViewById<View>(R.id.iv_capture) as RoundedImageView).setOnClickListener({
            ARouter.getInstance().build("/album/list").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this.activity)
            component?.hideByView()
        })
        (view!!.findViewById<View>(R.id.ll_share) as LinearLayoutCompat).setOnClickListener({
            // Cancel the runnable still pending on the component's handler
            val playComponent = component
            // Removes the runnable stored in hideRunnable from the component's handler and sets
            // the field to null, so it will not run after the share starts and a later check sees
            // nothing pending.
            if (playComponent != null) {
                val runnable = playComponent.hideRunnable
                if (runnable != null) {
                    playComponent.handler.removeCallbacks(runnable)
                    playComponent.hideRunnable = null
                }
            }
            // The path is captured when the listener is set. A null or empty path shows a failure
            // toast instead of sharing.
            if (path != null && path.isNotEmpty()) {
                // The authority is the package name plus ".fileprovider", and it must match the
                // provider declared for the app. getUriForFile throws if the file lies outside
                // that provider's configured paths.
                val filePath = if (TextUtils.isEmpty(path)) null else FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", File(path))
                if (filePath != null) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_STREAM, filePath)
                    // The read grant lets the receiving app open the content URI without having
                    // storage access.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                }
            } else {
                Utils.showToast(it.getContext(), R.string.hc_public_operational_fail)
            }
        })
        // Only when visible is true, the share window's end and bottom margins change in place to
        // 70dp and 50dp. This needs share_window_layout to be a LinearLayout whose parent uses
        // RelativeLayout params.
        if (visible) {
            context?.let {
                var rl: RelativeLayout.LayoutParams = (view?.findViewById<View>(R.id.share_window_layout) as LinearLayout).layoutParams as RelativeLayout.LayoutParams
                rl.marginEnd = CalendarUtils.dp2px(it, 70f)
                rl.bottomMargin = CalendarUtils.dp2px(it, 50f)
            }
        }
    }
}
