/*
 * Shows a borderless, full-screen dialog that downloads one alarm's clip into a cache folder and
 * plays it on a surface with the PlayM4 player. onCreate reads the alarm from the "alarm_log_key"
 * argument and builds the cache file names. setupViews then sizes the surface and wires the
 * buttons, and playback starts when the surface is created. startPlayback downloads the file first
 * when it is missing, and startDownload calls back into startPlayback once the file is written.
 * Player state is the single port in playPort, which releasePlayer frees and resets on dismiss and
 * before a replay.
 */
package com.hikvision.hikconnect.msg.utils.video

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseDialog
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.file.GenerateFilePath

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.android.synthetic.main.fragment_pir_playback.*

import org.MediaPlayer.PlayM4.Player

import unnamed.DisplayCallback
import unnamed.Logger2
import unnamed.PlaybackApi
import unnamed.CommonHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R

open class PirPlaybackFragment : BaseDialog() {
    private val tag: String = PirPlaybackFragment::class.java.simpleName
    /**
     * Local clip path: fileBaseName plus .avi or .mp4, set by resolveFilePaths; reading it before
     * then throws.
     */
    private lateinit var filePath: String
    lateinit var thumbnailPath: String
    var alarmLogInfo: AlarmLogInfo? = null
    var deviceSerial: String? = null
    private var alarmStartTime: String? = null
    private var picUrl: String? = null
    /**
     * 1 gives an .avi file, 2 gives an .mp4 and shows the download button, and any other value
     * gives an .mp4 without that button.
     */
    var fileType: Int = 0
    /**
     * Port taken from the player in startPlayback; -1 while none is held.
     */
    private var playPort: Int = -1
    private var alarmLogId: String? = null
    /**
     * Set when the player reports end of file; while true, startPlayback does nothing until the
     * play button clears it.
     */
    private var playEnded: Boolean = false
    /**
     * True when the surface got a placeholder height because no thumbnail existed yet; the
     * end-of-file handler then retries showThumbnail.
     */
    private var thumbnailPending: Boolean = false
    lateinit var fileBaseName: String

