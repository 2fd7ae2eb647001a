/*
 * Play-page component registered under the TIP key. In portrait it shows tip messages through
 * MainTipMessagePortraitFragment, and it creates a PlayFailureTipController for each play
 * controller it is given. It has no landscape UI and no play-view components. It is not kept
 * across configuration changes, not restored and not shown on resume, and it reports itself as
 * never fully visible.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.tip.page.MainTipMessagePortraitFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class TipComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    private val componentKey = ComponentKey.TIP
    /**
     * Public flags for whether the local-device tip was shown and whether the tip was dismissed;
     * this class never reads them.
     */
    var localDeviceTipShown = false
    var tipDismissed = false
    private val displayType = DisplayType.UNITY

    override fun getComponentKey(): ComponentKey = this.componentKey

    override fun getDisplayType(): DisplayType = this.displayType

    override fun createPortraitUi(): ComponentAttachable = MainTipMessagePortraitFragment()

    /**
     * isLocal is ignored, so local and remote play both get the same controller type.
     */
    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController =
        PlayFailureTipController(playController)

    override fun isFullyVisible(): Boolean = false

    override fun createLandscapeUi(): ComponentAttachable? = null

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    override fun createPortraitComponent(playView: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(playView: Context): ComponentPlayView? = null

    override fun shouldShowOnResume(): Boolean = false
}
