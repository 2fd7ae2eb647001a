/*
 * Base player controller that tracks a play status, owns the texture surface of its play window
 * and passes player events on to callbacks, surface listeners and component controllers. startPlay
 * checks the device and channel, moves to LOADING and lets the subclass start through
 * onStatusChanged. Player messages arrive on the main thread through PlayHandler and reach
 * handleMessage2, which updates status and video size and notifies callbacks; messages it does not
 * know go to controllers from newest to oldest. Errors go through handlePlayError, which then
 * stops play. Reads and writes of the play status lock on the controller.
 */
package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TextureView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import java.lang.ref.WeakReference
import java.util.Calendar

abstract class PlayController2(
    private val playSource: PlaySource,
    protected var playWindow: PlayView2
): PlayController, TextureView.SurfaceTextureListener {

    companion object{
        val TAG = PlayController2::class.simpleName
    }

    protected val context: Context = AppContext.instance.context

    // 监听回调
    protected val callbacks = ArrayList<ButtonBarHost>()
    /**
     * Told of every texture change, with old and new texture, through setSurfaceTexture.
     */
    protected val surfaceListeners = ArrayList<PlayController.SurfaceListener>()
    /**
     * Several controllers may share a component key; a new one is chained to the last earlier one
     * with the same key, and getController returns the last match.
     */
    protected val controllers = ArrayList<PlayController3>()
    // 播放状态
    private var playStatus: PlayStatus = PlayStatus.STOP

    @JvmField
    var url: String? = null

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Set only for non-encryption errors and kept after later successful plays.
     */
    protected var mLastError: Int = 0

    protected var calendar: Calendar? = null
    private var surfaceTexture: SurfaceTexture? = null

    @JvmField
    protected var handler: PlayHandler? = null
    /**
     * The allowEncrypted flag of the last startPlay that passed its checks; handed to
     * onEncryptRequired when the device asks for a password.
     */
    private var encryptPending = false

    init {
        // Takes the texture if the view already has one, then registers for later texture events.
        setSurfaceTexture(playWindow.getTextureView()?.surfaceTexture)
        playWindow.getTextureView()?.surfaceTextureListener = this
    }

    override fun setUrl(url: String?) {
        this.url = url
    }

    override fun getSurfaceTexture(): SurfaceTexture? {
        return surfaceTexture
    }

    override fun addController(controller: PlayController3) {
        // The non-null assertions need every listed controller and the new one to have a
        // component. Example: A with key K is listed, adding B with key K calls B.chainWith(A).
        controllers.findLast { it.component!!.getComponentKey() == controller.component!!.getComponentKey() }?.also {
            controller.chainWith(it)
        }
        controllers.add(controller)
    }

    override fun removeController(controller: PlayController3) {
        controllers.remove(controller)
        // After removal, the last remaining controller with the same key is chained with the
        // removed one.
        controllers.findLast { it.component!!.getComponentKey() == controller.component!!.getComponentKey() }?.also {
            it.chainWith(controller)
        }
    }

    override fun addCallback(callback: ButtonBarHost) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: ButtonBarHost) {
        callbacks.remove(callback)
    }

    override fun reset() {
        controllers.forEach { it.reset() }
    }

    /** Lets the player go: its handler is released too, so a message the player sent late reaches no window. */
    override fun release(stopPlay: Boolean) {
        super.release(stopPlay)
        synchronized(this) {
            // The released flag is set under the handler's own lock, which
            // PlayHandler.handleMessage also takes before dispatching; the null token removes
            // every pending message.
            handler?.let { synchronized(it) { it.released = true; it.removeCallbacksAndMessages(null) } }
        }
    }

    override fun getLastError(): Int {
        return mLastError
    }

    override fun getHandler(): Handler? {
        return handler
    }

    override fun getPlayStatus(): PlayStatus {
        synchronized(this) {
            return playStatus
        }
    }

    override fun isPlaying(): Boolean {
        return getPlayStatus() == PlayStatus.PLAYING
    }

    override fun getPlayView(): PlayView2 {
        return playWindow
    }

    override fun setPlayView(value: PlayView2) {
        if (playWindow != value) {
            // Unregisters from the old view first so its texture events stop reaching this
            // controller, then adopts the new view's texture, which may be null.
            playWindow.getTextureView()?.surfaceTextureListener = null
            playWindow = value
            setSurfaceTexture(playWindow.getTextureView()?.surfaceTexture)
            playWindow.getTextureView()?.surfaceTextureListener = this
        }
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun getPlaySource(): PlaySource {
        return this.playSource
    }

    override fun getPlayDevice(): DeviceCameraItem? {
        // Only playback and live sources carry a device; any other source gives null, which makes
        // startPlay fail with error 0.
        return when (getPlaySource()) {
            is PlaybackSource -> {
                (getPlaySource() as? PlaybackSource)?.playInfo
            }
            is LivePlaySource -> {
                (getPlaySource() as? LivePlaySource)?.playInfo
            }
            else -> {
                null
            }
        }
    }

    override fun isHardDecode(): Boolean {
        return false
    }

    override fun isSoftDecodeAllowed(): Boolean {
        return true
    }

    override fun setAudioEnabled(enabled: Boolean) {
    }

    abstract fun onPlayStarted()

    abstract fun doStopPlay(completion: ((Boolean) -> Unit)?)

    /**
     * 设置状态
     * @param value
     */
    open fun setPlayStatus(value: PlayStatus) {
        synchronized(this) {
            playStatus = value
        }
    }

    open fun setSurfaceTexture(texture: SurfaceTexture?) {
        // Listeners hear only real changes; null passes through as a value.
        if (surfaceTexture != texture) {
            val oldTexture = surfaceTexture
            surfaceTexture = texture
            surfaceListeners.forEach { it.onSurfaceTextureChanged(oldTexture, texture) }
        }
    }

    final override fun startPlay(allowEncrypted: Boolean) {
        Logger2.logDebug(TAG, "[startPlay] device=${getPlayDevice()?.deviceInfoEx?.deviceSerial} channelNo=${getPlayDevice()?.cameraInfo?.getChannelNo()}")
        // Repeat starts while loading or playing are ignored, and so is an ENCRYPT state unless
        // encrypted play is allowed; no callback fires then.
        if (this.getPlayStatus() == PlayStatus.LOADING || this.getPlayStatus() == PlayStatus.PLAYING
            || (!allowEncrypted && this.getPlayStatus() == PlayStatus.ENCRYPT)) {
            Logger2.logInfo(TAG, "PlayController error return111.")
            return
        }
        if (getPlayDevice() == null || getPlayDevice()?.deviceInfoEx == null || getPlayDevice()?.cameraInfo == null) {
            // handlePlayError sets FAILURE and then stops, so the status ends as STOP.
            handlePlayError(0)
            Logger2.logInfo(TAG, "PlayController error return222.")
            return
        }
        // 设备是否启用
        if (getPlayDevice()?.deviceInfo?.isEnable() != true) {
            handlePlayError(1000002)
            Logger2.logInfo(TAG, "PlayController error return333.")
            return
        }
        // Cloud playback does not need the device or channel online. Example: an offline device
        // with a cloud PlaybackDateRangeSource passes both online checks below.
        val isPlayCloud = (getPlaySource() as? PlaybackDateRangeSource)?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD
        // 设备是否在线
        if (getPlayDevice() == null || !getPlayDevice()!!.isOnline && !isPlayCloud) {
            handlePlayError(102003)
            Logger2.logInfo(TAG, "PlayController error return444.")
            return
        }
        // 通道是否在线
        if (getPlayDevice()?.cameraInfo?.isOnline() != true && !isPlayCloud && getPlaySource() !is PlaybackSource) {
            Logger2.logInfo(TAG, "PlayController error return555.")
            handlePlayError(400042)
            return
        }
        // The status before LOADING decides between resume and start callbacks and is handed to
        // the subclass.
        val oldStatus = getPlayStatus()
        setPlayStatus(PlayStatus.LOADING)
        this.encryptPending = allowEncrypted
        if (oldStatus == PlayStatus.PAUSE) {
            callbacks.forEach {
                it.onPlayResume()
            }
        } else {
            callbacks.forEach {
                it.onPlayStart()
            }
        }
        // Subclass hook that actually starts play, called after the callbacks.
        onStatusChanged(oldStatus)
    }

    /**
     * func: 开始播放, status 为进入加载前的播放状态
     * @param status
     */
    abstract fun onStatusChanged(status: PlayStatus)

    override fun stopPlay(completion: ((Boolean) -> Unit)?) {
        this.stopPlayInternal(false, completion = completion)
    }

    final override fun stopPlayInternal(isFailure: Boolean, completion: ((Boolean) -> Unit)?) {
        // An already stopped controller completes at once with true and notifies nobody.
        if (getPlayStatus() == PlayStatus.STOP) {
            completion?.invoke(true)
            return
        }
        val oldStatus = getPlayStatus()
        // A normal stop keeps ENCRYPT; only a failure stop clears it. Example:
        // handlePlayError(330001) sets ENCRYPT, its stopPlay keeps that status, and the branch
        // below completes without doStopPlay.
        if (isFailure || getPlayStatus() != PlayStatus.ENCRYPT) {
            setPlayStatus(PlayStatus.STOP)
        }
        callbacks.forEach {
            it.onStopping()
        }
        controllers.forEach { (it as? RecordController)?.onPlayStop() }
        // From ENCRYPT there is no running play to tear down.
        if (oldStatus == PlayStatus.STOP || oldStatus == PlayStatus.ENCRYPT) {
            completion?.invoke(true)
        } else {
            // The logged time is how long doStopPlay blocks the caller.
            val start = System.currentTimeMillis()
            doStopPlay(completion)
            Logger2.logWarn(TAG, "stopPlay stop cost >>> ${System.currentTimeMillis() - start}")
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        setSurfaceTexture(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Listeners are told the texture is gone; returning true lets the TextureView release it.
        setSurfaceTexture(null)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun addSurfaceListener(listener: PlayController.SurfaceListener) {
        surfaceListeners.add(listener)
    }

    override fun removeSurfaceListener(listener: PlayController.SurfaceListener) {
        surfaceListeners.remove(listener)
    }

    override fun <T : PlayController3> getController(key: ComponentKey): T? {
        // T is erased, so this cast checks only for PlayController3; the caller's type is checked
        // where the result is used.
        return controllers.findLast { it.component?.getComponentKey() == key } as? T
    }

    override fun isPlayingOrLoading(): Boolean {
        return getPlayStatus() == PlayStatus.PLAYING || getPlayStatus() == PlayStatus.LOADING
    }

    // 处理播放消息, 未处理的消息从后往前交给组件控制器
    open fun handleMessage2(what: Int, msg: Message) {
        // Dispatch uses msg.what; the what parameter is only passed to controllers.
        when(msg.what) {
            // First frame: arg1 and arg2 carry the width and height. Callbacks get the size first,
            // then status, stored size, onPlayStarted and record controllers follow, and
            // onPlaySuccess comes last.
            104, 107 -> {
                callbacks.forEach {
                    it.onVideoSizeChanged(msg.arg1, msg.arg2)
                }
                val videoWidth = msg.arg1
                val videoHeight = msg.arg2
                this.setPlayStatus(PlayStatus.PLAYING)
                this.videoWidth = videoWidth
                this.videoHeight = videoHeight
                onPlayStarted()
                controllers.forEach { (it as? RecordController)?.onPlayStart() }
                Logger2.logDebug(TAG, "play ok w=$videoWidth h=$videoHeight")
                callbacks.forEach {
                    it.onPlaySuccess()
                }
            }
            // Messages 101, 102 and 103 report loading steps at 20, 50 and 75 percent.
            101 -> {
                this.setPlayStatus(PlayStatus.LOADING)
                callbacks.forEach {
                    it.onParamCheckStart()
                    it.onStepProgress(20, "完成参数校验")
                }
            }
            102 -> {
                // A late connect message after playing began is only logged, so it cannot drop the
                // status back to LOADING.
                if (isPlaying()) {
                    Logger2.logDebug(TAG, "MSG_PLAY_CONNECT_START >>> ${getPlayDevice()?.deviceInfoEx?.deviceSerial}/${getPlayDevice()?.cameraInfo?.getChannelNo()}onPlay stop")
                } else {
                    this.setPlayStatus(PlayStatus.LOADING)
                    callbacks.forEach {
                        it.onStepProgress(50, "参数准备完成")
                    }
                }
            }
            103 -> {
                if (isPlaying()) {
                    Logger2.logDebug(TAG, "MSG_PLAY_CONNECT_SUCCESS >>> ${getPlayDevice()?.deviceInfoEx?.deviceSerial}/${getPlayDevice()?.cameraInfo?.getChannelNo()}onPlay stop")
                } else {
                    this.setPlayStatus(PlayStatus.LOADING)
                    callbacks.forEach {
                        it.onStepProgress(75, "通用库调用完成")
                    }
                }
            }
            113 -> {
                callbacks.forEach {
                    it.onProgressChanged(msg.arg1)
                }
            }
            105 -> {
                this.handlePlayError(msg.arg1)
            }
            112 -> {
                // Maps to an encryption code, so the status becomes ENCRYPT.
                handlePlayError(330001)
            }
            129 -> {
                val text = msg.obj as? String
                // Logs the event only for a non-empty string payload.
                if (!text.isNullOrEmpty()) {
                    LogUtils.logEvent(110054)
                }
            }
            else -> {
                // findLast stops at the first controller from the end that returns true, so once a
                // newer controller handles a message, older ones never see it.
                controllers.findLast {
                    it.handleMessage(what, msg)
                }
            }
        }
    }

    /**
     * Codes 330001 and 330002 set ENCRYPT and ask for a password; any other code, 0 included, sets
     * FAILURE, is stored and goes to onError. Example: code 102003 sets FAILURE, then stopPlay
     * sets STOP and calls doStopPlay, since the old status was FAILURE.
     */
    open fun handlePlayError(code: Int) {
        when (code) {
            330001, 330002 -> {
                this.setPlayStatus(PlayStatus.ENCRYPT)
                callbacks.forEach {
                    it.onEncryptRequired(encryptPending)
                }

            }
            else -> {
                this.setPlayStatus(PlayStatus.FAILURE)
                this.mLastError = code
                callbacks.forEach {
                    it.onError(code)
                }
            }
        }
        stopPlay()
    }


    /**
     * Runs on the main looper and holds the controller weakly, so queued messages do not keep it
     * alive; once it is collected, messages are only logged.
     */
    class PlayHandler(ref: PlayController2): Handler(Looper.getMainLooper()) {
        val controllerRef: WeakReference<PlayController2> = WeakReference(ref)
        var released = false
        override fun handleMessage(msg: Message) {
            synchronized(this) {
                if (released) {
                    return
                }
            }
            val controller = controllerRef.get()
            Logger2.logDebug(TAG, "${controller?.getPlayDevice()?.deviceInfo?.deviceSerial}/${controller?.getPlayDevice()?.cameraInfo?.getChannelNo()} >>> handleMessage ${msg.what} ")
            controller?.handleMessage2(msg.what, msg)
        }
    }
}
