/*
 * Play-page component registered under the NOISE_CANCELLING key. It offers a
 * NoiseCancellingLevelFragment page for both portrait and landscape and creates a
 * NoiseCancellingController for each play controller, but builds no play views. It is visible and
 * enabled by default, and subclasses can override both. It is not shown on resume and does not
 * fill the window. It is neither kept across configuration changes nor restored.
 */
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
open class NoiseCancellingComponent2(fragment: PlayFragment) :
    PlayPageController(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.NOISE_CANCELLING

    /**
     * 是否显示
     */
    open val isVisible: Boolean = true

    /**
     * 是否可用
     */
    open val isEnabled: Boolean = true

    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    /**
     * 创建手机端全屏组件
     */
    override fun createPortraitComponent(): ComponentAttachable {
        // Each call builds a new fragment, so the two orientations never share one instance.
        return NoiseCancellingLevelFragment()
    }

    /**
     * 创建横屏全屏组件
     */
    override fun createLandscapeComponent(): ComponentAttachable {
        // Same page class as portrait, created fresh on every call.
        return NoiseCancellingLevelFragment()
    }

    /**
     * 创建相关控制器
     */
    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController {
        // The isLocal flag is ignored: a NoiseCancellingController is created whether or not the
        // component is shown.
        return NoiseCancellingController(playController)
    }

    /**
     * 在 onResume 中是否显示
     */
    override fun shouldShowOnResume(): Boolean = false

    /**
     * 是否占据整个窗口
     */
    override fun isFullyVisible(): Boolean = false

    /**
     * 创建竖屏播放视图
     */
    override fun createPortraitComponent(playView: Context): ComponentPlayView? = null

    /**
     * 创建横屏播放视图
     */
    override fun createLandscapeComponent(playView: Context): ComponentPlayView? = null

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}
