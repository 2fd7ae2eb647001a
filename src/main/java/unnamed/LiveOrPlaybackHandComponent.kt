package unnamed

import com.hikvision.hikconnect.play.mainplay.component.title.page.MainTitleLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.title.page.MainTitlePadFragment
import com.hikvision.hikconnect.play.mainplay.component.title.page.MainTitlePortraitFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant

/**
 * The live page's title in live view and in both playbacks: back, the selected window's channel
 * name, the camera list and the "more" menu in portrait; in landscape the pad's title bar, or on a
 * phone back and the device's name.
 */
class LiveOrPlaybackHandComponent(fragment: PlayFragment) : TitleComponent(fragment) {

    override fun createPortraitComponent(): ComponentAttachable = MainTitlePortraitFragment()

    override fun createLandscapeComponent(): ComponentAttachable =
        if (Constant.isPad) MainTitlePadFragment() else MainTitleLandscapeFragment()
}
