package unnamed

import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.ring.component.operate.RingOperateComponent
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The ring page's speaker switch (SPEAKER_SWITCH): once the call is answered, its button under the
 * window sends the talk's sound to the loudspeaker or the earpiece, or, with a Bluetooth headset,
 * opens the choice of the three ([RingSpeakerBaseComponent]); the window's
 * [SpeakerSwitchController] keeps the audio route in step with the chosen mode.
 */
class RingSpeakerSwitchComponent(private val ringFragment: RingLivePlayFragment) : RingComponent(ringFragment),
    OperateButtonComponent {

    /** The button and its choice panel. */
    val speakerView: RingSpeakerBaseComponent = object : RingSpeakerBaseComponent(this) {
        override fun refresh() = this@RingSpeakerSwitchComponent.refresh()
    }

    private var button: ImageButton? = null

    /** The button shows once the call is answered. */
    private val talkListener = object : LivePlayListener {
        override fun onTalkStateChanged(state: Int) = refresh()
    }

    init {
        // The controller starts once it knows its component.
        addControllerListener(object : ControllerListener<PlayController3> {
            override fun onAttach(controller: PlayController3) {
                (controller as? SpeakerSwitchController)?.onInit()
            }
        })
    }

    override fun getComponentKey(): ComponentKey = ComponentKey.SPEAKER_SWITCH

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        SpeakerSwitchController(playController).apply {
            setCurrentHandler(object : ButtonBarHost {
                override fun onPlaySuccess() = onStartPlay()
                override fun onPlayStop() = onStopPlay()
            })
        }

    override fun findOperateView(): RingSpeakerBaseComponent = speakerView

    override fun onStart() {
        super.onStart()
        button = ringFragment.view?.findViewById<ImageButton>(R.id.speaker_btn)?.apply {
            setOnClickListener { speakerView.onButtonClick(0, this, ringFragment.callingCamera ?: return@setOnClickListener) }
        }
        findComponent<RingCallingPresenter>(ComponentKey.RING_OPERATE)?.addListener(talkListener)
        refresh()
    }

    /** Draws the button again from the call's state and the chosen mode. */
    fun refresh() {
        speakerView.onBindButton(0, button ?: return, ringFragment.callingCamera)
    }
}

/** The speaker switch's controller under the name its button gives it. */
typealias RingSpeakerSwitchController = SpeakerSwitchController

/** The ring page's call component under the name of the first commit's call presenter, which it repeats. */
typealias RingCallingPresenter = RingOperateComponent
