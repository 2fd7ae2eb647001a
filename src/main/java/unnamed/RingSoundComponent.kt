package unnamed

import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The ring page's sound button (SOUND): while the call rings, a tap stops the ringtone and turns the
 * window's sound (the calling station's) on or off ([RingSoundButtonController]); in landscape only
 * ([LandscapeSoundButton]), hidden once the call is answered.
 */
class RingSoundComponent(private val ringFragment: RingLivePlayFragment) : RingComponent(ringFragment) {

    private val buttonController = LandscapeSoundButton(this)

    private var button: ImageButton? = null

    /** The button goes once the call is answered. */
    private val talkListener = object : LivePlayListener {
        override fun onTalkStateChanged(state: Int) = refresh()
    }

    override fun getComponentKey(): ComponentKey = ComponentKey.SOUND

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        RingSoundController(playController)

    override fun onStart() {
        super.onStart()
        button = ringFragment.view?.findViewById<ImageButton>(buttonController.getSoundButtonRes(0))?.apply {
            setOnClickListener { buttonController.onButtonClick(0, this, ringFragment.callingCamera) }
        }
        findComponent<RingCallingPresenter>(ComponentKey.RING_OPERATE)?.addListener(talkListener)
        refresh()
    }

    /** Draws the button again from the call's state and the window's sound. */
    fun refresh() {
        buttonController.bindButton(0, button ?: return, ringFragment.callingCamera ?: return, getWindowMode())
    }
}

/** A button of the ring page's sound component: its icon and id, a tap and a drawing. */
abstract class RingButtonControllerBase(val component: RingSoundComponent) {
    open fun getIconRes(type: Int): Int = 0
    open fun getSoundButtonRes(position: Int): Int = View.NO_ID
    open fun onButtonClick(type: Int, button: ImageButton, cameraController: DeviceCameraInfo?) {}
    open fun bindButton(position: Int, buttonView: View, icp: DeviceCameraInfo, mode: WindowMode) {}
}

/** The window's sound on the ring page, which the sound button turns on and off on the window's player; it starts off. */
class RingSoundController(playController: PlayController) : PlayController3(playController) {

    /** The user set the sound himself. */
    var userOperated = false

    val ringSoundState = RingSoundState()

    fun isRingSoundOn(): Boolean = ringSoundState.isOn

    /** The window's sound, on or off. */
    inner class RingSoundState {
        var isOn = false
            private set

        fun setSoundOn(on: Boolean) {
            isOn = on
            playController.switchSound(on)
        }
    }
}

/** The sound controller under the name the button's drawing gives it. */
typealias RingSoundControllerBase = RingSoundController
