/*
 * Shows a short window of a camera's recorded video around a given moment, lets the user play it,
 * pick a sub-range with a two-thumb seek bar, and download that range. Inputs arrive through
 * static companion fields that must be set before the activity starts. onCreate derives a
 * 130-second window from playbackTimeMillis, and initView draws the recording blocks and the
 * cover. Playback runs through PlaybackPresenter, which calls back into the view methods here.
 * Downloads are checked locally, then started through MediaDownloadManager, driven by the
 * DownloadPresenter's timer, and finished by PlaybackDownloadEvent messages on the main thread.
 * Selection times are absolute milliseconds, while the seek bar works in seconds offset from
 * dayStartTime.
 */
package com.hikvision.hikconnect.playback.download

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseImmersiveActivity
import com.hikvision.hikconnect.library.view.ExtTextureView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent
import com.hikvision.hikconnect.sdk.piccache.common.HCImageCacheUtils
import com.hikvision.hikconnect.sdk.remoteplayback.DoubleSlideSeekBar
import com.hikvision.hikconnect.sdk.util.UtilTemp
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.sdk.widget.ProgressButton
import com.hikvision.hikconnect.utils.file.FileUtil
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.elvoro.iVMS.business.component.play.util.SdCardUtils

import java.io.File
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AliasNamePresenterContract
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.DownloadPathBuilder
import unnamed.DownloadTaskListener
import unnamed.DownloadView
import unnamed.PlaybackView
import unnamed.R

/**
 * Acts as both the playback view and the download view, so each presenter drives the same player
 * area, loading overlay, error tip and download button. State is split between per-instance fields
 * (window, selection, presenters) and companion fields that carry the launch inputs and are
 * cleared in onDestroy.
 */
