/*
 * Registers the back-to-live control as a play-page component under ComponentKey.BACK_TO_LIVE with
 * unity display type. It is not restored, not kept across configuration changes, shown again on
 * resume and reported as fully visible.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.backplay.page.BackToLivePage
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class BackToLiveComponent(fragment: PlayFragment) : PlayPageController(fragment) {
    override fun getDisplayType() = DisplayType.UNITY
    override fun getComponentKey() = ComponentKey.BACK_TO_LIVE
    override fun shouldRestore() = false
    override fun keepOnConfigChange() = false
    override fun shouldShowOnResume() = true
    override fun isFullyVisible() = true

    /**
     * Portrait is the only orientation with a UI; the landscape UI, the controller and both play
     * views return null.
     */
    override fun createPortraitUi(): ComponentAttachable = BackToLivePage()

    override fun createLandscapeUi(): ComponentAttachable? = null

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? = null

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

}
