/*
 * Supplies the keypad-specific parts of the add flow in AddDevicePresenter: the request that sets
 * the keypad add mode, the query that reads keypad add status, and the screens opened afterwards.
 * queryDevice returns a KeypadInfo, and both parseStatuses and onFinishAfterExit cast cachedData
 * back to that type. The cached value must therefore be a KeypadInfo or null, or the cast throws a
 * ClassCastException.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import io.reactivex.Observable

class AddKeypadPresenter(
    view: AddDeviceContract.View2,
    context: Context,
    extDeviceId: String,
    sequence: String?
) : AddDevicePresenter(view, context, extDeviceId, sequence) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        val modReq = KeypadModReq()
        modReq.setKeypadMode(addMod)
        return Axiom2HttpUtil.setKeypadMode(mDeviceId, modReq)
    }

    override fun queryDevice(): Observable<KeypadInfo> {
        return Axiom2HttpUtil.getAddKeypadAsync(mDeviceId)
    }

    /**
     * Returns a one-element array holding the keypad's asynStatus, which is null when nothing is
     * cached or the cached data has no keypad.
     */
    override fun parseStatuses(cachedData: Any?): Array<String?> {
        cachedData as KeypadInfo?
        return arrayOf(cachedData?.keypad?.asynStatus)
    }

    override fun onFinishAfterExit() {
        val keypadInfo = cachedData as KeypadInfo?
        KeyPadSettingActivity.start(keypadInfo?.keypad?.id, context, deviceType, keypadInfo?.keypad?.name, keypadInfo?.keypad?.seq, 2)
    }

    override fun onAddCompleted() {
        // sequence!! throws a NullPointerException if the presenter was built with a null
        // sequence.
        RefactoryDeviceActivity.start(context, deviceType, sequence!!, ExtDevType.KeyPad.name)
    }
}
