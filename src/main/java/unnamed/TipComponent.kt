package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.tip.page.MainTipMessagePortraitFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * Tip component that has only a portrait page and no play views. It is not shown by default.
 */
class TipComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    private val componentKey = ComponentKey.TIP
    var tipShown = false
    var tipPending = false
    private val displayType = DisplayType.UNITY

    override fun componentKey(): ComponentKey = this.componentKey

    override fun displayType(): DisplayType = this.displayType

    override fun createPortraitPage(): ComponentAttachable = MainTipMessagePortraitFragment()

    /**
     * Each play controller gets a PlayFailureTipController. The flag is ignored.
     */
    override fun createController(playController: PlayController, flag: Boolean): ComponentController =
        PlayFailureTipController(playController)

    override fun isFullScreenOnly(): Boolean = false

    /**
     * No landscape page exists, so this always returns null.
     */
    override fun createLandscapePage(): ComponentAttachable? = null

    override fun hasPortraitPlayView(): Boolean = false

    override fun hasLandscapePlayView(): Boolean = false

    override fun createPortraitPlayView(playView: Context): ComponentPlayView? = null

    override fun createLandscapePlayView(playView: Context): ComponentPlayView? = null

    override fun isDefaultShown(): Boolean = false
}