class PlaybackDownloadActivity : BaseImmersiveActivity(),
    PlaybackView, DownloadView {

    override fun setCoverImage(bitmap: Bitmap?) {
        // A null bitmap clears the image as well as hiding it, so a stale cover cannot reappear
        // when the view is made visible again.
        if (bitmap != null) {
            findViewById<ImageView>(R.id.cover_image).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.cover_image).setImageBitmap(bitmap)
        } else {
            findViewById<ImageView>(R.id.cover_image).setImageBitmap(null)
            findViewById<ImageView>(R.id.cover_image).visibility = View.GONE
        }
    }

    /**
     * Same as resetPlayState, but also resets the loading text to 0%, so the next load starts its
     * count from zero.
     */
    override fun resetLoadingState() {
        findViewById<LinearLayout>(R.id.error_tip_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.play_btn).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.loading_layout).visibility = View.GONE
        findViewById<TextView>(R.id.loading_tv).setText("0%")
        // Setting the seek bar's current time to 0 is what the play button reads as "start from
        // selectStartTime" rather than resume.
        findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).setCurrentTime(0L)
    }

    override fun showLoadingProgress(progress: Int) {
        findViewById<LinearLayout>(R.id.error_tip_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.play_btn).visibility = View.GONE
        findViewById<LinearLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // progress is shown as given, e.g. 42 becomes "42%". No clamping is done here.
        findViewById<TextView>(R.id.loading_tv).text = progress.toString() + "%"
    }

    override fun getPlayView(): TextureView {
        return findViewById<ExtTextureView>(R.id.texture_view)
    }

    override fun getBackgroundRes(): Int {
        return backgroundDrawableRes
    }

    override fun setPlaybackTime(timeInMillis: Long) {
        findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).setCurrentTime(timeInMillis)
    }

    /**
     * Leaves the loading text untouched, unlike resetLoadingState. Every range change, download
     * start and onStop calls this after stopping playback, so the play button always starts again
     * from the selection start.
     */
    override fun resetPlayState() {
        findViewById<LinearLayout>(R.id.error_tip_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.play_btn).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.loading_layout).visibility = View.GONE
        findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).setCurrentTime(0L)
    }

    override fun getLayoutResId(): Int {
        return R.layout.playback_download_activity
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }

    override fun getTitleBar(): TitleBar {
        return findViewById<TitleBar>(R.id.title_bar)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reruns initView 50 ms later. initView re-reads resources.configuration to choose between
        // the pad-landscape and portrait sizing of the player area, then rebuilds the timeline and
        // cover.
        Handler().postDelayed(Runnable { initView() }, 50)
    }

    override fun registerPresenter(presenter: AliasNamePresenterContract) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // Registration happens before the early finish below. onDestroy still runs after finish(),
        // so the unregister there stays paired with this call.
        EventBus.getDefault().register(this)
        // Zero is the cleared value that onDestroy writes, so an activity started without a
        // playback time, or after the statics were cleared, closes at once.
        if (playbackTimeMillis == 0L) {
            finish()
            return
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = playbackTimeMillis
        val windowStart = Calendar.getInstance()
        // The window is 130 s long: normally 10 s before playbackTimeMillis to 120 s after it. The
        // branches keep it within one calendar day.
        windowStart.timeInMillis = playbackTimeMillis - 10000
        // If stepping back 10 s crosses into the previous day, the window starts at midnight of
        // the playback day. Example: playback at 00:00:05 gives a window of 00:00:00 to 00:02:10.
        dayStartTime = if (windowStart.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH)) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.timeInMillis
        } else {
            val windowEnd = Calendar.getInstance()
            windowEnd.timeInMillis = playbackTimeMillis + 120000
            // If 120 s ahead crosses into the next day, the window ends at the next midnight and
            // starts 130 s before it. Example: playback at 23:59:00 gives 23:57:50 to 00:00:00.
            // Otherwise, e.g. at 10:00:00, the window is 09:59:50 to 10:02:00.
            if (windowEnd.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH)) {
                windowEnd.set(Calendar.HOUR_OF_DAY, 0)
                windowEnd.set(Calendar.MINUTE, 0)
                windowEnd.set(Calendar.SECOND, 0)
                windowEnd.set(Calendar.MILLISECOND, 0)
                windowEnd.timeInMillis - 130000
            } else {
                windowStart.timeInMillis
            }
        }
        var dayStartTime = this.dayStartTime
        // The initial selection covers the whole window, so a download with no thumb moved asks
        // for all 130 s.
        selectStartTime = dayStartTime
        rangeEndTime = dayStartTime + 130000
        selectEndTime = rangeEndTime
        // Both presenters take this activity as their view. Their creation must come before
        // initView, which reads playbackPresenter to load the cover.
        playbackPresenter = PlaybackPresenter(this)
        downloadPresenter = DownloadPresenter(this)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.common_download)
        findViewById<TitleBar>(R.id.title_bar).setTextColor(resources.getColor(R.color.text_black))
        findViewById<TitleBar>(R.id.title_bar).setLeftButton(R.drawable.ic_common_play_btn_back, Utils.dp2px(this, 12.0f)) { goBack() }
        initView()
        // startTime and endTime are seconds from the window start, e.g. 20.5 and 95.0 give
        // dayStartTime + 20500 and dayStartTime + 95000 ms. Any range change stops playback, so a
        // later play starts inside the new range.
        findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).setOnRangeListener { startTime, endTime ->
            playbackPresenter?.stopPlayback()
            resetPlayState()
            val dayStartTime = this@PlaybackDownloadActivity.dayStartTime
            selectStartTime = dayStartTime + (startTime * 1000f).toLong()
            selectEndTime = dayStartTime + (endTime * 1000f).toLong()
            // The difference is truncated to whole seconds before the check, so 10.9 s still
            // counts as 10 and shows the minimum-length toast. The new range is kept regardless.
            if ((endTime - startTime).toInt() <= 10) {
                this@PlaybackDownloadActivity.showToast(this.getString(R.string.playback_download_min_time, 10))
            }
            findViewById<TextView>(R.id.tv_download_success).visibility = View.GONE
            // While downloadFinished is true (set by showDownloadResultTip), the button and result
            // link are left alone. Before that, a range change returns the button to its idle text
            // and background.
            if (!downloadFinished) {
                findViewById<ProgressButton>(R.id.download_btn)?.let { btn ->
                    btn.setText(btn.defaultText)
                    btn.setBackgroundDrawable(btn.defaultBackground)
                    btn.isDownloading = false
                    btn.invalidate()
                }
                findViewById<BottomLineTextView>(R.id.download_result_tip).visibility = View.INVISIBLE
            }
        }
        // Clicks are ignored while the button reports isDownloading. Otherwise the checks run in
        // order: online, free space, recordings in range, recorded length and no other download
        // running. Only when all pass does preDownloadCheckResult become true.
        findViewById<ProgressButton>(R.id.download_btn).setOnClickListener {
            var preDownloadCheckResult = false
            val btn = findViewById<ProgressButton>(R.id.download_btn)
            if (btn != null && !btn.isDownloading) {
                val netWorkManager = NetworkManager.getInstance()
                if (!netWorkManager.isOnline) {
                    showToast(R.string.offline_warn_text)
                } else if (SdCardUtils.availableSpace() < 150 * 1024 * 1024) {
                    val dialog = AlertDialog.Builder(this@PlaybackDownloadActivity)
                        .setMessage(R.string.download_failed_space)
                        .setPositiveButton(R.string.hc_public_ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                        .setCancelable(false)
                        .create()
                    dialog.show()
                } else {
                    // Expects remoteFileSearch to have been set by the launcher. The !! throws if
                    // it was cleared or never set.
                    val rfList = remoteFileSearch!!.getAllFiles()
                    // Keep the files that overlap the selected range
                    val tempList = ArrayList<RemoteFileInfo>()
                    for (fileItem in rfList) {
                        val fileItemStartTime = fileItem.startTime.timeInMillis
                        val fileItemStopTime = fileItem.stopTime.timeInMillis
                        var selected: Boolean
                        // Taken together, the four tests accept a file whenever its closed
                        // interval touches the selection. They check, in turn: selection start
                        // inside the file, selection end inside the file, file start inside the
                        // selection and file stop inside the selection. Example: selection 100–230
                        // s and file 50–150 s match on the first test.
                        if (fileItemStartTime <= selectStartTime && selectStartTime <= fileItemStopTime) {
                            selected = true
                        } else if (fileItemStartTime <= selectEndTime && selectEndTime <= fileItemStopTime) {
                            selected = true
                        } else if (fileItemStartTime <= selectEndTime && selectStartTime <= fileItemStartTime) {
                            selected = true
                        } else {
                            selected = selectStartTime <= fileItemStopTime && fileItemStopTime <= selectEndTime
                        }
                        if (selected) {
                            tempList.add(fileItem)
                        }
                    }

                    if (tempList.isEmpty()) {
                        val dialog = AlertDialog.Builder(this@PlaybackDownloadActivity).setMessage(R.string.playback_download_have_no_record)
                            .setPositiveButton(R.string.hc_public_ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                                .setCancelable(false)
                            .create()
                        dialog.show()
                    } else {
                        // Sum up the recorded time that lies inside the selected range
                        var selectedTime = 0L
                        for (fileItem in tempList) {
                            // Each matched file adds only its part inside the selection: the whole
                            // file if it lies inside, selectEnd minus fileStart if only its start
                            // is inside, fileStop minus selectStart if only its stop is inside,
                            // and the full selection if the file covers it. Example: selection
                            // 100–230 s and file 50–150 s add 50 s.
                            if (selectStartTime <= fileItem.startTime.timeInMillis && fileItem.startTime.timeInMillis <= selectEndTime &&
                                    selectStartTime <= fileItem.stopTime.timeInMillis && fileItem.stopTime.timeInMillis <= selectEndTime) {
                                selectedTime += fileItem.stopTime.timeInMillis - fileItem.startTime.timeInMillis
                            } else if (selectStartTime <= fileItem.startTime.timeInMillis && fileItem.startTime.timeInMillis <= selectEndTime) {
                                selectedTime += selectEndTime - fileItem.startTime.timeInMillis
                            } else if (selectStartTime <= fileItem.stopTime.timeInMillis && fileItem.stopTime.timeInMillis <= selectEndTime) {
                                selectedTime += fileItem.stopTime.timeInMillis - selectStartTime
                            } else {
                                selectedTime += selectEndTime - selectStartTime
                            }
                        }

                        // Less than 3000 ms of recorded time in the selection is refused, even
                        // when the selection itself is long. Overlapping files are each counted,
                        // so the sum can exceed the selection length.
                        preDownloadCheckResult = if (selectedTime < 3000) {
                            showToast(R.string.playback_download_too_short)
                            false
                        } else if (MediaDownloadManager.isDownloading()) {
                            showToast(R.string.playback_have_downloading_tip)
                            false
                        } else {
                            true
                        }
                    }
                }

                if (preDownloadCheckResult) {
                    // Playback is stopped before the download begins, and the player goes back to
                    // its idle state.
                    playbackPresenter?.stopPlayback()
                    resetPlayState()
                    val presenter = downloadPresenter
                    if (presenter != null) {
                        val startTime = selectStartTime
                        val endTime = selectEndTime
                        val deviceInfo = presenter.deviceInfo
                        val cameraInfo = presenter.cameraInfo
                        val params = IMediaDownloadProcessor.DownloadTaskParams()
                        params.initParams(deviceInfo, cameraInfo)
                        val context: Context = AppContext.instance.context
                        // The download's thumbnail is the frame that playback saved under the
                        // camera's "_download" key (apart from the "_playback" cover).
                        val cacheKey = HCImageCacheUtils.getCameraCacheKey(cameraInfo) + "_download"
                        val pathBuilder = DownloadPathBuilder.getInstance()
                        // The thumbnail path is built the same way as the cover path in initView:
                        // cache dir, "/", cache file name, ".0".
                        params.thumbnailsPathByPlay = pathBuilder.cacheDir + "/" + pathBuilder.getCacheFileName(cacheKey) + ".0"
                        // The task gets the absolute millisecond bounds of the selection, not the
                        // seek bar's second offsets.
                        params.startTime = startTime
                        params.stopTime = endTime
                        MediaDownloadManager.startDownload(params, DownloadTaskListener(presenter))
                        val downloadTimer = presenter.timerAnalog
                        // Synchronized on the timer object, as onDownloadError also is, so a start
                        // and an error reset cannot interleave. The timer task is cancelled before
                        // it is restarted, so only one task runs per download.
                        synchronized(downloadTimer) {
                            downloadTimer.state = 1
                            downloadTimer.timerListener?.onTimerUpdate(1, downloadTimer.currentTime, downloadTimer.totalTime)
                            downloadTimer.cancelTimerTask()
                            downloadTimer.startTimerTask()
                        }
                        // Showing the tip also sets downloadFinished, which stops range changes
                        // from resetting the button while this download runs.
                        presenter.view.showDownloadResultTip()
                    }
                }
            }
        }
        findViewById<ImageButton>(R.id.play_btn).setOnClickListener {
            // A non-zero (or null) current time resumes from that point to selectEndTime. Zero, as
            // set by the resets, starts from selectStartTime instead.
            val currentTime = findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).currentTime
            if (currentTime == null || currentTime!!.toLong() != 0L) {
                if (playbackPresenter != null) {
                    val presenter = playbackPresenter
                    val deviceSerial = null
                    presenter!!.startPlayback(
                            deviceSerial,
                            findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).currentTime,
                            selectEndTime
                    )
                }
            } else if (playbackPresenter != null) {
                val presenter = playbackPresenter
                val deviceSerial = null
                presenter!!.startPlayback(
                        deviceSerial,
                        selectStartTime,
                        selectEndTime
                )
            }
        }
        // Tapping the error tip retries with exactly the same resume-or-restart rule as the play
        // button.
        findViewById<LinearLayout>(R.id.error_tip_layout).setOnClickListener {
            val currentTime = findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).currentTime
            if (currentTime == null || currentTime!!.toLong() != 0L) {
                if (playbackPresenter != null) {
                    val presenter = playbackPresenter
                    val deviceSerial = null
                    presenter!!.startPlayback(
                            deviceSerial,
                            findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).currentTime,
                            selectEndTime
                    )
                }
            } else if (playbackPresenter != null) {
                val presenter = playbackPresenter
                val deviceSerial = null
                presenter!!.startPlayback(
                        deviceSerial,
                        selectStartTime,
                        selectEndTime
                )
            }
        }
        findViewById<BottomLineTextView>(R.id.download_result_tip).setOnClickListener {
            // The result link routes to "/album/list" via ARouter.
            ARouter.getInstance().build("/album/list").navigation()
        }
    }

    override fun getNavBarColor(): Int {
        return 0
    }

    override fun isSystemUiLightStyle(): Boolean {
        return false
    }

    override fun onDestroy() {
        // The companion inputs are cleared here, so a later launch must set them again or onCreate
        // finishes at once. Removing all mainHandler callbacks drops any pending capture tip or
        // auto-hide.
        EventBus.getDefault().unregister(this)
        playbackPresenter?.stopPlayback()
        deviceInfo = null
        cameraInfo = null
        playbackTimeMillis = 0L
        remoteFileSearch = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlaybackDownloadEvent) {
        // Type 102 is ignored. Type 112 reports the fixed code 112 rather than event.errorCode.
        // Type 125 is handled as completion. Every other type, 126 included, goes to
        // onDownloadError with the event's own code.
        when (event.type) {
            102 -> {
            }

            112 -> {
                onDownloadError(112)
            }

            125 -> {
                // The success toast appears only while the activity is resumed, but the timer is
                // told of completion either way.
                if (isVisibleToUser) {
                    showToast(R.string.playback_download_success)
                }
                val presenter = downloadPresenter
                if (presenter != null) {
                    presenter.timerAnalog.notifyDownloadCompleted()
                }
            }

            126 -> {
                onDownloadError(event.errorCode)
            }

            else -> {
                onDownloadError(event.errorCode)
            }
        }
    }

    override fun showPlayError(errorCode: Int) {
        val errorMsg: String
        // Most codes map to a string resource shown in the error tip. A few codes open another
        // page, or do nothing, and return before the tip is shown. Unlisted codes get a generic
        // text built by UtilTemp.getErrorTip with the code.
        when (errorCode) {
            102003, 245404, 380121 -> errorMsg = getString(R.string.the_device_not_online)
            102004 -> errorMsg = getString(R.string.realplay_fail_connect_device)
            245409, 330409 -> errorMsg = getString(R.string.realplay_set_fail_status)
            245410, 245416, 330005, 330426, 380045 -> errorMsg = getString(R.string.remoteplayback_over_link)
            330007 -> errorMsg = getString(R.string.remoteplayback_connect_device_error)
            380209 -> errorMsg = getString(R.string.remoteplayback_connect_server_error)
            400003 -> errorMsg = getString(R.string.the_device_not_online)
            400012, 245454, 260001 -> errorMsg =
                    getString(R.string.realplay_play_fail_becauseof_network)
            99997 -> {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java).openHelpPage(this)
                return
            }
            106002, 380128 -> {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java).saveState(this, null)
                return
            }
            330001, 330002 -> return
            else -> errorMsg =
                    UtilTemp.getErrorTip(this, R.string.remoteplayback_fail, errorCode)
        }

        // Shows the error tip in place of the play button and the loading overlay, so a tap on it
        // retries playback.
        findViewById<LinearLayout>(R.id.error_tip_layout).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.play_btn).visibility = View.GONE
        findViewById<LinearLayout>(R.id.loading_layout).visibility = View.GONE
        findViewById<TextView>(R.id.tip_tv).text = errorMsg
    }

    override fun onPause() {
        // isVisibleToUser follows onPause/onResume and gates the success and error toasts for
        // downloads.
        isVisibleToUser = false
        super.onPause()
    }

    override fun onResume() {
        isVisibleToUser = true
        super.onResume()
    }

    override fun onStop() {
        // Playback does not survive leaving the screen, and the player returns to the play button
        // with the seek position at 0.
        playbackPresenter?.stopPlayback()
        resetPlayState()
        super.onStop()
    }

    override fun updateDownloadProgress(progress: Int) {
        // Only the button's progress is updated. Completion and failure are handled through the
        // event handler.
        findViewById<ProgressButton>(R.id.download_btn).setProgress(progress)
    }

    override fun showDownloadResultTip() {
        findViewById<BottomLineTextView>(R.id.download_result_tip).visibility = View.VISIBLE
        // Marks the download as in progress for the range listener. onDownloadError and
        // onDownloadCompleted both set it back to false.
        downloadFinished = true
    }

    override fun onCaptureReady(filePath: String, thumbnailPath: String) {
        // After a 2000 ms delay, the thumbnail is shown as the tip's image and the downloaded file
        // is the one offered for sharing.
        mainHandler.postDelayed({ showCaptureTip(thumbnailPath, filePath) }, 2000)
    }

    /**
     * Posted by showCaptureTip to hide the capture tip after 5 s. shareCapturedFile removes it so
     * the tip stays up while sharing.
     */
    val hideCaptureRunnable = Runnable {
        var llCapContainer = findViewById<LinearLayout>(R.id.ll_capture_container)
        llCapContainer.visibility = View.GONE
    }

    fun onDownloadError(errorCode: Int) {
        // Resets the download in this order: the flag, the timer (state 0, executor shut down,
        // listener told, task cancelled, time back to initialTime), then the manager. The button
        // is always returned to idle, but a toast is shown only when the activity is visible.
        downloadFinished = false
        val presenter = downloadPresenter
        if (presenter != null) {
            val downloadTimer = presenter.timerAnalog
            synchronized(downloadTimer) {
                downloadTimer.state = 0
                downloadTimer.executor?.shutdown()
                downloadTimer.timerListener?.onTimerUpdate(downloadTimer.state, downloadTimer.currentTime, downloadTimer.totalTime)
                downloadTimer.cancelTimerTask()
                downloadTimer.currentTime = downloadTimer.initialTime
            }
            MediaDownloadManager.stopDownload()
        }
        val btn = findViewById<ProgressButton>(R.id.download_btn)
        btn.setText(btn.defaultText)
        btn.setBackgroundDrawable(btn.defaultBackground)
        btn.isDownloading = false
        btn.invalidate()
        if (!isVisibleToUser) return
        // Three codes get dedicated messages. Any other code is appended to the generic failure
        // text, e.g. "<text>:126".
        when (errorCode) {
            245402 -> showToast(R.string.playback_download_have_no_record)
            245404 -> showToast(R.string.playback_download_offline_fail)
            240001 -> showToast(R.string.network_anomaly)
            else -> showToast(this.getString(R.string.dowload_failed) + ":" + errorCode)
        }
    }

    /**
     * Hides the error tip, play button and loading overlay together, and resets the loading text
     * to 0%.
     */
    override fun handleMessage(msg: Message?) {
        findViewById<LinearLayout>(R.id.error_tip_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.play_btn).visibility = View.GONE
        findViewById<LinearLayout>(R.id.loading_layout).visibility = View.GONE
        findViewById<TextView>(R.id.loading_tv).text = "0%"
    }

    fun goBack() {
        onBackPressed()
    }

    /**
     * Safe to call again: onConfigurationChanged reruns it. It hides the transient tips, sizes the
     * player area, rebuilds the timeline, asks the presenter to load the cover and may show the
     * guide dialog.
     */
    fun initView() {
        findViewById<TextView>(R.id.tv_download_success).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_capture_container).visibility = View.GONE
        findViewById<BottomLineTextView>(R.id.download_result_tip).visibility = View.INVISIBLE
        // The player area is kept at a 375:211 ratio. Pads in landscape derive the width from the
        // current height (e.g. 422 gives 750). Otherwise the height comes from the screen width
        // with integer division (e.g. 1080 gives 607).
        if (Constant.isPad && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = findViewById<RelativeLayout>(R.id.palyback_view_layout).layoutParams
            val layoutHeight = layoutParams.height
            layoutParams.width = layoutHeight * 375 / 211
            findViewById<RelativeLayout>(R.id.palyback_view_layout).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<RelativeLayout>(R.id.palyback_view_layout).layoutParams
            layoutParams.height = AppContext.instance.screenWidth * 211 / 375
            findViewById<RelativeLayout>(R.id.palyback_view_layout).layoutParams = layoutParams
        }
        findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).setStartTime(dayStartTime)
        // Only files that overlap the window (start before rangeEndTime and stop after
        // dayStartTime) become blocks, with offsets in seconds from dayStartTime. A file that runs
        // past either edge gets a negative offset or one beyond 130. If there are no files at all,
        // the list passed is null.
        findViewById<DoubleSlideSeekBar>(R.id.double_slide_seek_bar).setFillBlockList(if (remoteFileSearch!!.getAllFiles().isNotEmpty()) {
            remoteFileSearch!!.getAllFiles().filter { it.startTime.timeInMillis < rangeEndTime && it.stopTime.timeInMillis > dayStartTime }.map { remoteFileInfo ->
                DoubleSlideSeekBar.FillBlock().apply {
                    this.startOffset = (remoteFileInfo.startTime.timeInMillis - dayStartTime) / 1000f
                    this.endOffset = (remoteFileInfo.stopTime.timeInMillis - dayStartTime) / 1000f
                    // fileType 1 uses the timing highlight color. Every other type uses the alarm
                    // color.
                    colorRes = if (remoteFileInfo.fileType == 1) {
                        R.color.playback_time_line_timing_highlight
                    } else {
                        R.color.playback_time_line_alarm
                    }
                }
            }
        } else {
            null
        })
        Calendar.getInstance().timeInMillis = dayStartTime
        val presenter = playbackPresenter
        if (presenter != null) {
            // The cover is the cached "_playback" frame for this camera. Its path, last-modified
            // time and the current time are passed to the presenter, which decides what to show.
            val cacheKey = HCImageCacheUtils.getCameraCacheKey(presenter.cameraInfo) + "_playback"
            val pathBuilder = DownloadPathBuilder.getInstance()
            val coverPath = pathBuilder.cacheDir + "/" + pathBuilder.getCacheFileName(cacheKey) + ".0"
            val coverModifiedTime = FileUtil.getFileLastModified(coverPath)
            presenter.onTimeLineInitFinished(coverPath, coverModifiedTime, System.currentTimeMillis())
        }
        // The !! expects the preference to hold a value. Any existing guide dialog is dismissed
        // first, so reruns of initView do not stack copies.
        val isFirstShowDownloadTip = AppPreferences.showDownloadGuideTip.get()!!
        if (isFirstShowDownloadTip) {
            downloadTipDialog?.let {
                it.dismiss()
                downloadTipDialog = null
            }
            downloadTipDialog = DownloadTipDialog()
            downloadTipDialog?.show(supportFragmentManager, "DownloadTipDialog")
        }
    }

    override fun onDownloadCompleted() {
        val btn = findViewById<ProgressButton>(R.id.download_btn)
        btn.setText(R.string.download_completed)
        findViewById<TextView>(R.id.tv_download_success).visibility = View.VISIBLE
        // Clearing downloadFinished lets the next range change return the button to its idle
        // state.
        downloadFinished = false
    }

    private fun hideCaptureContainer() {
        findViewById<LinearLayout>(R.id.ll_capture_container).visibility = View.GONE
    }

    private fun shareCapturedFile(filePath: String) {
        mainHandler.removeCallbacks(hideCaptureRunnable)
        var fileUri: Uri? = null
        // An empty path produces no URI, so nothing is shared. The URI comes from the FileProvider
        // at authority "<packageName>.fileprovider", and the intent grants read access to the
        // receiving app.
        if (!TextUtils.isEmpty(filePath)) {
            fileUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(filePath))
        }
        fileUri?.let { uri ->
            val shareIntent = Intent("android.intent.action.SEND")
            shareIntent.type = "application/octet-stream"
            shareIntent.putExtra("android.intent.extra.STREAM", uri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(shareIntent)
        }
    }

    /**
     * filePath is the image shown and videoPath the file shared, matching the order used in
     * onCaptureReady. The tip hides after 5000 ms unless share is tapped first, and the close
     * button hides it at once.
     */
    private fun showCaptureTip(filePath: String, videoPath: String) {
        val ivCapture = findViewById<ImageView>(R.id.iv_capture)
        val tvTip = findViewById<TextView>(R.id.tv_tip)
        val close = findViewById<View>(R.id.btn_close)
        val tagVideo = findViewById<View>(R.id.iv_tag_video)
        val share = findViewById<View>(R.id.ll_share)
        findViewById<LinearLayout>(R.id.ll_capture_container).visibility = View.VISIBLE
        if (filePath.isNotEmpty()) {
            ivCapture?.setImageURI(Uri.fromFile(File(filePath)))
        }
        val format = this.getString(R.string.playback_save_pic_tips, this.getString(R.string.tab_more) ?: "")
        tvTip.setText(format)
        close.setOnClickListener { hideCaptureContainer() }
        tagVideo.visibility = View.VISIBLE
        share.setOnClickListener { shareCapturedFile(videoPath) }
        mainHandler.postDelayed(hideCaptureRunnable, 5000)
    }

    companion object {

        /**
         * The companion fields are set by the code that launches this activity, read during
         * onCreate and initView, and reset in onDestroy. They are shared static state rather than
         * intent extras.
         */
        @JvmField
        var deviceInfo: DeviceInfoEx? = null

        @JvmField
        var cameraInfo: CameraInfoEx? = null

        @JvmField
        var playbackTimeMillis = 0L

        @JvmField
        var remoteFileSearch: RemoteFileSearch? = null
    }

    /**
     * Returned by getBackgroundRes for the player's background.
     */
    var backgroundDrawableRes = R.drawable.image_live_view_bg
    var downloadPresenter: DownloadPresenter? = null
    var downloadTipDialog: DownloadTipDialog? = null
    /**
     * True from the moment a download starts until it completes or fails. While true, range
     * changes leave the download button alone.
     */
    var downloadFinished = false
    /**
     * Despite the name, this is the start of the 130-second window computed in onCreate, and the
     * zero point of all seek bar offsets.
     */
    var dayStartTime = 0L
    /**
     * Always dayStartTime + 130000. It bounds both the initial selection and the timeline blocks.
     */
    var rangeEndTime = 0L
    /**
     * Absolute millisecond bounds of the selected range, updated by the seek bar's range listener.
     * They are used for playback and for the download task.
     */
    var selectStartTime = 0L
    var selectEndTime = 0L
    var playbackPresenter: PlaybackPresenter? = null
    var isVisibleToUser: Boolean = true
    /**
     * Bound to the main looper. It carries the delayed capture tip and its auto-hide, and
     * onDestroy clears both.
     */
    val mainHandler = Handler(Looper.getMainLooper())
}
