package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

/** The white light alarm's component (WHITE_LIGHT_ALARM), under the name its manager line's class gives its base. */
typealias BasePlayFragmentPresenter = WhiteLightAlarmComponent

/**
 * The custom bar's white light alarm button ("main_white_light", slot 12 of the bar), working with
 * its component `PlayFragmentPresenter2` and the window's [WhiteLightAlarmPresenter]: shown for an
 * online camera, neither shared nor local, whose triggers include a white light alarm (asked once
 * per "serial-channel"; a camera behind a recorder through its index there); a tap starts or stops
 * the alarm. It reports no statistics.
 */
class PlayFragmentPresenter1(private val component: PlayComponent) : BasePlayPlugin(component), PlayCallback {
    private var visible = false
    private var running = false
    private var ready = false
    private var channelKey: String? = null

    init {
        registerListener(this)
    }

    /** The picture started: the button may be tapped now. */
    override fun onPlaySuccess() = refresh()

    override fun getKey() = "main_white_light"
    override fun getIconId() = R.drawable.ic_opt_white_light
    override fun getNameRes() = R.string.play_view_button_name_white_light
    override fun isVisible() = visible
    override fun setVisible(value: Boolean) {
        visible = value
    }
    override fun isRunning() = running
    override fun isReady() = ready

    override fun updateForDevice(device: DeviceCameraItem?, mode: WindowMode) {
        visible = false
        if (device == null || device.deviceInfo.isLocal || !device.isOnline || device.isShared) return
        val presenter = component.currentController as WhiteLightAlarmPresenter? ?: return
        if (device.deviceInfo.isIPCDevice) {
            loadState(device, presenter)
        } else if (device.deviceInfoEx.deviceSupport.supportDevIndexPassthrough == 1) {
            // A recorder's camera is asked through its index on the recorder.
            val serial = device.deviceInfo.deviceSerial
            DeviceDevIndexManager.getDevIndex(serial, device.cameraInfo.channelNo) { devIndex ->
                if (!devIndex.isNullOrEmpty() && component.currentSource?.deviceSerial == serial) {
                    presenter.authToken = devIndex
                    loadState(device, presenter)
                }
            }
        }
    }

    private fun keyOf(device: DeviceCameraItem) = StringBuilder().run {
        CommonHelpers.appendDeviceSerial(device.deviceInfo, this, '-')
        append(device.cameraInfo.channelNo)
        toString()
    }

    private fun loadState(device: DeviceCameraItem, presenter: WhiteLightAlarmPresenter) {
        val key = keyOf(device)
        channelKey = key
        val cached = WhiteLightAlarmCache.statusByKey[key]
        if (cached == null || cached == 3) {
            // Status 1: the camera has the alarm; 3: not known, asked again.
            presenter.getWhiteLightAbility(device.deviceInfo.deviceSerial, device.deviceInfo, key) { status, asked ->
                if (channelKey == asked) {
                    WhiteLightAlarmCache.statusByKey[asked] = status
                    showState(asked, status == 1)
                }
            }
        } else {
            showState(key, cached == 1)
        }
    }

    private fun showState(key: String, has: Boolean) {
        visible = has
        running = WhiteLightAlarmCache.actionByKey[key] == "start"
        ready = component.currentController?.isPlaying() == true
        listener?.onRefreshRequested()
    }

    override fun togglePlayback() {
        super.togglePlayback()
        val device = component.currentSource?.playInfo ?: return
        val presenter = component.currentController as WhiteLightAlarmPresenter? ?: return
        val key = keyOf(device)
        val action = if (WhiteLightAlarmCache.actionByKey[key] == "start") "stop" else "start"
        presenter.setWhiteLightAlarm(device.deviceInfo.deviceSerial, action, device.deviceInfo, key) { done ->
            // Only a switch the camera took is kept.
            if (done) {
                WhiteLightAlarmCache.actionByKey[key] = action
                showState(key, true)
            }
        }
    }
}
