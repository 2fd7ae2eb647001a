package unnamed

import com.hikvision.hikconnect.play.mainplay.component.intercom.page.MainIntercomLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.intercom.page.MainIntercomPortraitFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * Intercom page component. It creates a new landscape or portrait intercom fragment on each
 * request and exposes a single IntercomPresenter, built at construction with this component as its
 * host. The page component chooses which orientation fragment to request.
 */
class PlayIntercomComponent(fragment: PlayFragment) : IntercomPageComponent(fragment),
    PanelProvider {

    @JvmField
    val presenter = IntercomPresenter(this)

    override fun createLandscapeFragment(): ComponentAttachable {
        return MainIntercomLandscapeFragment()
    }

    override fun createPortraitFragment(): ComponentAttachable {
        return MainIntercomPortraitFragment()
    }

    override fun getPresenter(): DeviceConfig {
        return presenter
    }
}
