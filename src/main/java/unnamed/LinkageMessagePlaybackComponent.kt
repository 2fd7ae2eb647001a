/*
 * Describes the linkage-message playback page component to the play UI framework. It sets the
 * component key, the MULTIPLE display type, the fragment and play view built for each orientation,
 * and the controller it creates. It asks to be restored, shown on resume, treated as fully visible
 * and kept across configuration changes. Both createLandscapeComponent overloads branch on
 * Constant.isPad, while the portrait overloads always build the portrait fragment or view.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.playback.linkagemessage.component.main.page.LinkageMessagePlaybackMainPadFragment
import com.hikvision.hikconnect.playback.linkagemessage.component.main.page.LinkageMessagePlaybackMainPortraitFragment
import com.hikvision.hikconnect.playback.linkagemessage.component.main.playview.LinkageMessagePlaybackMainLandscapePlayView
import com.hikvision.hikconnect.playback.linkagemessage.component.main.playview.LinkageMessagePlaybackMainPadPlayView
import com.hikvision.hikconnect.playback.linkagemessage.component.main.playview.LinkageMessagePlaybackMainPortraitPlayView
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.routertemp.api.constant.Constant

class LinkageMessagePlaybackComponent(fragment: PlayFragment) : PlayPageController(fragment) {
    override fun getComponentKey(): ComponentKey {
        return ComponentKey.LINKAGE_MESSAGE_PLAYBACK
    }

    override fun getDisplayType(): DisplayType {
        return DisplayType.MULTIPLE
    }

    override fun createLandscapeComponent(): ComponentAttachable? {
        // A phone gets no landscape fragment (null), but the Context overload still returns a
        // landscape play view for phones.
        return if (Constant.isPad) LinkageMessagePlaybackMainPadFragment() else null
    }

    override fun createPortraitComponent(): ComponentAttachable? {
        return LinkageMessagePlaybackMainPortraitFragment()
    }

    override fun createController(
        playController: PlayController,
        z: Boolean
    ): ComponentController? {
        // The z flag is not read; each call returns a new LinkageMessagePlaybackController.
        return LinkageMessagePlaybackController(playController)
    }

    /**
     * This flag and the three below it are constant true, whatever the state.
     */
    override fun shouldRestore(): Boolean {
        return true
    }

    override fun shouldShowOnResume(): Boolean {
        return true
    }

    override fun isFullyVisible(): Boolean {
        return true
    }

    override fun keepOnConfigChange(): Boolean {
        return true
    }

    override fun createLandscapeComponent(playView: Context): ComponentPlayView? {
        // Pads get the pad play view; every other device gets the landscape play view.
        if (Constant.isPad) {
            return LinkageMessagePlaybackMainPadPlayView(playView)
        }
        return LinkageMessagePlaybackMainLandscapePlayView(playView)
    }

    override fun createPortraitComponent(playView: Context): ComponentPlayView? {
        return LinkageMessagePlaybackMainPortraitPlayView(playView)
    }
}
