/*
 * Sets up the quality selector on the play page. It has a fixed component key, single display, and
 * is not kept across configuration changes, restored or shown on resume. It picks a local or HC
 * controller from the isLocal flag. Its landscape and portrait UI come from fragments, not from
 * views. The companion object exposes a multi-stream value that is worked out lazily once.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityLandscapeFragment
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityPortraitFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import kotlin.Lazy

open class QualityComponent(fragment: PlayFragment) : LivePlayComponentBase(fragment) {
    override fun getComponentKey(): ComponentKey = ComponentKey.QUALITY

    override fun getDisplayType(): DisplayType = DisplayType.SINGLE

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    /**
     * isLocal true gives QualityLocalController, false gives QualityHCController.
     */
    override fun createController(playController: PlayController, isLocal: Boolean)
            : ComponentController = when (isLocal) {
        true  -> QualityLocalController(playController)
        false -> QualityHCController(playController)
    }
    override fun shouldShowOnResume(): Boolean = false

    override fun isFullyVisible(): Boolean = false

    /**
     * The view-based overloads return null; the fragment overloads below supply the UI.
     */
    override fun createLandscapeComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createPortraitComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createLandscapeComponent(): ComponentAttachable =
        QualityLandscapeFragment()

    override fun createPortraitComponent(): ComponentAttachable =
        QualityPortraitFragment()

    companion object {
        // JvmStatic lets Java call this as a static method; the first call runs the lazy block,
        // and later calls reuse its value.
        @JvmStatic
        fun getMultiStreamValue(): Int = multiStreamFlag.value

        // Always yields 1; the comparison result is not used.
        val multiStreamFlag: Lazy<Int> = lazy {
            // The gray config value is cast to Number, so a non-numeric value throws
            // ClassCastException on first access.
            if ((GrayConfigType.MULTIPLE_MAIN_STREAM.get() as Number).toInt() == 1) {
                Constant.buildTime.compareTo(1700000000L)
            }
            1
        }
    }
}
