/*
 * Fills in the siren-specific request, status query and follow-up screens for the add flow of
 * AddDevicePresenter, passing recvType and recvId to the base class by name. The class also lists
 * AddDeviceContract.Presenter among its supertypes. Both parseStatuses and onFinishAfterExit read
 * cachedData as a ConfigSirenItemInfo, so the cached value must be of that type or null, or the
 * cast throws a ClassCastException.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import io.reactivex.Observable

class AddSirenPresenter(
    view: AddDeviceContract.View2,
    context: Context,
    extDeviceId: String,
    sequence: String?,
    recvType: String?,
    recvId: Int?
) : AddDevicePresenter(view, context, extDeviceId, sequence, recvType = recvType, recvId = recvId), AddDeviceContract.Presenter {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        val req = SirenModReq()
        req.sirenMode = addMod
        return Axiom2HttpUtil.setSirenMode(mDeviceId, req)
    }

    override fun queryDevice(): Observable<ConfigSirenItemInfo> {
        return Axiom2HttpUtil.getAddSirenAsync(mDeviceId)
    }

    override fun parseStatuses(cachedData: Any?): Array<String?> {
        cachedData as ConfigSirenItemInfo?
        return arrayOf(cachedData?.Siren?.status)
    }

    override fun onFinishAfterExit() {
        // Every field handed to the settings screen, including sirenColor, is null when nothing is
        // cached or Siren is absent.
        val sirenInfo = cachedData as ConfigSirenItemInfo?
        SirenSettingActivity.start(
            sirenInfo?.Siren?.id,
            context,
            deviceType,
            sirenInfo?.Siren?.name,
            sirenInfo?.Siren?.seq,
            sirenInfo?.Siren?.sirenColor,
            1
        )
    }

    override fun onAddCompleted() {
        // A null sequence throws a NullPointerException at sequence!!.
        RefactoryDeviceActivity.start(context, deviceType, sequence!!, ExtDevType.Siren.name, recvType = recvType, recvId = recvId)
    }
}
