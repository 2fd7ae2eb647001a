package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import org.greenrobot.eventbus.EventBus
import unnamed.DeviceNameChangedEvent
import unnamed.IntEvent

/**
 * Loads nothing itself (the page merges the keypad's configuration, capability and module lock
 * into DeviceInfoLoadListener, which fills mKeypadInfo, keypadCap and mModuleLock) and sends the
 * keypad's changed settings to the panel.
 */
class KeyPadSettingPresenter(private val context: Context, val view: KeyPadSettingContract.KeyPadSettingView) :
    BasePresenter(view) {

    /** The page, under the name its requests read. */
    val mView get() = view

    var mKeypadInfo: KeypadInfo? = null
    var keypadCap: KeypadCapResp.KeypadCap? = null
    var mModuleLock: ModuleLockResp.ModuleLock? = null
    /** The backlight period last chosen in the time editor. */
    var mStartTime: String? = null
    var mEndTime: String? = null

    /**
     * A request naming the loaded keypad and nothing else: each caller sets the one field it
     * changes. Without loaded info the keypad (and so its id) is null.
     */
    fun createKeypadReq(): KeypadInfo {
        val info = KeypadInfo()
        info.keypad = mKeypadInfo?.keypad?.let { loaded ->
            KeypadInfo.Keypad().also {
                it.id = loaded.id
                it.related = true
            }
        }
        return info
    }

    /**
     * Sends the request. setType names the field it changes (1 name, 2 buzzer, 3 subsystems,
     * 4 removal, 5 arm by key, 6 and 8 backlight schedule, 7 heartbeat, 11 voice prompt, 12 medical
     * alarm mute, 13 arming without password, 14 fault indicator, 15 active delay, 16 arm/disarm
     * authority, 17 alarm buzzer, 18 button buzzer, 19 company, 20 phone, 21 operation mode,
     * 22 backlight brightness, 23 wake-up time, 24 arm indicator, 25 chime indicator); only on
     * success is that field copied into the loaded keypad and the page redrawn.
     */
    fun updateKeypad(id: Int, info: KeypadInfo, setType: Int) {
        val view = view
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setKeypadConfig(mDeviceId, id, info), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                super.onError(e)
            }

            override fun onNext(value: BaseResponseStatusResp) {
                view.dismissWaitingDialog()
                val sent = info.keypad ?: return
                val keypad = mKeypadInfo?.keypad ?: return
                when (setType) {
                    1 -> {
                        keypad.name = sent.name
                        EventBus.getDefault().post(DeviceNameChangedEvent(ExtDevType.KeyPad, sent.name, id))
                    }
                    2 -> keypad.buzzerEnabled = sent.buzzerEnabled
                    3 -> {
                        keypad.subSystem = sent.subSystem
                        EventBus.getDefault().post(IntEvent(IntEvent.SUBSYSTEM_CHANGED))
                    }
                    4 -> {
                        Axiom2MainActivity.start(context, ExtDevType.KeyPad.number, true)
                        return
                    }
                    5 -> keypad.armByKeyEnabled = sent.armByKeyEnabled
                    6, 8 -> keypad.setLEDCFG = sent.setLEDCFG
                    7 -> keypad.heartBeatInterval = sent.heartBeatInterval
                    11 -> keypad.alarmVoicePromptEnabled = sent.alarmVoicePromptEnabled
                    12 -> keypad.muteMedicalAlarmEnabled = sent.muteMedicalAlarmEnabled
                    13 -> keypad.armWithoutKeyPasswordEnabled = sent.armWithoutKeyPasswordEnabled
                    14 -> keypad.faultIndicatorEnabled = sent.faultIndicatorEnabled
                    15 -> keypad.activeDelayEnabled = sent.activeDelayEnabled
                    16 -> keypad.armAndDisarmAuthorityCfg = sent.armAndDisarmAuthorityCfg
                    17 -> keypad.alarmBuzzerEnabled = sent.alarmBuzzerEnabled
                    18 -> keypad.buttonBuzzerEnabled = sent.buttonBuzzerEnabled
                    19 -> keypad.company = sent.company
                    20 -> keypad.phoneNo = sent.phoneNo
                    21 -> keypad.operationMode = sent.operationMode
                    22 -> keypad.backlightBrightness = sent.backlightBrightness
                    23 -> keypad.wakeUpTime = sent.wakeUpTime
                    24 -> keypad.armIndicationEnabled = sent.armIndicationEnabled
                    25 -> keypad.chimeIndicationEnabled = sent.chimeIndicationEnabled
                }
                view.showKeypadInfo(mKeypadInfo, keypadCap, mModuleLock)
            }
        })
    }

    /**
     * Sends a one-item lock list. The local lock changes only after the panel accepts it.
     */
    fun updateModuleLock(moduleLock: ModuleLockResp.ModuleLock) {
        val req = ModuleLockResp().apply {
            list = arrayListOf(ModuleLockResp.ModuleLockItem().also { it.moduleLock = moduleLock })
        }
        val view = view
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setModuleLockConfig(mDeviceId, req), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                super.onError(e)
            }

            override fun onNext(value: BaseResponseStatusResp) {
                view.dismissWaitingDialog()
                mModuleLock = moduleLock
                view.showKeypadInfo(mKeypadInfo, keypadCap, mModuleLock)
            }
        })
    }

    /** Removes the keypad from the panel (related false); on success the panel's main page opens. */
    fun delete() {
        val info = createKeypadReq()
        val id = info.keypad?.id ?: return
        info.keypad?.related = false
        updateKeypad(id, info, 4)
    }
}
