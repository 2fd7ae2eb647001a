package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

/**
 * A button of the custom bar as the quality button writes it: its state under its own names,
 * which the button maps onto the bar's ([BasePlayControl]).
 */
interface ToolbarButton : PlayLifecycleListener {
    var qualityEnabled: Boolean
    var pending: Boolean
    var qualityNameRes: Int
    var qualityKey: String
    var qualityIconRes: Int

    /** Reads the button's state from the selected window's camera. */
    fun updateQualityState(camera: DeviceCameraItem?, windowMode: WindowMode)

    fun onWindowSelected(index: Int) {}

    fun onReset() {}

    fun showInToolbar(): Boolean

    fun showInMore(): Boolean

    /** The statistics ids of a tap in portrait, in landscape and under "more". */
    fun statEventId(): Int

    fun landscapeStatEventId(): Int = statEventId()

    fun moreStatEventId(): Int = statEventId()

    /** The controller's refresh and stop are read as a new state of the window. */
    override fun onStopAll() = onPlayStateChanged()

    override fun onRefreshAll() = onPlayStateChanged()
}
