package unnamed

import android.content.Context
import android.os.Bundle
import com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page.MainFishEyePortraitFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.view.FishEyePlayView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 * The live page's fish-eye component: a camera that reports fish-eye support gets the button,
 * whose tap opens the fish-eye page ([MainFishEyePortraitFragment]) over the selected window and,
 * while the page is open, lays the window's fish-eye view ([FishEyePlayView]) over it. The page
 * sets its mount and display mode on the window's fish-eye player through the window's
 * [FishEyeParams].
 */
open class FishEyeComponent(fragment: PlayFragment) : FishEyePlayComponent(fragment), PanelProvider {

    override fun getComponentKey(): ComponentKey = ComponentKey.FISHEYE

    override fun createPanel(): DeviceConfig = object : ToolbarConfigBase(this@FishEyeComponent) {
        private var shown = false

        override fun onUpdate(deviceItem: DeviceCameraItem?, windowMode: WindowMode) {
            shown = deviceItem?.supportsFishEye() == true
        }

        override fun isVisible() = shown

        override fun setVisible(visible: Boolean) {
            shown = visible
        }

        override fun key() = "main_live_fish_eye"

        override fun titleRes(): Int = R.string.fish_eye

        override fun iconRes(): Int = R.drawable.vis_fisheye
    }

    override fun createPortraitUi(): PlayPageUi = MainFishEyePortraitFragment()

    override fun createPortraitComponent(context: Context): ComponentPlayView = FishEyePlayView(context)

    override fun createLandscapeComponent(context: Context): ComponentPlayView = FishEyePlayView(context)

    override fun openPage(source: PlaySource?, arguments: Bundle?) {
        super.openPage(source, arguments)
        applySource(source)
    }

    /** The window's fish-eye view, which takes the window's touches, goes with the page. */
    override fun hide(target: PlaySource?) {
        val source = currentSource
        super.hide(target)
        if (!hasOpened) hideByPlaySource(source)
    }
}
