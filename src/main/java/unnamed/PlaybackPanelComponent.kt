package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarLandFragment
import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarPortraitFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The time-bar page of main playback: under the windows, the selected window's day of records on
 * a time line, its date and the time played. It shows no view on the windows themselves.
 */
class PlaybackPanelComponent(fragment: PlayFragment) : PlayPageController(fragment), UiModeProvider, UiModeHost {

    override fun getComponentKey(): ComponentKey = ComponentKey.TIME_BAR_PLAYBACK

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createPortraitUi(): PlayPageUi? = MainPlaybackTimeBarPortraitFragment()

    override fun createLandscapeUi(): PlayPageUi? = MainPlaybackTimeBarLandFragment()

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? =
        PlaybackPlayerHandle(playController)

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    /** The layout kept by the selected window's controller. */
    override fun getUiMode(): Int = (currentController as? UiModeHost)?.uiMode ?: 0

    override fun setUiMode(uiMode: Int) {
        (currentController as? UiModeHost)?.uiMode = uiMode
    }

    override fun shouldRestore(): Boolean = false

    override fun shouldShowOnResume(): Boolean = true

    override fun isFullyVisible(): Boolean = true

    override fun isAutoHideDisabled(): Boolean = true

    override fun keepOnConfigChange(): Boolean = false
}
