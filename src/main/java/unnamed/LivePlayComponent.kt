package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 * A component of the older player core on the play UI's [PlayComponent]: its window controllers
 * hand it the camera whose window it is to show ([setCamera]) or hide ([clearCamera]) its view
 * on, and its view asks it to play a window on ([startPlay]).
 */
abstract class LivePlayComponent(fragment: PlayFragment) : PlayComponent(fragment) {

    open fun setCamera(camera: DeviceCameraItem?) {}

    open fun clearCamera(camera: DeviceCameraItem?) {}

    open fun startPlay(playSource: PlaySource?) {}
}
