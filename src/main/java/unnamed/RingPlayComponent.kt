package unnamed

import android.content.Context
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The ring page's play button (RING_PLAY_BUTTON), under the window: it plays or stops the caller's
 * live view ([RingPlayButtonComponent]), showing pause while it plays; in portrait only.
 */
class RingPlayComponent(private val ringFragment: RingLivePlayFragment) : PlayComponent(ringFragment) {

    private val buttonController = RingPlayButtonComponent(this)

    private var button: ImageButton? = null

    /** The window's player tells the button each start, stop and failure. */
    private val playStateHost = object : ButtonBarHost {
        override fun onPlayStart() = buttonController.notifyPlayStateChanged()
        override fun onPlaySuccess() = buttonController.notifyPlayStateChanged()
        override fun onPlayStop() = buttonController.notifyPlayStateChanged()
        override fun onPlayFailure(errorCode: Int) = buttonController.notifyPlayStateChanged()
    }

    /** The live window's player. */
    val controller: PlayController?
        get() = currentController?.playController
            ?: (ringFragment.getPlayLayout()?.getChildAt(0) as? PlayView)?.playController

    override fun getComponentKey(): ComponentKey = ComponentKey.RING_PLAY_BUTTON
    override fun getDisplayType(): DisplayType = DisplayType.UNITY
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun shouldRestore(): Boolean = false
    override fun keepOnConfigChange(): Boolean = true

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        PlayController3(playController).apply { setCurrentHandler(playStateHost) }

    override fun onStart() {
        super.onStart()
        button = ringFragment.view?.findViewById<ImageButton>(buttonController.getButtonId(0))?.apply {
            setOnClickListener { buttonController.bindPlayButton(0, this, currentSource?.playInfo) }
        }
        refresh()
    }

    /** Draws the button again from the player's state. */
    fun refresh() {
        val button = button ?: return
        buttonController.updatePlayButton(0, button, currentSource?.playInfo, getWindowMode())
        buttonController.initButton(0, button, ringFragment.callingCamera)
    }
}

/** The play component under the name the call page's play button gives it. */
typealias CallPlayComponent = RingPlayComponent

/** The ring page's play button under the name the portrait button gives its base. */
typealias RingBaseButtonComponent = CallRingPlayControl
