package unnamed

import android.content.Context
import android.os.Message
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import java.util.Calendar

/**
 * 播放组件宿主。A component with no window work of its own uses it as it is.
 */
open class PlayController3(val playController: PlayController) {

    val callbacks = ArrayList<PlayCallback>()
    /**
     * Lazy, so the play view's context is fetched on first access rather than at construction.
     */
    val contextLazy = lazy { playController.getPlayView().context() }
    @JvmField
    var component: PlayComponent? = null
    /** The component, under the name the capture handlers give it. */
    val playComponent: PlayComponent? get() = component
    val context: Context get() = contextLazy.value
    val playStatus: PlayStatus get() = playController.getPlayStatus()

    @JvmField
    var currentHandler: ButtonBarHost? = null


    /** The component views and pages registered on this controller. */
    val listeners: List<PlayCallback> get() = callbacks
    val components: List<PlayCallback> get() = callbacks
    val view: PlayView2 get() = playView
    /** The window's view, under the name some controllers give it. */
    val host: PlayView2 get() = playView
    /** The registered views and pages, under the name some controllers give them. */
    val mCallbacks: List<PlayCallback> get() = callbacks
    val controllerListeners: List<PlayCallback> get() = callbacks
    val fragment get() = component?.getFragment()

    /** The window's view, which shows the controller's toasts and waiting dialog, under the names the quality controllers give it. */
    val dialogHost: PlayView2 get() = playView

    fun getToastHelper(): PlayView2 = playView

    /** The window's view and its context, under the names the door unlock gives them. */
    fun playController(): PlayView2 = playView

    fun context(): Context = context

    /** The controller holds the window's camera, under the name the quality controllers give it. */
    val cameraHolder: PlayController3 get() = this

    open fun getCurrentCamera(): DeviceCameraItem? = playController.getPlayItem()

    /** The page the window is on, which shows the controller's messages. */
    val baseActivity: BaseActivity get() = context as BaseActivity

    /** A window that shows no picture has nothing to capture. */
    val isCaptureNotSupported: Boolean get() = !playController.isPlaying()

    /**
     * Runs once every component has its controller for the window, under each name the
     * controllers give this step.
     */
    open fun bindComponents() {
        onCreate()
        registerListeners()
        addListeners()
        initialize()
        onComponentsLoaded()
    }

    open fun onCreate() {
    }

    open fun registerListeners() {
    }

    open fun addListeners() {
    }

    open fun initialize() {
    }

    open fun onComponentsLoaded() {
    }

    /**
     * A player message the window did not handle itself; true when this controller used it.
     */
    open fun handleMessage(what: Int, msg: Message): Boolean = false

    open fun reset() {
    }

    /**
     * Takes over the callbacks of the controller that the same component had on this window.
     */
    fun chainWith(other: PlayController3) {
        other.callbacks.forEach { if (!callbacks.contains(it)) callbacks.add(it) }
    }

    /** The controller of another component on the same window. */
    fun getComponent(key: ComponentKey): PlayController3? = playController.getController<PlayController3>(key)

    /** The same, as the type the caller names ([none] only sets this form apart from the one above). */
    fun <T> getComponent(key: ComponentKey, vararg none: Unit): T? = getComponent(key) as T?

    /** A player listener is registered on the window's player; null unregisters it. */
    fun addListener(listener: Any?) {
        if (listener is ButtonBarHost?) {
            setCurrentHandler(listener)
        }
    }

    fun registerCallback(listener: Any?) = addListener(listener)

    fun attachListener(listener: Any?) = addListener(listener)

    fun setCallback(listener: Any?) = addListener(listener)

    open fun onStart() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onStop() {
    }

    fun requestOsd(onResult: (Calendar) -> Unit) {
        Logger2.logDebug("OSD_BUG", "component controller start get osd.")
        playController.fetchOsdTime(onResult)
    }

    fun getVideoHeight() = playController.getVideoHeight()

    fun getVideoWidth() = playController.getVideoWidth()

    val playView get() = playController.getPlayView()

    /** [playView], under the name the local PTZ controller calls. */
    @JvmName("getWindowPlayView")
    fun getPlayView() = playView

    fun isHardDecode() = playController.isHardDecode()

    fun isPrepared() = playController.isPlaying()

    fun isPlaying() = playController.isPlaying()

    open fun onComponentAttached(component: PlayComponent) {
    }

    /** The view or page that shows this controller's state; a controller that shows none ignores it. */
    open fun bindView(view: Any?) {
    }

    fun addCallback(callback: PlayCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: PlayCallback) {
        callbacks.remove(callback)
    }

    /**
     * Changes only take effect when the host differs. The old host is removed from the controller
     * before the new one is added, so at most one is registered through this host. Passing null
     * just unregisters it.
     */
    fun setCurrentHandler(handler: ButtonBarHost?) {
        if (currentHandler != handler) {
            currentHandler?.let { playController.removeCallback(it) }
            handler?.let { playController.addCallback(it) }

            currentHandler = handler
        }
    }

    /**
     * Playback controllers pause; every other controller stops.
     */
    fun pause() {
        if (playController is PlaybackController) {
            playController.pausePlay()
        } else {
            stopPlay()
        }
    }

    fun stopPlay() {
        playController.stopPlay()
    }

    /**
     * Playback seeks in place. Any other controller is stopped and then restarted through
     * seekPlayback with playStart.
     */
    fun seek(playStart: Boolean, calendar: Calendar) {
        if (playController is PlaybackController) {
            playController.seekToTime(calendar)
        } else {
            stopPlay()
            seekPlayback(playStart, calendar)
        }
    }

    fun seekPlayback(playStart: Boolean, calendar: Calendar) {
        if (playController is PlaybackController) {
            val playbackSource = playController.playbackSource
            // If the source is null, playback restarts without a seek time.
            playbackSource?.seekTime = calendar
            playController.startPlay(true)
        } else {
            playController.startPlay(playStart)
        }
    }

    /**
     * Unregisters the current button bar host from the controller.
     */
    open fun release() {
        setCurrentHandler(null)
    }
}
