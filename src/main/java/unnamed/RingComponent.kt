package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView

/**
 * A button component of the ring page: the page it stands on, the page's other components and the
 * controller of the call's window; it lays no view or page of its own over the window.
 */
abstract class RingComponent(private val ringFragment: RingLivePlayFragment) : PlayComponent(ringFragment) {

    init {
        // The page's one window is the call's: its controller is the current one.
        addControllerListener(object : ControllerListener<PlayController3> {
            override fun onAttach(controller: PlayController3) {
                if (currentController == null) setCurrentController(controller)
            }
        })
    }

    fun getPage(): RingLivePlayFragment = ringFragment

    fun hostFragment(): RingLivePlayFragment = ringFragment

    fun subComponents(): List<PlayComponent> = components

    /** The controller of the call's window. */
    val liveComponent: PlayController3? get() = currentController

    override fun getDisplayType(): DisplayType = DisplayType.UNITY
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun shouldRestore(): Boolean = false
    override fun keepOnConfigChange(): Boolean = true
}

/** A component whose button draws itself again when its controller's state changes. */
interface OperateButtonComponent {
    fun findOperateView(): RingSpeakerBaseComponent?
}

/** The older player core's listener of a window and of the talk over it, under its steps' names. */
interface LivePlayListener {
    fun linkIntercom() {}
    fun onInit() {}
    fun onStartPlay() {}
    fun onStopPlay() {}
    fun onTalkStateChanged(state: Int) {}
    fun onHide() {}
    fun onDestroy() {}
    fun onDetach() {}
}
