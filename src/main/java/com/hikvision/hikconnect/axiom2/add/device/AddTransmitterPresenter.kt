/*
 * Plugs transmitter handling into the shared flow of AddDevicePresenter. It queries the
 * transmitter currently being added, sends the control-mode request, and reads the status from the
 * cached TransmitterResp. After exit, the two DS_PM1_I16O2 models open a multi-setting screen and
 * every other model opens the zone settings list. Once adding completes, the device screen is
 * opened with the sequence.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import io.reactivex.Observable

class AddTransmitterPresenter(
    view: AddDeviceContract.View2, context: Context, extDeviceId: String,
    seq: String?
) : AddDevicePresenter(view, context, extDeviceId, seq) {
    override fun queryDevice(): Observable<TransmitterResp> {
        return Axiom2HttpUtil.getCurrentAddAsyncTransmitter(mDeviceId)
    }

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        return Axiom2HttpUtil.setTransmitterCtrlMode(mDeviceId, addMod)
    }

    override fun parseStatuses(cachedData: Any?): Array<String?> {
        // Always returns a one-element array. A null cached response gives an array holding null,
        // and a cached value of another type throws ClassCastException.
        return arrayOf((cachedData as TransmitterResp?)?.status)
    }

    override fun onFinishAfterExit() {
        val transmitterResp = cachedData as TransmitterResp?
        val zoneId = transmitterResp?.zoneList?.firstOrNull()?.zoneID
        if (deviceType == ExtDeviceModelEnum.DS_PM1_I16O2_WE.modelStr ||
            deviceType == ExtDeviceModelEnum.DS_PM1_I16O2_WB.modelStr
        ) {
            TransmitterMultiSettingActivity.start(
                transmitterResp?.transmitterId,
                context,
                deviceType,
                transmitterResp?.name,
                transmitterResp?.seq,
                true,
                null,
            )
        } else {
            DefendZoneSettingListActivity.start(
                context, zoneId ?: 0, "transmitter", null,
                deviceType ?: "", null, null, false, transmitterResp?.transmitterId,
                null, null, null, true, null, null, null,
            )
        }
    }

    override fun onAddCompleted() {
        RefactoryDeviceActivity.start(
            context,
            deviceType,
            sequence!!, ExtDevType.Transmitter.name,
        )
    }
}
