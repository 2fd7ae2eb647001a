package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class PlayFragmentDelegate(playFragment: PlayFragment) : BasePlayComponent(playFragment), PanelProvider {
  /**
   * The device config is a PlaybackDownloadButton bound to this delegate.
   */
  override fun createDeviceConfig(): DeviceConfig? = PlaybackDownloadButton(this)

  // The playback's download (LOCAL_DOWNLOAD): its button on the custom bar and a controller on each
  // window, with no view of its own.
  override fun getComponentKey(): ComponentKey = ComponentKey.LOCAL_DOWNLOAD
  override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE
  override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
    PlaybackDownloadController(playController)
  override fun createPortraitComponent(context: Context): ComponentPlayView? = null
  override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
  override fun keepOnConfigChange(): Boolean = false
  override fun shouldRestore(): Boolean = false
}
