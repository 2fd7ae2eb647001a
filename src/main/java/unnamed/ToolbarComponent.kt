package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * The play page's digital zoom, whose buttons stand on the bars (the older live page's talk page
 * keeps it): each window gets a [PlayerZoomController] and a zoom view, as on the full-screen pages.
 */
abstract class ToolbarComponent(fragment: PlayFragment) : FullScreenPlayViewFactory(fragment)

/** The custom bar's zoom button. */
fun PlaySubPresenter(component: PlayComponent): DeviceConfig = DigitalZoomFeature(component)

/** The fixed bar's zoom button. */
typealias FixedButtonImpl = LiveZoomFeature
