/*
 * Drives live playback in one play window. onStatusChanged either starts play at once or, for a
 * device flagged for a wake-up check, runs the wake-up flow first. startLivePlay then builds a
 * fresh LivePlayProcessor through ARouter, replaces the message handler and starts the stream on
 * the window's surface. Most player calls delegate to livePlayProcessor and become no-ops or
 * defaults while it is null, which is also what isPlayerReleased reports. Stopping first takes a
 * cover picture, either from a live capture written into the disk cache or from the cached image,
 * and shows it in the window.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlayWakeUpHandler
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.piccache.base.Strategy
import com.hikvision.hikconnect.sdk.piccache.common.HCImageCacheUtils
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.IOException
import java.util.Calendar

open class LivePlayPresenter(_playSource: LivePlaySource, _playView: PlayView2) :
    PlayController2(_playSource, _playView), PlayControllerCallback, ButtonBarHost {
    /**
     * Null until startLivePlay succeeds; each successful start replaces it and carries over the
     * previous intercom handle.
     */
    var livePlayProcessor: LivePlayProcessor? = null

    /** The window's player, and the handler it reports a quality switch to, as the quality controller names them. */
    val player: LivePlayProcessor? get() = livePlayProcessor
    val playQualityCallback: android.os.Handler? get() = handler

    private val playSource: LivePlaySource = _playSource
    /**
     * Kept so that doStopPlay and a new wake-up can dispose the previous wake-up's timers.
     */
    private var wakeUpHandler: PlayWakeUpHandler? = null
    /**
     * Reused across fetchOsdTime calls instead of allocating a Calendar per request.
     */
    private var osdCalendar: Calendar? = null

    override fun getPlaySource(): PlaySource {
        return playSource
    }

    override fun getDefaultTag(): String {
        return ""
    }

    override fun isPlayerReleased(): Boolean {
        return livePlayProcessor == null
    }

    override fun isSoftDecodeAllowed(): Boolean {
        return true
    }

    override fun isHardDecode(): Boolean {
        // False while no processor exists, since null == true is false.
        return livePlayProcessor?.isHardDecode == true
    }

    override fun getStreamFlow(): Long {
        // Without a processor the flow reads 0 here and the type reads -1 below.
        return livePlayProcessor?.streamFlow() ?: 0
    }

    override fun getPlayType(): Int {
        return livePlayProcessor?.streamType() ?: -1
    }

    override fun getPlaySurface(): SurfaceTexture? {
        return surfaceTexture
    }

    override fun fetchOsdTime(callback: (time: Calendar?) -> Unit) {
        // The cached calendar is updated only while playing and when the player returns a time;
        // otherwise the callback gets the last stored value, or null if none was ever stored. With
        // no processor the callback is never called.
        livePlayProcessor?.getOSDTimeAsync {
            if (isPlaying && it != null) {
                if (osdCalendar == null) {
                    osdCalendar = Calendar.getInstance()
                }
                osdCalendar!!.timeInMillis = it.timeInMillis
            }
            callback(osdCalendar)
        }
    }

    override fun updateSoundState() {
        // Sound is on only when the window's sound state is true; isSoftDecodeAllowed returns true
        // here, so it never blocks sound.
        livePlayProcessor?.switchSound(playWindow.soundState().value == true && isSoftDecodeAllowed())
    }

    override fun switchSound(open: Boolean) {
        livePlayProcessor?.switchSound(open)
    }

    override fun zoom(realSize: RectF?, max: RectF?) {
        livePlayProcessor?.zoom(realSize, max)
    }

    override fun capturePicture() {
        livePlayProcessor?.capturePicture()
    }

    override fun startRecord(): Boolean {
        // Returns true whenever a processor exists and false otherwise.
        return livePlayProcessor?.let {
            it.startRecord()
            true
        } ?: false
    }

    override fun stopRecord(): Boolean {
        return livePlayProcessor?.let {
            it.stopRecord()
            true
        } ?: false
    }

    override fun setNoiseCancellingLevel(level: Int): Boolean {
        return livePlayProcessor?.setNoiseCancellingLevel(level) == true
    }

    override fun onSoundToggled(isChecked: Boolean) {
    }

    override fun setAudioEnabled(enabled: Boolean) {
        livePlayProcessor?.switchSound(enabled)
    }

    override fun onStatusChanged(prePlayStatus: PlayStatus) {
        // Both device and camera info are required; if either is missing, nothing starts.
        val deviceInfoEx = playDevice?.deviceInfoEx ?: return
        val cameraInfoEx = playDevice?.cameraInfoEx ?: return

        val deviceInfo = playDevice?.deviceInfo
        // Only a DeviceInfoEx carries the wake-up flag; any other device info starts playback
        // directly.
        if (deviceInfo is DeviceInfoEx) {
            deviceInfo.deviceInfoExt.let { it ->
                if (it?.isNeedCheckWakeUp == true) {
                    // Listeners are told first, then this presenter runs its own wake-up flow.
                    callbacks.forEach { it.onNeedCheckWakeUp() }
                    onNeedCheckWakeUp()
                } else {
                    startLivePlay(deviceInfoEx, cameraInfoEx)
                }
            }
        } else {
            startLivePlay(deviceInfoEx, cameraInfoEx)
        }
    }

    override fun onPlayStarted() {
        livePlayProcessor?.enablePos(true)
    }

    /** A sleeping camera is woken first, in the wake-up dialog, then played, as its playback is (PlaybackController2). */
    override fun onNeedCheckWakeUp() {
        val deviceInfoEx = playDevice?.deviceInfoEx ?: return
        val cameraInfoEx = playDevice?.cameraInfoEx ?: return
        // Timers from an earlier wake-up are disposed before a new handler replaces it.
        wakeUpHandler?.disposeTimers()
        // The first argument is true when the window's wake-up level is 1. The dialog uses the
        // child fragment manager of the first controller that has a component. On success live
        // play starts; otherwise handlePlayError(0) runs.
        wakeUpHandler = PlayWakeUpHandler().also { handler ->
            handler.wakeUp(playWindow.wakeUpLevel() == 1, deviceInfoEx.deviceSerial,
                controllers.firstOrNull { it.component != null }?.component?.fragment?.childFragmentManager,
                { startLivePlay(deviceInfoEx, cameraInfoEx) }, { handlePlayError(0) })
        }
    }

    override fun onPlayDestroyed() {
        //Ignore
    }

    override fun onPlayClosed() {
        //Ignore
    }

    override fun onPlayErrorRetry(count: Int) {
        //Ignore
    }

    override fun onVideoLevelChanged(level: Int) {
        //Ignore
    }

    override fun onPlayPaused() {
        //Ignore
    }

    override fun onPlayResumed() {
        //Ignore
    }

    override fun onSizeChanged(width: Int, height: Int) {
        //Ignore
    }

    override fun onRecordingStopped() {
        //Ignored
    }

    override fun onCaptureStart() {
        //ignored
    }

    @SuppressLint("CheckResult")
    override fun doStopPlay(stopCallback: ((isCaptured: Boolean) -> Unit)?) {
        // Subscribing without a scheduler runs the capture immediately, so the cover picture is
        // taken before stopPlay below stops the processor.
        createCaptureObservable()
                .subscribe({ showCapturedBitmap(it); }, { ignoreError(it); })

        wakeUpHandler?.disposeTimers()
        livePlayProcessor?.stopPlay()
    }

    override fun onRelease() {
        //ignored
    }

    override fun onErrorCode(errorCode: Int, stackInfo: String) {
        //ignored
    }

    override fun onTalkStart() {
        //Ignore
    }

    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture?) {
        // The processor only gets the new surface when it differs, as when playback moves to
        // another window; the stored surface is updated in every case.
        if (this.surfaceTexture != surfaceTexture) { //切换播放窗口
            livePlayProcessor?.updateSurface(surfaceTexture)
        }
        super.setSurfaceTexture(surfaceTexture)
    }

    override fun handleMessage2(mainWindowIndex: Int, msg: Message) {
        when (msg.what) {
            102 -> {
                // For message 102 the window's statistics are pushed to the processor before the
                // base class handles the message.
                livePlayProcessor?.apply { updateStatisticData(playWindow.statisticData(), playWindow.statisticExtra()) }
                super.handleMessage2(mainWindowIndex, msg)
            }
            else -> super.handleMessage2(mainWindowIndex, msg)
        }
    }


    fun startLivePlay(deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx) {
        // An IllegalArgumentException from the provider is treated like a missing processor.
        val newProcessor = try {
            ARouter.getInstance()
                    .navigation(IPlayerProcessorProvider::class.java)
                    // The player library takes its last flag as "correct a fish-eye picture" (isFEC).
                    ?.livePlayProcessor(context, deviceInfo, cameraInfo, playDevice?.supportsFishEye() == true)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (newProcessor == null) {
            // Any failure to obtain a processor ends here with error 1000003, leaving the previous
            // processor and handler in place.
            handlePlayError(1000003)
            return
        }

        // 替换新的Processor前，先清空老的Handler
        val playHandler = synchronized(this) {
            handler?.let {
                synchronized(it) {
                    it.released = true
                    it.removeCallbacksAndMessages(null)
                }
            }
            PlayHandler(this).also { handler = it }
        }

        // An intercom handle from the previous processor is moved to the new one before it
        // replaces the old.
        livePlayProcessor?.intercomHandle?.let {
            newProcessor.intercomHandle = it
        }
        livePlayProcessor = newProcessor

        // The stored noise level for this device serial and channel is applied before play starts;
        // the cast assumes local() yields an Int.
        val noiseCancellingLevel = NoiseLevelTask(deviceInfo.deviceSerial, cameraInfo.channelNo).local() as Int
        livePlayProcessor?.setNoiseCancellingLevel(noiseCancellingLevel)

        livePlayProcessor?.updateStatisticData(playWindow.statisticData(), playWindow.statisticExtra())

        // Play starts on the current surface and url with the new handler, and sound state is
        // applied afterwards.
        livePlayProcessor?.startPlay(surfaceTexture, url, playHandler, null)
        updateSoundState()

    }

    override fun createCaptureObservable(): Observable<Optional<Bitmap>> {
        // A processor status of 2 leads to a live capture; otherwise a non-encrypted window falls
        // back to the cached image, and an encrypted one gets an absent picture.
        return if (livePlayProcessor?.playStatus() == 2) {
            Observable.create { emitCapturedPicture(it) }
        } else if (playStatus != PlayStatus.ENCRYPT) {
            Observable.create { emitBitmapFromCache(it) }
        } else {
            Observable.just(Optional.absent())
        }
    }

    private fun showCapturedBitmap(it: Optional<Bitmap>) {
        playWindow.showCoverBitmap(it.orNull())
    }

    private fun ignoreError(t: Throwable) {
        //ignore
    }

    /**
     * Builds the picture from the image cache for this camera; nothing is emitted once the
     * subscriber has disposed.
     */
    private fun emitBitmapFromCache(it: ObservableEmitter<Optional<Bitmap>>) {
        if (!it.isDisposed) {
            val bitmap = DetectionBitmapBuilder(context)
                    .imageIdentifier(playDevice!!.cameraInfo)
                    .build()
            it.onNext(Optional.fromNullable(bitmap))
            it.onComplete()
        }
    }

    private fun emitCapturedPicture(it: ObservableEmitter<Optional<Bitmap>>) {
        if (!it.isDisposed) {
            val context = this.context
            // 正在播放的抓图，一定会有数据源
            val playParam = playDevice!!.cameraInfo
            val cacheKey = HCImageCacheUtils.getCameraCacheKey(playParam)
            val diskCacheWrapper = DiskCacheWrapper.getInstance()
            // Creates the disk cache entry so the capture can be written straight into its file
            val path: String? = try {
                // The entry is created empty and committed so that its file exists at a known
                // path: the cache directory, then the hashed key, then ".0" for index 0.
                val hashedKey = diskCacheWrapper.hashKeyForDisk(cacheKey)
                val editor = DiskCacheWrapper.diskCache.edit(diskCacheWrapper.hashKeyForDisk(cacheKey))
                editor.newOutputStream(0).close()
                editor.commit()
                DiskCacheWrapper.diskCache.directory.path + "/" + hashedKey + ".0"
            } catch (e: IOException) {
                // An IOException leaves path null, so no capture is attempted and the picture is
                // read from memory.
                e.printStackTrace()
                null
            }
            val file = path?.let { File(it) }
            file?.createNewFile()
            val suc = file?.let { livePlayProcessor?.capturePicture(it) }
            // A failed or skipped capture deletes the file, and the cache is then read from memory
            // instead of from disk.
            if (suc != true) {
                file?.delete()
            }
            val request = DetectionBitmapBuilder(context)
                    .imageIdentifier(playDevice!!.cameraInfo)
            request.strategy = if (suc != true) Strategy.MEMORY else Strategy.DISK
            val bitmap = request.build()
            // The capture time is saved under a key built from the device serial and the channel
            // number, with '-' passed as the separator.
            playDevice?.let { currentDevice ->
                val builder = StringBuilder()
                CommonHelpers.appendDeviceSerial(currentDevice.deviceInfo, builder, '-')
                val captureTimeKey = builder.append(currentDevice.cameraInfo.channelNo).toString()
                PreferenceKeys.CAPTURE_TIME.put(captureTimeKey, System.currentTimeMillis())
            }
            // An absent Optional is emitted when the cache yields no bitmap.
            it.onNext(Optional.fromNullable(bitmap))
            it.onComplete()
        }
    }

    companion object {
        private val TAG = LivePlayPresenter::class.simpleName
    }

}
