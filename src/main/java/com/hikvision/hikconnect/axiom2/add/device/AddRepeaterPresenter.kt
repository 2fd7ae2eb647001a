/*
 * Provides the repeater request, status query and follow-up screens for the add flow of
 * AddDevicePresenter, taking only the view, context, extDeviceId and sequence. The mode request
 * and the status query both target mDeviceId. The cached result is cast to ConfigRepeaterInfo both
 * when statuses are parsed and when the settings screen is opened.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import io.reactivex.Observable

class AddRepeaterPresenter(
    view: AddDeviceContract.View2,
    context: Context,
    extDeviceId: String,
    sequence: String?
) : AddDevicePresenter(view, context, extDeviceId, sequence) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        val req = RepeaterModReq()
        req.repeatersMode = addMod
        return Axiom2HttpUtil.setRepeaterMode(mDeviceId, req)
    }

    override fun queryDevice(): Observable<ConfigRepeaterInfo> {
        return Axiom2HttpUtil.getAddRepeaterAsync(mDeviceId)
    }

    override fun parseStatuses(cachedData: Any?): Array<String?> {
        // Gives a one-element array with the repeater status, which is null when nothing is cached
        // or Repeater is absent.
        cachedData as ConfigRepeaterInfo?
        return arrayOf(cachedData?.Repeater?.status)
    }

    override fun onFinishAfterExit() {
        val repeaterInfo = cachedData as ConfigRepeaterInfo?
        RepeaterSettingActivity.Launcher.start(
            repeaterInfo?.Repeater?.id,
            context,
            deviceType,
            1
        )
    }

    override fun onAddCompleted() {
        // sequence!! fails with a NullPointerException if sequence was null.
        RefactoryDeviceActivity.start(context, deviceType, sequence!!, ExtDevType.Repeater.name)
    }
}
