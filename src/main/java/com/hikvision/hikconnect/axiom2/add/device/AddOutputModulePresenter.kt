/*
 * Plugs output-module requests, status parsing and follow-up screens into the shared add flow of
 * AddDevicePresenter, and passes recvType and recvId to it by name. The mode request and the
 * status query both target mDeviceId. parseStatuses and onFinishAfterExit both cast the cached
 * result to ConfigOutputModuleInfo, so it must be of that type or null.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import io.reactivex.Observable

class AddOutputModulePresenter(
    view: AddDeviceContract.View2,
    context: Context,
    extDeviceId: String,
    sequence: String?,
    recvType: String?,
    recvId: Int?
) : AddDevicePresenter(
    view,
    context,
    extDeviceId,
    sequence,
    recvType = recvType,
    recvId = recvId
) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        val req = OutputModuleModReq()
        req.outputModulesMode = addMod
        return Axiom2HttpUtil.setOutputModuleMode(mDeviceId, req)
    }

    override fun queryDevice(): Observable<ConfigOutputModuleInfo> {
        return Axiom2HttpUtil.getAddOutputModuleAsync(mDeviceId)
    }

    override fun parseStatuses(cachedData: Any?): Array<String?> {
        cachedData as ConfigOutputModuleInfo?
        return arrayOf(cachedData?.OutputModule?.status)
    }

    override fun onFinishAfterExit() {
        val moduleInfo = cachedData as ConfigOutputModuleInfo?
        var chanNo = -1
        moduleInfo?.OutputModule?.ChanList?.firstOrNull()?.Chan?.channelNo?.let {
            chanNo = it
        }
        // Clamps the start channel: no channel gives 0, a channelNo of 3 stays 3, and a negative
        // channelNo such as -2 becomes 0.
        if (chanNo < 0) {
            chanNo = 0
        }
        ExtDevSettingListActivity.Launcher.start(
            moduleInfo?.OutputModule?.id,
            context,
            moduleInfo?.OutputModule?.model,
            chanName = "",
            fromType = 1,
            chanNoStart = chanNo
        )
    }

    override fun onAddCompleted() {
        // recvType and recvId go on to the next screen exactly as the constructor received them,
        // and a null sequence throws a NullPointerException at sequence!!.
        RefactoryDeviceActivity.start(
            context,
            deviceType,
            sequence!!,
            ExtDevType.OutputModule.name,
            recvType = recvType,
            recvId = recvId
        )
    }
}
