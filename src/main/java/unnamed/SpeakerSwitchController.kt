/*
 * Controls audio routing for a ring call live view, choosing between speaker, earpiece and
 * Bluetooth headset through AudioRouteManager. It persists the chosen mode in AppPreferences and
 * keeps the host component's speaker panel in step. onInit registers for route changes, picks an
 * initial mode from connected headsets and applies it. onStartPlay registers the proximity sensor
 * and a listener on the calling presenter, and onStopPlay removes both. Route changes and
 * proximity readings each end by saving a mode and calling refreshSpeakerMode, which reads that
 * mode back and applies it.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Message
import android.util.Log
import android.view.View
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.component.speakerswitch.model.SpeakerModeEnum
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment

class SpeakerSwitchController(livePlayController: PlayerControl) : BaseLiveComponent(livePlayController),
    LivePlayListener, SensorEventListener {

    /**
     * Shared route manager; this same instance receives the state listener set in onInit.
     */
    val speakerSwitch: AudioRouteManager by lazy {
        AudioRouteManager.instance
    }

    /**
     * Needs the host fragment to be attached to an activity on first access, since a null result
     * cannot be cast to SensorManager.
     */
    val sensorManager by lazy {
        liveComponent?.hostFragment()?.activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Can be null on devices without a proximity sensor, which onStartPlay checks before
     * registering.
     */
    val proximitySensor by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }

    /**
     * Set by a ReConnect route state and cleared by DisConnect; while it is set and no headset is
     * connected, proximity readings are ignored.
     */
    var reconnected = false

    private val liveComponent: RingComponent? get() = component as RingComponent?

    private val audioStateListener: AudioRouteManager.AudioStateListener = object : AudioRouteManager.AudioStateListener {
        override fun onStateChanged(state: Int) {
            onSpeakerModeChanged(state)
        }
    }

    /**
     * Stores the auto speaker preference and applies it at once to the manager's canExecuteDevice
     * flag.
     */
    fun setAutoSpeakerEnabled(open: Boolean) {
        AppPreferences.isSpeakerOnRingPhone.set(open)
        speakerSwitch.canExecuteDevice = open
    }

    fun saveSpeakerMode(speakerMode: Int) {
        AppPreferences.isRingPhoneSpeakerOnNew.set(speakerMode)
    }

    override fun onTalkStateChanged(state: Int) {

    }

    /**
     * Read from preferences on every access, defaulting to 0 when nothing is stored.
     */
    val speakerMode: Int
        get() = AppPreferences.isRingPhoneSpeakerOnNew.get() ?: 0

    /**
     * 更新扬声器状态
     */
    fun refreshSpeakerMode() {
        // Reads the persisted mode, so callers save a mode first and then call this to apply it.
        val speakerMode = this.speakerMode
        LogHelper.logConcatInt(speakerMode, "setSpeakerMode speakerMode = ", "RingSpeakerSwitchController")

        if (speakerMode == SpeakerModeEnum.Speaker.mode) {
            // 扬声器
            speakerSwitch.switchToSpeaker()
        } else if (speakerMode == SpeakerModeEnum.Phone.mode) {
            // The earpiece path stops Bluetooth SCO and turns off the speakerphone directly on the
            // AudioManager.
            LogUtil.d("AudioManager", "changeToHeadphone")
            // 听筒
            speakerSwitch.audioManager.stopBluetoothSco()
            speakerSwitch.audioManager.isBluetoothScoOn = false
            speakerSwitch.audioManager.isSpeakerphoneOn = false
        } else if (speakerMode == SpeakerModeEnum.Headset.mode) {
            // 耳机
            speakerSwitch.switchToBluetoothHeadset()
        }

        // The mode is written back unchanged; a value matching none of the three branches changes
        // no routing but is still saved.
        saveSpeakerMode(speakerMode)

        // The operate view is refreshed only when the component is an OperateButtonComponent.
        val component = liveComponent
        if (component is OperateButtonComponent) {
            val operateView = component.findOperateView()
            operateView?.refresh()
        }
    }

    /**
     * 音频路由状态变化回调
     */
    private fun onSpeakerModeChanged(speakerMode: Int) {
        // The raw route state is saved as the mode, including ReConnect and DisConnect values,
        // before refreshSpeakerMode reads it back.
        if (speakerMode == SpeakerModeEnum.ReConnect.mode) {
            reconnected = true
        } else if (speakerMode == SpeakerModeEnum.DisConnect.mode) {
            reconnected = false
        }
        saveSpeakerMode(speakerMode)
        // The panel opens only for a Headset state with a Bluetooth headset actually connected,
        // and every other state hides the selection layout; both branches cast the component to
        // RingSpeakerSwitchComponent.
        if (speakerMode == SpeakerModeEnum.Headset.mode && speakerSwitch.isBluetoothHeadsetConnected()) {
            ((liveComponent as RingSpeakerSwitchComponent).speakerView as RingSpeakerBaseComponent).showSpeakerPanel()
        } else {
            ((liveComponent as RingSpeakerSwitchComponent).speakerView as RingSpeakerBaseComponent).selectRootLayout?.visibility = View.GONE
        }
        refreshSpeakerMode()
    }

    override fun onInit() {
        // The listener of each RingTitleComponent child runs before any audio setup.
        liveComponent?.subComponents()?.forEach {
            if (it is RingTitleComponent) {
                it.listener?.run()
            }
        }
        // The preference is asserted non-null, so it must already hold a value when init runs.
        val speakerOn = AppPreferences.isSpeakerOnRingPhone.get()!!
        speakerSwitch.canExecuteDevice = speakerOn

        // Registered before the initial refresh; release removes it only while it is still the
        // active listener.
        speakerSwitch.listener = audioStateListener

        // Bluetooth takes precedence over a wired headset, and a wired headset maps to Phone mode;
        // with neither connected, the previously saved mode is kept.
        if (speakerSwitch.isBluetoothHeadsetConnected()) {
            //如果有接入蓝牙设备 直接视为主动使用耳机
            saveSpeakerMode(SpeakerModeEnum.Headset.mode)
        } else if (speakerSwitch.isWiredHeadsetPlugged()) {
            saveSpeakerMode(SpeakerModeEnum.Phone.mode)
        }
        refreshSpeakerMode()

        val component = liveComponent
        if (component is OperateButtonComponent) {

            (component as RingSpeakerSwitchComponent).speakerView.initSelectRootLayout()

            val speakerView = (liveComponent as RingSpeakerSwitchComponent).speakerView as RingSpeakerBaseComponent
            // Panel building is posted to the speaker button's message queue, so it runs after the
            // current init pass.
            speakerView.speakerButton?.post {
                speakerView.buildSpeakerPanel()
            }

        }
        // When a Bluetooth headset is connected at start, the panel is shown right away.
        if (speakerSwitch.isBluetoothHeadsetConnected()) {
            ((liveComponent as RingSpeakerSwitchComponent).speakerView as RingSpeakerBaseComponent).showSpeakerPanel()
        }
    }

    override fun onStartPlay() {
        if (proximitySensor != null) {
            sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        val intercom = liveComponent?.findComponent<RingCallingPresenter>(ComponentKey.RING_OPERATE)
        intercom?.addListener(this)
    }

    override fun onHide() {

    }

    override fun onStopPlay() {
        // Clears the play listener, then detaches from the calling presenter and unregisters the
        // sensor.
        setPlayListener(null)
        val intercom = liveComponent?.findComponent<RingCallingPresenter>(ComponentKey.RING_OPERATE)
        intercom?.removeListener(this)

        sensorManager?.unregisterListener(this)
    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun release() {
        // The identity check leaves a listener installed by another owner in place.
        if (speakerSwitch.listener === audioStateListener) {
            speakerSwitch.listener = null
        }
        super.release()
    }

    override fun onDetach() {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        // 仅在状态为3时响应距离传感器
        if ((liveComponent?.hostFragment() as RingLivePlayFragment).hangupReason != 3) {
            return
        }
        //如果有蓝牙 或者有线设备不再响应距离耳机状态
        if (speakerSwitch.isBluetoothHeadsetConnected() || speakerSwitch.isWiredHeadsetPlugged()) {

        } else if (reconnected) {
            return
        } else {
            event?.let {
                // A reading other than the sensor's maximum range counts as near the ear and
                // selects Phone; for example, a maximum of 5.0 with a reading of 0.0 selects
                // Phone. At maximum range, the auto speaker preference selects Speaker when true
                // and Phone otherwise.
                if (it.values[0] != proximitySensor?.maximumRange) { //如果是处于耳机位置
                    saveSpeakerMode(SpeakerModeEnum.Phone.mode)
                    refreshSpeakerMode()
                    Log.d("jdoe", "距离靠近耳朵: ")
                } else {
                    val isSpeakerOn = AppPreferences.isSpeakerOnRingPhone.get()!!
                    saveSpeakerMode(if (isSpeakerOn) SpeakerModeEnum.Speaker.mode else SpeakerModeEnum.Phone.mode)
                    refreshSpeakerMode()
                    Log.d("jdoe", "距离离开耳朵: ")
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Every message is declined by returning false.
     */
    override fun handleMessage(what: Int, msg: Message): Boolean {
        return false
    }
}
