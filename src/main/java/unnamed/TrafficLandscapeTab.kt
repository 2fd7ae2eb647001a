/*
 * Describes a landscape-only traffic play tab with id 5 that is never the default page, has no
 * portrait UI and builds a MainTrafficLandscapeFragment for landscape.
 */
package unnamed

import com.hikvision.hikconnect.play.mainplay.component.traffic.page.MainTrafficLandscapeFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

class TrafficLandscapeTab : TrafficPlayConfig {

    private val tabId = 5

    constructor(fragment: PlayFragment) : super(fragment)

    fun isPortraitSupported(): Boolean {
        return false
    }

    fun isDefaultPage(): Boolean {
        return false
    }

    fun getId(): Int = tabId

    override fun createLandscapeUi(): ComponentAttachable {
        return MainTrafficLandscapeFragment()
    }

    override fun createPortraitUi(): ComponentAttachable? {
        return null
    }
}
