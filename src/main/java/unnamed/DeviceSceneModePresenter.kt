package unnamed

import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

class DeviceSceneModePresenter(view: HomeCard2ChannelListContract.View2) : BasePresenter3(view) {

    var currentDeviceSerial = ""

    /** How many of the scene requests have been answered (or failed). */
    var responseCount = 0

    /** The scene cache's key of the device being asked: its id, which is its serial. */
    val sceneKey: String get() = currentDeviceSerial

    /** One device answered: the next one is asked; after the last the cards show the scenes. */
    fun onRequestFinished() {
        index++
        checkSceneMode()
    }

    /** 检查场景模式 */
    override fun checkSceneMode() {
        // Ends the walk once index passes the last device.
        if (index >= list.size) {
            view.refreshHomeCards()
            return
        }
        val deviceInfoExt = list[index] as DeviceInfoExt
        // Set before the skip check, so skipped devices also overwrite it.
        currentDeviceSerial = deviceInfoExt.getDeviceSerial()
        // Offline or unsupported devices are skipped by recursion, so stack depth grows with each
        // consecutive skipped device.
        if (!deviceInfoExt.isOnline || deviceInfoExt.deviceSupport
            .supportSceneSwitch != 1
        ) {
            index++
            checkSceneMode()
            return
        }
        subscribe(SceneModeRequest(currentDeviceSerial).rxGet(), SceneNowModeObserver(this))
    }

}
