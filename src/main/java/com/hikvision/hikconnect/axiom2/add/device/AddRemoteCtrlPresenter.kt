/*
 * Supplies remote-control requests, status parsing and follow-up screens to the add flow of
 * AddDevicePresenter. Unlike the other presenters here, it also takes wirelessRecvAddress and
 * keypadAddress. It hands them to the base class by position and passes them on again when
 * onAddCompleted opens RefactoryDeviceActivity. Both parseStatuses and onFinishAfterExit treat the
 * cached data as a ConfigRemoteCtrlInfo.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import io.reactivex.Observable

class AddRemoteCtrlPresenter(
    view: AddDeviceContract.View2,
    context: Context,
    extDeviceId: String,
    sequence: String?,
    wirelessRecvAddress: Int?,
    keypadAddress: Int?,
    recvType: String?,
    recvId: Int?
) : AddDevicePresenter(
    view,
    context,
    extDeviceId,
    sequence,
    wirelessRecvAddress, keypadAddress, recvType = recvType, recvId = recvId
) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        val req = RemoteCtrlModReq()
        req.setRemoteCtrlMode(addMod)
        return Axiom2HttpUtil.setRemoteCtrlMode(mDeviceId, req)
    }

    override fun queryDevice(): Observable<ConfigRemoteCtrlInfo> {
        return Axiom2HttpUtil.getRemoteCtrlAddAsync(mDeviceId)
    }

    /**
     * Returns two entries, status first and failedReason second, so the failure reason always sits
     * at index 1. Either entry is null when nothing is cached or RemoteCtrl is absent.
     */
    override fun parseStatuses(cachedData: Any?): Array<String?> {
        cachedData as ConfigRemoteCtrlInfo?
        return arrayOf(cachedData?.RemoteCtrl?.status, cachedData?.RemoteCtrl?.failedReason)
    }

    override fun onFinishAfterExit() {
        val remoteCtrlInfo = cachedData as ConfigRemoteCtrlInfo?
        RemoteCtrlSettingActivity.Launcher.start(
            remoteCtrlInfo?.RemoteCtrl?.id,
            context,
            1,
            remoteCtrlInfo?.RemoteCtrl?.name,
            remoteCtrlInfo?.RemoteCtrl?.seq
        )
    }

    override fun onAddCompleted() {
        // wirelessRecvAddress and keypadAddress may be null and are forwarded unchanged, while a
        // null sequence throws a NullPointerException at sequence!!.
        RefactoryDeviceActivity.start(
            context,
            deviceType,
            sequence!!,
            ExtDevType.RemoteControl.name,
            wireLessReceiverNo = wirelessRecvAddress,
            keyPadNo = keypadAddress,
            recvType = recvType,
            recvId = recvId
        )
    }
}
