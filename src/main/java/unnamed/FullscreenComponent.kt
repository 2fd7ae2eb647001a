/*
 * Play component that shows its fullscreen view only in single-window mode on non-pad devices.
 * Visibility is re-evaluated when the window mode is set and when the play source changes, each
 * time either hiding the component for the source or applying the source. It builds a
 * FullscreenController over the play controller and uses FullscreenPlayView in both orientations.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.mainlive.component.fullscreen.page.FullscreenPlayView
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.routertemp.api.constant.Constant

/**
 * 全屏组件
 */
open class FullscreenComponent(fragment: PlayFragment) : PlayComponent(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.FULLSCREEN

    override fun keepOnConfigChange(): Boolean = false

    override fun getDisplayType(): DisplayType = DisplayType.SINGLE

    override fun shouldRestore(): Boolean = false

    override fun setWindowMode(value: WindowMode) {
        // The base class takes the new mode before the visibility check runs on it.
        super.setWindowMode(value)
        // Shown only when Constant.isPad is false and the window mode is ONE; any other mode hides
        // it for the current source.
        if (Constant.isPad || value != WindowMode.ONE) {
            hideByPlaySource(currentSource)
        } else {
            applySource(currentSource)
        }
    }

    init {
        addSourceChangeListener(object : SourceChangeListener {
            override fun onSourceSelected(source: PlaySource) = Unit

            // Reads the window mode in effect at the source change; a later mode change is handled
            // by setWindowMode instead.
            override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
                if (Constant.isPad || windowMode != WindowMode.ONE) {
                    hideByPlaySource(newSource)
                } else {
                    applySource(newSource)
                }
            }
        })
    }

    /**
     * isLocal is ignored, so local and remote play get the same controller type.
     */
    override fun createController(
        playController: PlayController,
        isLocal: Boolean
    ): ComponentController = FullscreenController(playController)

    override fun createPortraitComponent(context: Context): ComponentPlayView? =
        FullscreenPlayView(context)

    override fun createLandscapeComponent(context: Context): ComponentPlayView? =
        FullscreenPlayView(context)
}
