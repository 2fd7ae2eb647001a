package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * 录像组件
 */
open class RecordComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    /**
     * Hidden and disabled, with no portrait or landscape page, and no play view unless a page's
     * record component makes one. createController still returns a RecordController, so recording
     * control exists without any UI of its own.
     */
    override fun getComponentKey(): ComponentKey = ComponentKey.RECORD

    /**
     * 是否显示
     */
    val isVisible: Boolean = false

    /**
     * 是否可用
     */
    val isEnabled: Boolean = false

    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    /**
     * 创建手机端全屏组件
     */
    override fun createPortraitComponent(): ComponentAttachable? = null

    /**
     * 创建横屏全屏组件
     */
    override fun createLandscapeComponent(): ComponentAttachable? = null

    /**
     * 创建相关控制器
     */
    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController? =
        createComponentController(playController, isLocal)?.also {
            // A recording that ends shows this component's view on its window, where it has one.
            it.addCallback(object : RecordCallback {
                override fun onRecordStopped() = applySource(playController.playSource)
            })
        }

    open fun createComponentController(playController: PlayController, isCrossDayPlay: Boolean): ComponentController? =
        RecordController(playController)

    open fun createRecordPlayView(playView: Context): ComponentPlayView? = null

    /** The view of the landscape windows. */
    open fun createSecondaryRecordPlayView(playView: Context): ComponentPlayView? = null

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
    override fun createPortraitComponent(playView: Context): ComponentPlayView? = createRecordPlayView(playView)

    /**
     * 创建横屏播放视图
     */
    override fun createLandscapeComponent(playView: Context): ComponentPlayView? = createSecondaryRecordPlayView(playView)

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}
