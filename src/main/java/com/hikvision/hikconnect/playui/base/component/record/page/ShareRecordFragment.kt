/*
 * Shows a share panel for a saved recording, first reading the thumbnail and record paths from the
 * fragment arguments. setupViews fills the thumbnail, tip, close and share controls from those
 * stored paths, then again with the paths from each onRecordSaved callback, which take precedence
 * when not null. Tapping the thumbnail opens the album list, the close button calls the
 * component's setVisible, and the share row sends the record file through a FileProvider content
 * URI with read permission granted.
 */
package com.hikvision.hikconnect.playui.base.component.record.page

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
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.library.view.roundedDrawable.RoundedImageView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import java.io.File
import unnamed.PlayerCallback
import unnamed.R

class ShareRecordFragment : ComponentFragment() {
    /**
     * Paths from the arguments; the callback never assigns them, so they only act as fallbacks.
     */
    private var thumbnailFilePath: String? = null
    private var recordFilePath: String? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.share_capture_layout, container, false)
    }

    override fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        thumbnailFilePath = arguments?.getString("com.hikvision.hikconnect.EXTRA_THUMBNAIL_FILE_PATH")
        recordFilePath = arguments?.getString("com.hikvision.hikconnect.EXTRA_RECORD_FILE_PATH")
        setupViews()
        addCallback(object : PlayerCallback {
            override fun onRecordSaved(thumbnailPath: String?, recordPath: String?, success: Boolean) {
                setupViews(thumbnailPath, recordPath)
            }
        })
    }

    /**
     * Null defaults make each path fall back to the stored field; for example, a callback with a
     * null thumbnailPath still shows the thumbnail from the arguments.
     */
    private fun setupViews(thumbnailFilePath: String? = null, recordFilePath: String? = null) {
        val thumbnail = thumbnailFilePath ?: this.thumbnailFilePath
        if (!thumbnail.isNullOrEmpty()) {
            view?.findViewById<RoundedImageView>(R.id.iv_capture)?.setImageURI(Uri.fromFile(File(thumbnail)))
        }
        view?.findViewById<RoundedImageView>(R.id.iv_capture)?.setOnClickListener {
            ARouter.getInstance().build("/album/list")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(activity)
            mComponent?.setVisible()
        }
        val tip = context?.getString(R.string.playback_save_pic_tips, context?.getString(R.string.tab_mine) ?: "")
        // The !! lookups require the fragment view to exist and the inflated layout to contain
        // these ids.
        view?.findViewById<TextView>(R.id.tv_tip)!!.text = tip
        view?.findViewById<ImageButton>(R.id.btn_close)!!.setOnClickListener {
            mComponent?.setVisible()
        }

        view?.findViewById<ImageView>(R.id.iv_tag_video)!!.isVisible = true

        view?.findViewById<LinearLayoutCompat>(R.id.ll_share)!!.setOnClickListener {
            // Removes a pending auto-hide task from the component's handler and clears it, so that
            // task cannot hide the panel while the share chooser opens.
            mComponent?.apply {
                autoHideTask?.let {
                    handler.removeCallbacks(it)
                    this.autoHideTask = null
                }
            }
            // A non-null callback path wins; only when it is null is the stored path used, and a
            // missing stored path ends the click.
            var record = recordFilePath
            if (recordFilePath == null) {
                record = this.recordFilePath ?: return@setOnClickListener
            }
            // An empty path also ends the click, so no URI is built.
            if (record.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // The authority is the package name plus .fileprovider, which has to match a
            // FileProvider declared by the app.
            val uri = if (TextUtils.isEmpty(record)) null else FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", File(record))
            if (uri != null) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "application/octet-stream"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // Without this flag the receiving app could not read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(shareIntent)
            }
        }

        // When visible is true, the share window gets 70 dp end and 50 dp bottom margins,
        // converted through Utils.dip2px.
        if (visible) {
            context?.apply {
                val params = view?.findViewById<LinearLayout>(R.id.share_window_layout)!!.layoutParams as RelativeLayout.LayoutParams
                params.marginEnd = Utils.dip2px(this, 70f)
                params.bottomMargin = Utils.dip2px(this, 50f)
            }
        }
    }


}
