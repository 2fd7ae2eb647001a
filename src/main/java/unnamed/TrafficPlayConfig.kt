/*
 * Holds fixed display settings for the traffic play component: a multiple display type, a
 * landscape UI except on pads, no portrait UI, and constant answers to the resume, visibility,
 * overlay, auto-hide and restore queries.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.play.mainplay.component.traffic.page.MainTrafficLandscapeFragment as TrafficLandscapeFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant

open class TrafficPlayConfig(fragment: PlayFragment) : TrafficComponent(fragment) {

    private val displayType = DisplayType.MULTIPLE
    val hasFirstOption = true
    val hasSecondOption = true
    val firstCount = 3
    var firstEnabled = true
    val secondCount = 3
    var secondEnabled = true
    val thirdEnabled = true
    val restoreEnabled = true
    val supportsFullscreen = true

    override fun getDisplayType() = displayType

    /**
     * Not an override; it reports supportsFullscreen, which is always true.
     */
    fun isSupportsFullscreen() = supportsFullscreen

    /**
     * When Constant.isPad is set, no landscape component is created.
     */
    override fun createLandscapeUi(): ComponentAttachable? = if (Constant.isPad) null else TrafficLandscapeFragment()

    override fun shouldShowOnResume() = hasFirstOption

    override fun isFullyVisible() = hasSecondOption

    /**
     * Each query reads a differently named field. Changing secondEnabled flips
     * allowsPortraitDisplay, and changing firstEnabled flips isAutoHideDisabled; the other backing
     * values are read-only.
     */
    override fun allowsPortraitDisplay() = secondEnabled

    override fun isOverlayMode() = thirdEnabled

    /**
     * Both auto-hide delays are 3: the portrait delay reads secondCount and the landscape delay
     * reads firstCount.
     */
    override fun getPortraitAutoHideDelay() = secondCount

    override fun isAutoHideDisabled() = firstEnabled

    override fun getLandscapeAutoHideDelay() = firstCount

    override fun shouldRestore() = restoreEnabled

    override fun keepOnConfigChange() = false

    

    /**
     * Not an override; it always returns false.
     */
    fun isCollapsible() = false

    override fun createPortraitUi(): ComponentAttachable? = null
}
