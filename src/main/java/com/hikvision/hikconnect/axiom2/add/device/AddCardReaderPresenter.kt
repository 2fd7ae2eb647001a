/*
 * Fills the hooks of AddDevicePresenter for a card reader. Requests go to Axiom2HttpUtil's card
 * reader calls, and parseStatuses reads the status out of a ConfigCardReaderInfo. The two end
 * hooks open RefactoryDeviceActivity or the card reader's settings.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardReaderInfo
import io.reactivex.Observable

/**
 * Card reader variant: its settings open once it is added.
 */
class AddCardReaderPresenter(
    view: AddDeviceContract.View2,
    context: Context,
    extDeviceId: String,
    sequence: String?
) : AddDevicePresenter(view, context, extDeviceId, sequence) {

    override fun buildRequest(req: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        return Axiom2HttpUtil.setCardReaderMode(mDeviceId, req)
    }

    override fun queryDevice(): Observable<ConfigCardReaderInfo> {
        return Axiom2HttpUtil.getAddCardReaderAsync(mDeviceId)
    }

    override fun parseStatuses(cachedData: Any?): Array<String?> {
        // The cast lets null through, giving a one-item array that holds null, and throws for any
        // other type.
        cachedData as ConfigCardReaderInfo?
        return arrayOf(cachedData?.CardReader?.status)
    }

    override fun onFinishAfterExit() {
        val cardReader = (cachedData as ConfigCardReaderInfo?)?.CardReader
        // With nothing cached, id, name and seq are all passed on as null.
        CardReaderSettingActivity.start(cardReader?.id, context, deviceType, cardReader?.name, cardReader?.seq)
    }

    override fun onAddCompleted() {
        // sequence!! throws when no sequence was given, so this hook needs one.
        RefactoryDeviceActivity.start(context, deviceType, sequence!!, ExtDevType.CardReader.name)
    }
}
