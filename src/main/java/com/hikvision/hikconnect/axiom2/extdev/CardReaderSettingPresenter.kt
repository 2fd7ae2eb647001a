/*
 * Sends card reader and module lock settings for the current device and keeps the presenter's copy
 * in step with what the device accepted. Each setter builds a small request, shows a waiting
 * dialog and posts it through Axiom2HttpUtil. On success it copies the sent field into cardReader
 * and asks the view to redraw with the capabilities and lock. Errors only dismiss the dialog
 * before the base subscriber runs, so the local copy keeps its old values.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AXProViewContract
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.DeviceNameChangedEvent
import unnamed.IntEvent

class CardReaderSettingPresenter(private val context: Context, val view: CardReaderSettingActivity) : BasePresenter(view),
    AXProViewContract {
    private val displaySequenceInfoList = ArrayList<DisplaySequenceInfo>()

    var moduleLock: ModuleLockResp.ModuleLock? = null
    var cardReader: CardReaderInfo.CardReader? = null
    /**
     * Capabilities come from a cache keyed by the response class name and are read once at
     * construction; a null here just passes a null capability to showParamItem.
     */
    var cardReaderCapResp: CardReaderCapResp? = AreaPictureCache.isapiDataCache[CardReaderCapResp::class.java.name] as CardReaderCapResp?

    val deviceId = DeviceManager2.instance.deviceId

    /**
     * Wraps the single lock in a one-item list, the shape the lock request body takes; the field
     * and view are updated only after the device accepts it.
     */
    fun updateModuleLock(moduleLock: ModuleLockResp.ModuleLock) {
        val resp = ModuleLockResp().apply {
            list = ArrayList<ModuleLockResp.ModuleLockItem>().apply {
                val item = ModuleLockResp.ModuleLockItem().apply {
                    this.moduleLock = moduleLock
                }
                add(item)
            }
        }

        view.showWaitingDialog()

        val observable = Axiom2HttpUtil.setModuleLockConfig(deviceId, resp)
        subscribeOnMainThread(observable, object: Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onError(e: Throwable) {
                this@CardReaderSettingPresenter.view.dismissWaitingDialog()
                super.onError(e)
            }

            override fun onNext(value: BaseResponseStatusResp) {
                this@CardReaderSettingPresenter.view.dismissWaitingDialog()

                this@CardReaderSettingPresenter.moduleLock = moduleLock
                this@CardReaderSettingPresenter.view.showParamItem(cardReader, cardReaderCapResp?.cardReaderCap, moduleLock)
            }
        })
    }

    fun updateOperationMode(operationMode: String){
        if (cardReader == null) return

        // Inside apply, cardReader resolves to the request's own reader, so only the outgoing copy
        // gets the new mode; the presenter's field changes in case 8 after success.
        val info = buildCardReaderInfo().apply {
            cardReader?.operationMode = operationMode
        }
        submitCardReaderConfig(info.cardReader?.id!!, info, 8)
    }

    /**
     * Builds a minimal request holding the current reader's id and seq with related set to true,
     * for callers to change one field on. It throws if cardReader is null, which is why the public
     * setters return early in that case.
     */
    fun buildCardReaderInfo(): CardReaderInfo {
        val info = CardReaderInfo()
        info.cardReader = CardReaderInfo.CardReader().also {
            it.id = cardReader!!.id
            it.related = true
            it.seq  = cardReader?.seq
        }
        return info
    }

    /**
     * setType picks which field of info is copied back into cardReader on success, so it must
     * match the field the caller changed; an unmatched value copies nothing but still redraws.
     */
    fun submitCardReaderConfig(id: Int, info: CardReaderInfo, setType: Int) {
        view.showWaitingDialog()

        val observable = Axiom2HttpUtil.setCardReaderConfig(deviceId, id, info)
        subscribeOnMainThread(observable, object: Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onError(e: Throwable) {
                this@CardReaderSettingPresenter.view.dismissWaitingDialog()
                super.onError(e)
            }

            override fun onNext(value: BaseResponseStatusResp) {
                this@CardReaderSettingPresenter.view.dismissWaitingDialog()

                // setType tells which setting was sent; 4 means the card reader was removed
                when(setType){
                    4->{
                        // Opens the main screen for the card reader type; the redraw after the
                        // when still runs.
                        Axiom2MainActivity.start(context, ExtDevType.CardReader.number, true)
                    }
                    3->{
                        cardReader?.checkTime = info.cardReader?.checkTime
                    }
                    2->{
                        cardReader?.buzzerEnabled = info.cardReader?.buzzerEnabled
                    }
                    1->{
                        cardReader?.name = info.cardReader?.name

                        // Broadcasts the new name and id on the default EventBus.
                        val event = DeviceNameChangedEvent(ExtDevType.CardReader, cardReader?.name, cardReader?.id)
                        EventBus.getDefault().post(event)
                    }
                    5->{
                        cardReader?.subSystem = info.cardReader?.subSystem
                        // Subsystem changes are announced with a bare IntEvent carrying no reader
                        // data.
                        val event = IntEvent(IntEvent.SUBSYSTEM_CHANGED)
                        EventBus.getDefault().post(event)
                    }
                    6->{
                        cardReader?.heartBeatInterval = info.cardReader?.heartBeatInterval
                    }
                    7->{
                        cardReader?.faultIndicatorEnabled = info.cardReader?.faultIndicatorEnabled
                    }
                    8->{
                        cardReader?.operationMode = info.cardReader?.operationMode
                    }
                }
                this@CardReaderSettingPresenter.view.showParamItem(cardReader, cardReaderCapResp?.cardReaderCap, moduleLock)
            }
        })
    }

    /**
     * Removal is sent as the same config request with related cleared on the outgoing copy, tagged
     * as setType 4.
     */
    fun delete() {
        if (cardReader == null) return

        val info = buildCardReaderInfo().apply {
            cardReader?.related = false
        }
        submitCardReaderConfig(info.cardReader?.id!!, info, 4)
    }
}
