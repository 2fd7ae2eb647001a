/*
 * Play component registered under the MIRROR key with a multiple display type, whose controller
 * wraps the given PlayController in a PtzFlipController. It is not restored and not kept on
 * configuration change. It returns no landscape or portrait view, so it adds no UI of its own.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class MirrorPlayComponent(fragment: PlayFragment) : PlayComponent(fragment) {
    override fun getComponentKey(): ComponentKey = ComponentKey.MIRROR
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 {
        return PtzFlipController(playController)
    }

    override fun shouldRestore(): Boolean { return false }

    override fun keepOnConfigChange(): Boolean { return false }

    override fun createLandscapeComponent(playView: Context): ComponentPlayView? { return null }

    override fun createPortraitComponent(playView: Context): ComponentPlayView? { return null }
}
