/*
 * Registers the fisheye live-play component. It creates one LivePlaySourceState controller per
 * play window and has no views in either orientation. It is not kept across configuration changes,
 * not restored and not shown on resume.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.ComponentKey

open class FishEyePlayComponent(playFragment: PlayFragment) : LivePlayComponentBase(playFragment) {
  override fun getComponentKey(): ComponentKey = ComponentKey.VIS_FISHEYE
  override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE;

  override fun keepOnConfigChange(): Boolean {
    return false
  }

  override fun shouldRestore(): Boolean {
    return false
  }

  override fun createController(playController: PlayController, isLocal: Boolean): ComponentController?
    = LivePlaySourceState(playController)

  override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

  override fun createPortraitComponent(context: Context): ComponentPlayView? = null

  override fun shouldShowOnResume(): Boolean = false

  override fun createLandscapeComponent(): ComponentAttachable? = null

  override fun createPortraitComponent(): ComponentAttachable? = null

  override fun isFullyVisible(): Boolean = false

  override fun setWindowMode(value: WindowMode) {
      // Leaving single-window mode resets the display mode of every visible controller
      if (value != WindowMode.ONE)
        // Each visible PlayController3 is cast to LivePlaySourceState, which matches what
        // createController builds; -1 is the display mode passed to each.
        getVisibleControllers<PlayController3>().forEach { (it as LivePlaySourceState).setDisplayMode(-1) }
      // Modes are cleared before the new mode is passed to super.
      super.setWindowMode(value)
    }
}
