package unnamed

import android.content.Context
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The ring page's alarm light (ALARM_LAMP): the calling station's strobe, switched by the button
 * [RingAlarmLightButtonPresenter] draws and acts for, through each window's
 * [AlarmLightPresenter]. The button shows for a channel with an alarm lamp, in landscape only.
 */
class RingAlarmLightComponent(private val ringFragment: RingLivePlayFragment) : PlayComponent(ringFragment) {

    private val buttonController = RingAlarmLightButtonPresenter(this)

    private var button: ImageButton? = null

    /** The presenter tells of a changed light: the button is drawn again. */
    private val lightListener = object : PlayCallback {
        override fun onUpdate() = refresh()
    }

    override fun getComponentKey(): ComponentKey = ComponentKey.ALARM_LAMP
    override fun getDisplayType(): DisplayType = DisplayType.UNITY
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun shouldRestore(): Boolean = false
    override fun keepOnConfigChange(): Boolean = true

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        AlarmLightPresenter(playController).apply { addCallback(lightListener) }

    override fun onStart() {
        super.onStart()
        // The button's id is what the button controller names its label.
        button = ringFragment.view?.findViewById<ImageButton>(buttonController.getLabelRes(0))?.apply {
            setOnClickListener { buttonController.updateButtonState(0, this, ringFragment.callingCamera ?: return@setOnClickListener) }
        }
        refresh()
    }

    /** Draws the button again from the channel's light state. */
    fun refresh() {
        buttonController.onBind(0, button ?: return, ringFragment.callingCamera)
    }
}

/** The window's alarm light presenter, which the light's button sends its switch through. */
val PlayComponent.alarmLightPresenter: PlayController3?
    get() = currentController ?: controllerMap.values.firstOrNull { it != null }
