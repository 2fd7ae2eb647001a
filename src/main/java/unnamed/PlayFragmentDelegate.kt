package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayFragmentDelegate(playFragment: PlayFragment) : BasePlayComponent(playFragment), PanelProvider {
  /**
   * The device config is a PlaybackDownloadButton bound to this delegate.
   */
  override fun createDeviceConfig(): DeviceConfig? = PlaybackDownloadButton(this)
}
