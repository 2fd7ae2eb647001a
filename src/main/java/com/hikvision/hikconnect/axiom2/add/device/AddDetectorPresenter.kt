/*
 * Fills the hooks of AddDevicePresenter for a detector, which the panel keeps as a zone. Requests
 * go to Axiom2HttpUtil's zone calls, and parseStatuses reads the zone's status. recvType and
 * recvId go to the base class and on to the pages that both end hooks open.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigZoneInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import io.reactivex.Observable

/**
 * Detector variant: the detector takes a zone, whose settings open once it is added. recvType and
 * recvId name the receiver module it is enrolled through.
 */
class AddDetectorPresenter(
    view: AddDeviceContract.View2,
    context: Context,
    extDeviceId: String,
    sequence: String?,
    recvType: String?,
    recvId: Int?
) : AddDevicePresenter(view, context, extDeviceId, sequence, recvType = recvType, recvId = recvId) {

    override fun buildRequest(req: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        return Axiom2HttpUtil.setZoneMode(mDeviceId, req)
    }

    override fun queryDevice(): Observable<ConfigZoneInfo> {
        return Axiom2HttpUtil.getAddZoneAsync(mDeviceId)
    }

    override fun parseStatuses(cachedData: Any?): Array<String?> {
        // A null cachedData or Zone gives an array holding one null; any type other than
        // ConfigZoneInfo throws.
        cachedData as ConfigZoneInfo?
        return arrayOf(cachedData?.Zone?.status)
    }

    override fun onFinishAfterExit() {
        val zone = (cachedData as ConfigZoneInfo?)?.Zone
        // Missing values fall back to zone 0, an empty detector type and an empty device type;
        // recvId goes on as relatedAccessModuleId.
        DefendZoneSettingListActivity.start(
            context, zone?.id ?: 0, zone?.detectorType ?: "", null, deviceType ?: "", null,
            fromAdd = true, relatedAccessModuleId = recvId
        )
    }

    override fun onAddCompleted() {
        // Throws when sequence is null.
        RefactoryDeviceActivity.start(context, deviceType, sequence!!, ExtDevType.Detector.name, recvType = recvType, recvId = recvId)
    }
}
