/*
 * Declares the play button component with the fixed key PLAY_BUTTON and the display type UNITY. It
 * offers no landscape or portrait view, is neither kept on configuration change nor restored, and
 * wraps each controller request in a new PlayController3.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class PlayButtonComponent2(fragment: PlayFragment) : PlayComponent(fragment) {
    @JvmField
    val key = ComponentKey.PLAY_BUTTON

    @JvmField
    val type = DisplayType.UNITY

    /**
     * Both getters return the fields above, so the key and type are fixed for each instance.
     */
    override fun getComponentKey(): ComponentKey {
        return key
    }

    override fun getDisplayType(): DisplayType {
        return type
    }

    /**
     * Each call wraps the given controller in a new PlayController3, and isLocal is ignored.
     */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 {
        return PlayController3(playController)
    }

    override fun keepOnConfigChange(): Boolean {
        return false
    }

    /**
     * Null in both orientations, so this component supplies no view of its own.
     */
    override fun createLandscapeComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createPortraitComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun shouldRestore(): Boolean {
        return false
    }
}
