package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The door station bar's view: it hears the window's player, the talk's state and a change in the
 * number of doors.
 */
interface VisOperateBarListener {
    fun onPlayStart() {}
    fun onPlaySuccess() {}
    fun onPlayStop() {}
    fun onPlayPause() {}
    fun onPlayResume() {}
    fun onPlayComplete() {}
    fun onPlayFail(errorCode: Int, errorMessage: String?) {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onSoundChanged(enabled: Boolean) {}
    fun onStreamTypeChanged(streamType: Int) {}
    fun onPlaySpeedChanged(speed: Int) {}
    fun onRecordStart() {}
    fun onRecordStop() {}
    fun onCaptureSuccess() {}
    fun onTalkConnecting() {}
    fun onTalkStarted() {}
    fun onTalkStopped() {}
    fun onDoorCountChanged() {}
}

/**
 * 可视对讲操作栏控制器: the controller of a door station's bar on one window. The bar's door buttons
 * unlock through the window's unlock controller (VIS_UNLOCK); its talk button talks over the window.
 */
open class VisOperateBarController(playController: PlayController) : PlayController3(playController) {

    private var barView: VisOperateBarListener? = null

    val talkController: IntercomController by lazy {
        IntercomController(playController).also { talk ->
            talk.addCallback(object : IntercomListener {
                override fun onTalkStarted() {
                    barView?.onTalkStarted()
                }

                override fun onTalkStopped() {
                    barView?.onTalkStopped()
                }
            })
        }
    }

    /** Hands the window's player events on to the bar's view. */
    private val playListener = object : ButtonBarHost {
        override fun onPlayStart() { barView?.onPlayStart() }
        override fun onPlaySuccess() { barView?.onPlaySuccess() }
        override fun onPlayStop() { barView?.onPlayStop() }
        override fun onPlayPause() { barView?.onPlayPause() }
        override fun onPlayResumed() { barView?.onPlayResume() }
        override fun onPlayFailure(errorCode: Int) { barView?.onPlayFail(errorCode, null) }
        override fun onPlayFailed(errorCode: Int, errorMessage: String?) { barView?.onPlayFail(errorCode, errorMessage) }
        override fun onPlaySizeChanged(width: Int, height: Int) { barView?.onVideoSizeChanged(width, height) }
        override fun onSoundChanged(enabled: Boolean) { barView?.onSoundChanged(enabled) }
        override fun onStreamTypeChanged(type: Int) { barView?.onStreamTypeChanged(type) }
    }

    override fun onCreate() {
        addListener(playListener)
    }

    /** The view the bar's state is shown in; the door count is told to it once the doors are known. */
    override fun bindView(view: Any?) {
        barView = view as? VisOperateBarListener
    }

    override fun onComponentsLoaded() {
        barView?.onDoorCountChanged()
    }

    /** The controller of another component on the same window. */
    fun findController(key: ComponentKey): PlayController3? = getComponent(key)

    /** Opens the door of the given index (0 the first), through the window's unlock controller. */
    fun openDoor(index: Int) {
        (findController(ComponentKey.VIS_UNLOCK) as? VisUnlockController)?.unlock(index)
    }

    override fun release() {
        super.release()
        barView = null
    }
}
