package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.backplay.page.BackToLivePage
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * Only a portrait page is built.
 */
class BackToLiveComponent(fragment: PlayFragment) : PlayPageController(fragment) {
    override val displayType = DisplayType.UNITY
    override val componentKey = ComponentKey.BACK_TO_LIVE
    /**
     * Not restored.
     */
    override val shouldRestore = false
    override val isFloating = false
    override val showInPortrait = true
    override val showInLandscape = true

    override fun createPortraitComponent(): ComponentAttachable = BackToLivePage()

    /**
     * Landscape page, presenter and both play views are null, although the component is flagged to
     * show in landscape.
     */
    override fun createLandscapeComponent(): ComponentAttachable? = null

    override fun createComponentPresenter(playController: PlayController, landscape: Boolean): ComponentPresenter? = null

    override fun createPortraitPlayView(playView: Context): ComponentPlayView? = null

    override fun createLandscapePlayView(playView: Context): ComponentPlayView? = null

}
