package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.eventbus.RefreshCardEvent
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * Card variant: a card is presented to the wireless receiver or keypad given, and has no model,
 * reset or settings page of its own, so the add page tells the card list to reload and closes once it is added.
 */
class AddCardPresenter(
    view: AddDeviceContract.View2,
    context: Context,
    receiverId: Int?,
    keypadId: Int?
) : AddDevicePresenter(view, context, wirelessRecvAddress = receiverId, keypadAddress = keypadId) {

    override fun buildRequest(req: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        return Axiom2HttpUtil.setCardMode(mDeviceId, req)
    }

    override fun queryDevice(): Observable<ConfigCardInfo> {
        return Axiom2HttpUtil.getAddCardAsync(mDeviceId)
    }

    override fun parseStatuses(cachedData: Any?): Array<String?> {
        cachedData as ConfigCardInfo?
        return arrayOf(cachedData?.Card?.status)
    }

    override fun onFinishAfterExit() {
        EventBus.getDefault().post(RefreshCardEvent())
    }

    override fun onAddCompleted() {}
}