    private val timeout = 10
    /**
     * Built at construction with timeout 10; startDownload uses it to fetch the clip from picUrl.
     */
    val playbackApi: PlaybackApi =
        RetrofitFactory.getRetrofit(timeout, RetrofitFactory.BaseUrlType.DEFAULT).create(PlaybackApi::class.java)
    /**
     * Resolved on the first read of cacheDirPath from the SDK service's app name, so onCreate's
     * first use triggers the lookup.
     */
    private val cacheDirLazy = lazy(SdkServiceProvider)
    val cacheDirPath by cacheDirLazy
    /**
     * Player.getInstance() runs only on the first access to player.
     */
    private val playerLazy = lazy { Player.getInstance() }
    val player: Player by playerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        // alarmLogInfo!! below throws when this argument is missing.
        alarmLogInfo = arguments?.getParcelable("alarm_log_key")
        deviceSerial = alarmLogInfo?.deviceSerial
        alarmStartTime = alarmLogInfo?.alarmStartTime
        alarmLogId = alarmLogInfo?.alarmLogId
        // A non-numeric value makes toInt() throw; an absent or empty value leaves fileType at 0.
        val alarmType = alarmLogInfo!!.customTypeMap["isVedio"] as String?
        fileType = if (!TextUtils.isEmpty(alarmType)) {
            alarmType!!.toInt()
        } else {
            0
        }
        // The folder is created before any file under it is written.
        val cacheDir = File(cacheDirPath)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Example: folder /c, id A1, serial S9 and start time "ab cd:ef" give /c/A1_S9_abcdef; a
        // null part appears as the text null.
        fileBaseName = "$cacheDirPath${File.separator}$alarmLogId" +
                "_$deviceSerial" + "_" + alarmStartTime?.replace(":", "")?.replace(" ", "")
        thumbnailPath = GenerateFilePath.generateThumbnailPath(fileBaseName) + ".jpeg"
        // Must follow fileType and fileBaseName, since the clip's extension and path come from
        // both.
        resolveFilePaths()
        ARouter.getInstance().navigation(HikConnectSDKService::class.java).openUrl(cacheDirPath)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.let { CommonHelpers.setWindowBackgroundColor(Color.TRANSPARENT, it) }
        dialog?.window?.setDimAmount(0F)
        // Back closes the dialog, finishes the host activity and consumes the key; other keys
        // return false so the dialog handles them.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                activity?.finish()
                return@setOnKeyListener true
            }
            false
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setupViews()
    }

    override fun dismiss() {
        // Frees the player port on every close that goes through dismiss, before the base
        // dismissal runs.
        releasePlayer()
        super.dismiss()
    }

    open val layoutId: Int
        get() = R.layout.fragment_pir_playback

    open fun setupViews() {
        // Landscape fills the height with 40 dp side margins. Portrait sizes the surface from the
        // cached thumbnail, or uses a placeholder height until one exists.
        val displayMetrics = context?.resources?.configuration
        if (displayMetrics?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = surface_view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.marginStart = Utils.dp2px(context, 40F)
            layoutParams.marginEnd = Utils.dp2px(context, 40F)
            surface_view.layoutParams = layoutParams
        } else {
            if (File(thumbnailPath).exists()) {
                showThumbnail()
            } else {
                val layoutParams = surface_view.layoutParams as RelativeLayout.LayoutParams
                // Example: a 1080 px wide screen gives 810 px, a 4:3 frame.
                layoutParams.height = (Utils.getScreenWidth(context) * 3 / 4)
                surface_view.layoutParams = layoutParams
                thumbnailPending = true
            }
        }

        iv_play.setOnClickListener {
            // playEnded is cleared first, or startPlayback would return at once; the old port is
            // released before a new one is taken.
            playEnded = false
            iv_play.visibility = View.GONE
            releasePlayer()
            startPlayback()
        }
        // Retry after a failed download, or after a failed play, which also deleted the file.
        iv_error.setOnClickListener {
            iv_error.visibility = View.GONE
            startDownload()
        }
        iv_pir_play_fragment_download.setOnClickListener {
            // The clip is already on disk, so saving only shows the toast and asks the media
            // scanner to index it, then reports it with recordType 1.
            showToast(R.string.kSaveSucess)
            GenerateFilePath.scanMediaFile(context, File(filePath))

            // Replaces the clip extension in the generated path with .jpeg, using the same
            // fileType rule as resolveFilePaths.
            val thumbnailPathLocal =
                    if (fileType == 1)
                        GenerateFilePath.generateThumbnailPath(filePath).replace(".avi", ".jpeg")
                    else
                        GenerateFilePath.generateThumbnailPath(filePath).replace(".mp4", ".jpeg")

            navigateToPlayback(deviceSerial!!, filePath, thumbnailPathLocal, 1)
        }
        iv_back_pir_play_in_msg.setOnClickListener {
            dismiss()
            activity?.finish()
        }
        surface_view.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger2.logDebug("PIR", "surface created")
                // A surface recreated after the clip ended keeps the ended state: nothing is
                // released, startPlayback returns early, and the play button stays for the user.
                if (!playEnded) {
                    releasePlayer()
                }
                startPlayback()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Logger2.logDebug("PIR", "surface changed")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
        // The two other surfaces get callbacks that do nothing.
        surface_view1.holder.addCallback(SilentSurfaceCallback())
        surface_view2.holder.addCallback(QuietSurfaceCallback())
    }

    fun showThumbnail() {
        // Returns without resizing when there is no thumbnail file yet, leaving thumbnailPending
        // unchanged.
        if (thumbnailPath.orEmpty().isEmpty()) {
            return
        }
        if (!File(thumbnailPath).exists()) {
            return
        }
        val layoutParams = surface_view.layoutParams as RelativeLayout.LayoutParams
        val decodeBoundsOpts = BitmapFactory.Options()
        // Reads only the image size, not the pixels.
        decodeBoundsOpts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(thumbnailPath, decodeBoundsOpts)
        // Example: a 640x360 thumbnail on a 1080 px screen gives a ratio of 0.5625 and a height of
        // 607 px.
        val ratio = 1F * decodeBoundsOpts.outHeight / decodeBoundsOpts.outWidth
        layoutParams.height = (ratio * Utils.getScreenWidth(context)).toInt()
        surface_view.layoutParams = layoutParams
        thumbnailPending = false
    }

    fun startPlayback() {
        if (playEnded) {
            return
        }
        // A missing file starts a download, whose success calls back into this method.
        if (File(filePath).exists()) {
            if (fileType == 2) {
                iv_pir_play_fragment_download.visibility = View.VISIBLE
            }
            // Each call takes a port from the player and keeps it in playPort for releasePlayer.
            playPort = player.port

            player.setFileEndCB(playPort) {
                // Moves the end-of-file handling onto the main thread, whatever thread the player
                // calls back on, because it changes views.
                Observable.just(true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            playEnded = true
                            iv_play.visibility = View.VISIBLE
                            if (thumbnailPending) {
                                showThumbnail()
                            }
                        }
            }

            // Order: the file is opened, the display callback is attached, and then play renders
            // onto surface_view's holder.
            player.openFile(playPort, filePath)
            player.setDisplayCB(playPort, DisplayCallback(this))
            if (!player.play(playPort, surface_view.holder)) {
                //播放失败时删除重新下载
                releasePlayer()
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
                iv_error.visibility = View.VISIBLE
            }
        } else {
            startDownload()
        }
    }

    /**
     * Writes the player's current frame as a JPEG to filePath on an io thread, only when neither
     * the thumbnail nor that file exists yet. onSnapshotReady runs on the main thread only if a
     * file was written.
     */
    fun saveSnapshot(filePath: String, port: Int) {
        Observable.create<Boolean> { emitter ->
            var saved = false
            if (!File(thumbnailPath).exists()) {
                val file = File(filePath)
                if (!file.exists()) {
                    val pictureWidth = Player.MPInteger()
                    val pictureHeight = Player.MPInteger()
                    player.getPictureSize(port, pictureWidth, pictureHeight)
                    // 704x288 and 704x240 are taken as the full frame heights 576 and 480
                    if (704 == pictureWidth.value && 288 == pictureHeight.value) {
                        pictureHeight.value = 576
                    } else if (704 == pictureWidth.value && 240 == pictureHeight.value) {
                        pictureHeight.value = 480
                    }
                    // room for a YUV420 frame
                    val buffer = ByteArray(pictureWidth.value * pictureHeight.value * 3 / 2)
                    val jpegSize = Player.MPInteger()
                    if (player.getJPEG(port, buffer, pictureWidth.value * pictureHeight.value * 3 / 2, jpegSize)) {
                        file.createNewFile()
                        try {
                            // Only the jpegSize bytes that getJPEG reported are written; a write
                            // failure deletes the partial file and emits false.
                            FileOutputStream(file).use { fileOutputStream ->
                                fileOutputStream.write(buffer, 0, jpegSize.value)
                                fileOutputStream.flush()
                            }
                            saved = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            file.delete()
                        }
                    }
                }
            }
            emitter.onNext(saved)
            emitter.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        Logger2.logDebug(tag, "Observer result =$t")
                        if (t) {
                            onSnapshotReady()
                        }
                    }

                    override fun onComplete() {}

                    // Errors are dropped, so no callback or view change follows.
                    override fun onError(e: Throwable) {}
                })
    }

    fun startDownload() {
        // Hides the retry and play buttons while the spinner shows.
        progressbar.visibility = View.VISIBLE
        iv_error.visibility = View.GONE
        iv_play.visibility = View.GONE
        Observable.create<Boolean> { emitter ->
            playbackApi.downloadPicture(picUrl!!).execute().apply {
                if (!isSuccessful) {
                    emitter.onError(IOException())
                    return@create
                }
                if(body()== null){
                    emitter.onError(NullPointerException())
                    return@create
                }
                saveStreamToFile(body()?.byteStream(), File(filePath))
                emitter.onNext(true)
                emitter.onComplete()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<Boolean>() {
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {
                        progressbar.visibility = View.GONE
                        iv_play.visibility = View.GONE
                        iv_error.visibility = View.VISIBLE
                        showToast(R.string.dowload_failed)
                    }

                    override fun onNext(it: Boolean) {
                        progressbar.visibility = View.GONE
                        iv_error.visibility = View.GONE
                        iv_play.visibility = View.GONE
                        // Playback starts on the main thread once the file is fully written.
                        startPlayback()
                    }
                })
    }

    /**
     * Uses the first entry of picUrlGroups as the clip's download URL, falling back to
     * alarmPicUrl.
     */
    open fun resolveFilePaths() {
        val picUrlVal = if (!alarmLogInfo?.picUrlGroups.isNullOrEmpty()) {
            alarmLogInfo?.picUrlGroups!![0]
        } else {
            alarmLogInfo?.alarmPicUrl
        }
        picUrl = picUrlVal

        // Example: fileType 1 gives fileBaseName.avi; 0 or 2 gives fileBaseName.mp4.
        filePath = if (fileType == 1) "$fileBaseName" + ".avi" else "$fileBaseName" + ".mp4"
    }

    /**
     * Reports the clip to the SDK service with the device id in both id slots and the current
     * time; nothing happens while the fragment has no context.
     */
    fun navigateToPlayback(deviceId: String, filePath: String, thumbnail: String, recordType: Int) {
        context?.let {
            ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                    .reportEvent(it, deviceId, deviceId, System.currentTimeMillis(), filePath, thumbnail, recordType)
        }
    }

    open fun releasePlayer() {
        // Closes the file before detaching both callbacks and freeing the port, then marks that no
        // port is held with -1.
        player.closeFile(playPort)
        player.setDisplayCB(playPort, null)
        player.setFileEndCB(playPort, null)
        player.freePort(playPort)
        playPort = -1
    }

    /**
     * Hook for subclasses, called on the main thread after saveSnapshot writes a file.
     */
    open fun onSnapshotReady() {}
}

/**
 * Overwrites [file] with [input] (a null stream leaves it empty); a failed copy deletes the file
 * and rethrows.
 */
internal fun saveStreamToFile(input: InputStream?, file: File) {
    file.createNewFile()
    val output = FileOutputStream(file)
    try {
        var count = 0
        val buffer = ByteArray(2048)
        // The loop ends at -1, and a null stream counts as end of input. Zero-length reads write
        // nothing.
        while ((input?.read(buffer) ?: -1).also { count = it } != -1) {//read bytes into buffer， and return bytes number
            if (count > 0) {
                output.write(buffer, 0, count)//write bytes into file
            }
        }
        //flush ouputStream
        output.flush()
    } catch (e: Exception) {
        file.delete()
        throw e
    } finally {
        // Both streams close on every path, including the rethrow, so the caller's stream is
        // closed here.
        input?.close()
        output.close()
    }
}
