package unnamed

import com.hikvision.hikconnect.play.mainplay.component.traffic.page.MainTrafficLandscapeFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * A landscape-only tab. Portrait is unsupported, createPortraitPage returns null to match, and the
 * tab is never the default page.
 */
class TrafficLandscapeTab : TrafficPlayConfig, LandscapeTab {

    private val tabId = 5

    constructor(fragment: PlayFragment) : super(fragment)

    override fun isPortraitSupported(): Boolean {
        return false
    }

    override fun isDefaultPage(): Boolean {
        return false
    }

    override fun getId(): Int = tabId

    override fun createLandscapePage(): ComponentAttachable {
        return MainTrafficLandscapeFragment()
    }

    override fun createPortraitPage(): ComponentAttachable? {
        return null
    }
}
