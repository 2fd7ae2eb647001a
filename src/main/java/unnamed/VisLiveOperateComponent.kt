/*
 * Describes the VIS live-play operation component to the play UI framework: the key
 * VIS_OPERATE_MAIN, the UNITY display type, a VisMainOperateController, and one play view per
 * orientation. It asks to be restored and kept across configuration changes. The landscape view
 * depends on Constant.isPad, choosing a pad or a phone layout, while portrait always uses the same
 * view.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.liveplay.vis.component.main.view.VisMainOperatePadLandscapeView
import com.hikvision.hikconnect.liveplay.vis.component.main.view.VisMainOperatePhoneLandscapeView
import com.hikvision.hikconnect.liveplay.vis.component.main.view.VisMainOperatePortraitView
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.routertemp.api.constant.Constant

class VisLiveOperateComponent(fragment: VisLivePlayFragment) : PlayComponent(fragment) {
    override fun getComponentKey(): ComponentKey {
        return ComponentKey.VIS_OPERATE_MAIN
    }

    override fun getDisplayType(): DisplayType {
        return DisplayType.UNITY
    }

    override fun createController(
        playController: PlayController,
        z: Boolean
    ): ComponentController? {
        // The z flag is not read; each call returns a new controller.
        return VisMainOperateController(playController)
    }

    /**
     * This and keepOnConfigChange are constant true.
     */
    override fun shouldRestore(): Boolean {
        return true
    }

    override fun keepOnConfigChange(): Boolean {
        return true
    }

    override fun createPortraitComponent(playView: Context): ComponentPlayView? {
        return VisMainOperatePortraitView(playView)
    }

    override fun createLandscapeComponent(playView: Context): ComponentPlayView? {
        // Pads get VisMainOperatePadLandscapeView; all other devices get
        // VisMainOperatePhoneLandscapeView.
        return if (Constant.isPad) VisMainOperatePadLandscapeView(playView) else VisMainOperatePhoneLandscapeView(
            playView
        )
    }
}
