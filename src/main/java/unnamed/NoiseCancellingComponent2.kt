package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.noisecancelling.page.NoiseCancellingLevelFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * 主动降噪页面
 */
open class NoiseCancellingComponent(fragment: PlayFragment) :
    PlayPageController(fragment) {

    /**
     * Visible and enabled are fixed to true, so this entry shows whenever the page lists
     * components.
     */
    override val componentKey: ComponentKey
        get() = ComponentKey.NOISE_CANCELLING

    /**
     * 是否显示
     */
    override val isVisible: Boolean = true

    /**
     * 是否可用
     */
    override val isEnabled: Boolean = true

    override val displayType: DisplayType
        get() = DisplayType.MULTIPLE

    /**
     * 创建手机端全屏组件
     */
    override fun createPortraitComponent(): ComponentAttachable {
        // Each call returns a new NoiseCancellingLevelFragment, so portrait and landscape never
        // share one fragment instance.
        return NoiseCancellingLevelFragment()
    }

    /**
     * 创建横屏全屏组件
     */
    override fun createLandscapeComponent(): ComponentAttachable {
        return NoiseCancellingLevelFragment()
    }

    /**
     * 创建相关控制器
     */
    override fun createController(playController: PlayController, visible: Boolean): ComponentController? {
        // The visible flag is ignored: a NoiseCancellingController is created whether or not the
        // component is shown.
        return NoiseCancellingController(playController)
    }

    /**
     * 在 onResume 中是否显示
     */
    override val shouldShowOnResume: Boolean = false

    /**
     * 是否占据整个窗口
     */
    override val isFullyVisible: Boolean = false

    /**
     * 创建竖屏播放视图
     */
    override fun createPortraitPlayView(playView: Context): ComponentPlayView? = null

    /**
     * 创建横屏播放视图
     */
    override fun createLandscapePlayView(playView: Context): ComponentPlayView? = null
}
