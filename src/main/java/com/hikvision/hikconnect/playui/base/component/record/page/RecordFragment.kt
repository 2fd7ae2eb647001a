/*
 * Shows the preview area for a saved recording: a watermark, a tip text and a thumbnail loaded
 * from the record controller's file path, and it opens the album list when that area is tapped.
 * updateViews runs once when the content view is created and again each time the player reports a
 * saved recording through the registered PlaybackListener. A stored preference flag lets the tip
 * appear only while it is still true.
 */
package com.hikvision.hikconnect.playui.base.component.record.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.liveplay.mainlive.component.record.page.MainRecordFragment
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import java.io.File
import unnamed.AppPreferences
import unnamed.PlayerCallback
import unnamed.R
import unnamed.RecordController

abstract class RecordFragment : ComponentFragment(), View.OnClickListener {

    override fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?) {
        updateViews()
        addCallback(PlaybackListener())
    }

    private fun updateViews() {
        // The instance must be a MainRecordFragment; every view below is looked up on its root
        // view, and each lookup is skipped when that root view is null.
        val fragment: Fragment = this as MainRecordFragment
        fragment.view?.findViewById<View>(R.id.capture_water_mark)?.isVisible = true
        fragment.view?.findViewById<TextView>(R.id.portrait_capture_tip)?.setText(R.string.live_record_tip)
        fragment.view?.findViewById<TextView>(R.id.landscape_capture_tip)?.setText(R.string.live_record_tip)
        val filePath = (controller as RecordController?)?.filePath
        // An empty or null controller path leaves the previous thumbnail in place.
        if (!TextUtils.isEmpty(filePath)) {
            fragment.view?.findViewById<ImageView>(R.id.capture_image)?.setImageURI(Uri.fromFile(File(filePath)))
        }
        fragment.view?.findViewById<ViewGroup>(R.id.capture_layout)?.setOnClickListener(this)
        // The capture tip is shown only once
        var show: Boolean? = AppPreferences.liveCaptureTip.get()
        // Null and false both skip the tip; the flag is cleared before the tip is shown, so later
        // calls never show it again.
        if (show == true) {
            AppPreferences.liveCaptureTip.set(false)
            // When visible is true the landscape tip is used, otherwise the portrait one.
            if (visible) {
                fragment.view?.findViewById<TextView>(R.id.landscape_capture_tip)?.isVisible = true
            } else {
                fragment.view?.findViewById<TextView>(R.id.portrait_capture_tip)?.isVisible = true
            }
        }
    }

    private inner class PlaybackListener : PlayerCallback {
        override fun onRecordSaved(thumbnailPath: String?, recordPath: String?, success: Boolean) {
            updateViews()
        }
    }


    override fun onClick(v: View?) {
        //目前只有截图按钮会有这个，只考虑这一种情况
        ARouter.getInstance().build("/album/list")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(activity)
        // After starting navigation, the component's setVisible is called, as the close paths in
        // ShareRecordFragment also do.
        mComponent?.setVisible()
    }
}
