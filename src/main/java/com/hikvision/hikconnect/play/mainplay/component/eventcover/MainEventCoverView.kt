/*
 * Covers the player with an error panel and an alarm snapshot whenever playback is stopped or has
 * failed. The view registers itself as its own PlayCallback in init, so failure and success
 * reports come back here. onUpdate works the visibility out again from the controller's status
 * each time it runs, and onPlayFailed shows the panel directly. loadCoverPicture acts only for
 * alarm playback sources. It picks platform-level or device-level decrypt data from the alarm's
 * crypt channel before handing the picture URL to ImageLoader.
 */
package com.hikvision.hikconnect.play.mainplay.component.eventcover

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.routertemp.api.model.DecryptPlatformInfo
import com.hikvision.hikconnect.utils.Utils
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.download.DecryptFileInfo
import com.ys.yslog.YsLog
import unnamed.AlarmPlaybackSource
import unnamed.CoverImageLoadingListener
import unnamed.PlayCallback
import unnamed.R
import unnamed.ViewIdConstants

class MainEventCoverView @JvmOverloads constructor(context: Context) :
    ComponentPlayView(context), PlayCallback {

    init {
        // The layout must be set before any findViewById call below, because every lookup is done
        // against this content view.
        setContentView(R.layout.main_event_cover_view)
        setCallback(this)
    }

    override fun onUpdate() {
        super.onUpdate()
        // Hide the panel first, so it only reappears when the controller exists and reports STOP.
        findViewById<ConstraintLayout>(ViewIdConstants.container).visibility = View.GONE

        controller?.let {
            if (it.playStatus == PlayStatus.STOP) {
                val playSource = getPlaySource()
                // A stopped source in window 0 keeps the panel hidden; return@let leaves only the
                // let block, so the landscape margin below still runs.
                if (playSource != null && playSource.windowIndex == 0) {
                    return@let
                }

                findViewById<ConstraintLayout>(ViewIdConstants.container).visibility = View.VISIBLE
                loadCoverPicture()
                showErrorView()
            }
        }

        if (isLandscape()) {
            //横屏下需重新设置底部刷新条距离底部的距离
            val bottomRefreshBarLayout =
                (findViewById<ConstraintLayout>(ViewIdConstants.bottom_refresh_bar_layout)
                    .layoutParams) as ConstraintLayout.LayoutParams
            // In landscape the refresh bar sits 40dp above the bottom, converted to pixels for the
            // current screen density.
            bottomRefreshBarLayout.bottomMargin = Utils.dp2px(context, 40f)
            findViewById<ConstraintLayout>(ViewIdConstants.bottom_refresh_bar_layout)
                .layoutParams = bottomRefreshBarLayout
        }
    }

    override fun onPlayFailed(errorCode: Int) {
        // The qualified super selects PlayCallback's implementation explicitly.
        super<PlayCallback>.onPlayFailed(errorCode)
        YsLog.log(AppBtnEvent(230001))
        showErrorView()
        findViewById<ConstraintLayout>(ViewIdConstants.container).visibility = View.VISIBLE
        loadCoverPicture()
    }

    override fun onPlaySuccess() {
        super<PlayCallback>.onPlaySuccess()
        findViewById<ConstraintLayout>(ViewIdConstants.container).visibility = View.GONE
        // The panel is hidden on success, yet the cover is still reloaded for alarm sources.
        loadCoverPicture()
    }

    fun loadCoverPicture() {
        val playSource = getPlaySource()
        // Other source types leave both image views as they are.
        if (playSource is AlarmPlaybackSource) {
            val alarmInfo = playSource.alarmInfo
            findViewById<ImageView>(ViewIdConstants.iv_no_pic).visibility = View.GONE
            val coverIv = findViewById<ImageView>(ViewIdConstants.iv_cover)
            if (coverIv != null) {
                val encrypted = alarmInfo.alarmEncryption
                val serial = alarmInfo.deviceSerial
                val verifyCode = alarmInfo.checkSum
                // A missing URL is passed as an empty string, so the builder's empty-URI
                // placeholder is shown instead.
                val uri = alarmInfo.alarmPicUrl ?: ""
                val channel = alarmInfo.crypt
                try {
                    val optionBuilder = DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .needDecrypt(encrypted)
                        .showImageForEmptyUri(R.drawable.image_default_cover_picture)
                        .showImageOnFail(R.drawable.image_default_cover_picture)
                        .showImageOnDecryptFail(R.drawable.image_default_cover_picture)
                    // A platform-encrypted alarm needs only the checksum, while any other channel
                    // uses the device serial plus the checksum, with a null checksum sent as an
                    // empty string.
                    val decryptInfo = if (channel == AlarmLogInfo.CRYPT_PLATFORM) {
                        DecryptPlatformInfo(verifyCode)
                    } else {
                        DecryptFileInfo(serial, verifyCode ?: "")
                    }
                    val ops = optionBuilder.extraForDownloader(decryptInfo).build()
                    ImageLoader.getInstance().displayImage(uri, coverIv, ops, CoverImageLoadingListener(this), null)

                } catch (e: Exception) {
                    // A failure while building the options or starting the load is only printed,
                    // and the image view keeps whatever it already showed.
                    e.printStackTrace()
                }
            }
        }
    }

    fun showErrorView() {
        // The source tag serves as the error text; a null or empty tag falls back to the generic
        // play_failed string.
        val msg = getPlaySource()?.tag
        findViewById<TextView>(ViewIdConstants.tv_error_msg).text =
            if (msg.isNullOrEmpty()) context.getString(R.string.play_failed) else msg
        // Each call replaces the previous click listener; a click restarts playback through the
        // controller with false.
        findViewById<TextView>(ViewIdConstants.btn_refresh).setOnClickListener {
            YsLog.log(AppBtnEvent(230002))
            controller?.playController?.startPlay(false)
        }
    }

}
