/*
 * Runs the audio alarm button of the play view. It decides whether the button shows and whether
 * the alarm counts as running, and flips the alarm on tap. updateForDevice rules out local,
 * offline, shared and unsupported devices. It then reaches loadAudioAlarmState either directly,
 * for IPC devices or a pass-through channel loaded before, or after an asynchronous dev index
 * lookup. State is keyed by device serial, '-' and channel number, and shared through
 * AudioAlarmStateStore: statusByKey caches the device's ability status and actionByKey the last
 * action that succeeded. Asynchronous replies end with listener?.onRefreshRequested() so the
 * button is redrawn.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

class AudioAlarmComponent(component: PlayComponent) : BasePlayPlugin(component), PlayCallback {
    private val playComponent = component
    private val key = "main_audio_alarm"
    private val abilityCode = 110170
    private val portraitCode = 110427
    private val landscapeCode = 110260
    private val switchable = false
    private val iconId = R.drawable.ic_opt_audio_alarm
    private var visible = false
    private var running = false
    private var ready = false
    /**
     * Key last passed through loadAudioAlarmState. Replies tagged with another key are dropped,
     * and updateForDevice compares against it to skip a repeated dev index lookup.
     */
    private var channelKey: String? = null
    private val nameRes = R.string.play_view_button_name_audio_alarm

    /**
     * Result handler for setWhiteLightAlarm. On true it records the action sent under the key,
     * recomputes running and ready, and asks for a redraw. On false it changes nothing, so the
     * stored action stays as before.
     */
    class ToggleCallback(
        private val key: String,
        private val action: String,
        private val component: AudioAlarmComponent
    ) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                AudioAlarmStateStore.actionByKey[key] = action
                component.updateRunningState(key)
                component.listener?.onRefreshRequested()
            }
        }
    }

    init {
        // Registers this component as its own play callback.
        registerListener(this)
    }

    /** The picture started: the button may be tapped now. */
    override fun onPlaySuccess() = refresh()

    override fun setRunning(running: Boolean) {
        this.running = running
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun getAbilityCode() = abilityCode
    override fun getPortraitAbilityCode() = portraitCode
    override fun getLandscapeAbilityCode() = landscapeCode
    override fun getIconId() = iconId
    override fun getNameRes() = nameRes
    override fun getKey() = key

    override fun isVisible() = visible
    override fun isRunning() = running
    override fun isSwitchable() = switchable
    override fun isReady() = ready

    override fun updateForDevice(device: DeviceCameraItem?, mode: WindowMode) {
        // Checked before the null test because the safe call already treats a null device as not
        // local.
        if (device?.deviceInfo?.isLocal == true) {
            visible = false
            return
        }
        if (device == null || !device.isOnline || device.isShared) {
            visible = false
            return
        }
        // IPC devices need no dev index and go straight to the status query.
        if (device.deviceInfo.isIPCDevice) {
            loadAudioAlarmState(device)
            return
        }
        val supportPassThrough = device.deviceInfoEx.deviceSupport.supportDevIndexPassthrough == 1
        if (supportPassThrough) {
            val currentKey = channelKey
            // If the same serial-channel key was loaded last, for example serial with '-' and
            // channel 1 giving the same string again, the state is loaded without a new lookup.
            if (!currentKey.isNullOrEmpty()) {
                val expectedKey = StringBuilder().run {
                    CommonHelpers.appendDeviceSerial(device.deviceInfo, this, '-')
                    append(device.cameraInfo.channelNo)
                    toString()
                }
                if (currentKey == expectedKey) {
                    loadAudioAlarmState(device)
                    return
                }
            }

            // Without a white light alarm controller, no lookup is made and visibility keeps its
            // current value.
            val controller = playComponent.currentController as WhiteLightAlarmController?
            if (controller == null) {
                return
            }
            // The button stays hidden while the dev index lookup is pending.
            visible = false
            // Captured so the reply can be checked against the source that is playing when it
            // arrives.
            val originalSerial = device.deviceInfoEx.deviceSerial
            DeviceDevIndexManager.getDevIndex(
                device.deviceInfo.deviceSerial,
                device.cameraInfo.channelNo
            ) { devIndex ->
                val current = playComponent.currentSource
                val currentPlayInfo = current?.playInfo
                val currentDeviceInfoEx = currentPlayInfo?.deviceInfoEx
                val currentDeviceSupport = currentDeviceInfoEx?.deviceSupport
                val currentSupportPassThrough = currentDeviceSupport != null && currentDeviceSupport.supportDevIndexPassthrough == 1
                // The source may have changed before the reply arrives. If it no longer supports
                // pass-through, or plays another serial, only a redraw is requested and the index
                // is discarded.
                if (!currentSupportPassThrough) {
                    listener?.onRefreshRequested()
                    return@getDevIndex
                }
                val currentSerial = playComponent.currentSource?.deviceSerial
                if (currentSerial != originalSerial) {
                    listener?.onRefreshRequested()
                    return@getDevIndex
                }
                if (devIndex.isNullOrEmpty()) {
                    visible = false
                    listener?.onRefreshRequested()
                    return@getDevIndex
                }
                // The index becomes the controller's session token before loadAudioAlarmState
                // queries the device through that controller.
                controller.sessionToken = devIndex
                loadAudioAlarmState(device)
            }
            return
        }
        // Non-IPC devices without pass-through support never show the button.
        visible = false
    }

    fun loadAudioAlarmState(device: DeviceCameraItem) {
        val currentKey = StringBuilder().run {
            CommonHelpers.appendDeviceSerial(device.deviceInfo, this, '-')
            append(device.cameraInfo.channelNo)
            toString()
        }
        channelKey = currentKey

        // Status 1 shows the button; an unknown status or 3 asks the device again
        val cached = AudioAlarmStateStore.statusByKey[currentKey]
        // While the query runs the button stays hidden. The reply is cached, then applied only if
        // channelKey still equals the key it was tagged with, so a late reply for a previous
        // channel cannot change this one.
        if (cached == null || cached == 3) {
            visible = false
            val controller = playComponent.currentController as WhiteLightAlarmController?
            controller?.getWhiteLightAbility(
                device.deviceInfo.deviceSerial,
                device.deviceInfo,
                currentKey
            ) { status, keyFromTag ->
                if (channelKey == keyFromTag) {
                    AudioAlarmStateStore.statusByKey[keyFromTag] = status
                    if (status == 1) {
                        visible = true
                        updateRunningState(keyFromTag)
                    } else {
                        visible = false
                    }
                    listener?.onRefreshRequested()
                }
            }
        } else if (cached == 1) {
            visible = true
            updateRunningState(currentKey)
        } else {
            // Any other cached status hides the button without asking the device again.
            visible = false
        }
        // Requests a redraw at once for the cached or hidden state. A query reply requests another
        // one later.
        listener?.onRefreshRequested()
    }

    /**
     * running is true only when the last successful action for the key was "start". ready follows
     * whether the current controller is playing, and is false when there is no controller.
     */
    fun updateRunningState(key: String) {
        running = AudioAlarmStateStore.actionByKey[key] == "start"
        val controller = playComponent.currentController
        ready = controller?.isPlaying() == true
    }

    override fun togglePlayback() {
        super.togglePlayback()
        // Nothing happens without a current source or without a white light alarm controller.
        val playInfo = playComponent.currentSource?.playInfo ?: return
        val key = StringBuilder().run {
            CommonHelpers.appendDeviceSerial(playInfo.deviceInfo, this, '-')
            append(playInfo.cameraInfo.channelNo)
            toString()
        }

        val controller = playComponent.currentController as WhiteLightAlarmController? ?: return
        // The next action is the opposite of the recorded one: "start" becomes "stop", and
        // anything else, including no record yet, becomes "start". The store changes only when
        // ToggleCallback gets a true result.
        val action = if (AudioAlarmStateStore.actionByKey[key] == "start") "stop" else "start"
        controller.setWhiteLightAlarm(
            playInfo.deviceInfo.deviceSerial,
            action,
            playInfo.deviceInfo,
            key,
            ToggleCallback(key, action, this)
        )
    }
}
