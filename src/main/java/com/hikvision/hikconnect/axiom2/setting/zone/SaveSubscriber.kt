/*
 * Handles the reply to a zone config save. On success it commits the item's pending value, then
 * either reloads the zone config through ZoneConfigSubscriber or stores resp as the presenter's
 * zoneConfig and reports onSaveSuccess. On error it dismisses the waiting dialog after the base
 * handling.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import kotlin.jvm.internal.Ref
import unnamed.ZoneConfigSubscriber
import unnamed.ZoneOptionItem

class SaveSubscriber(
    private val item: ZoneOptionItem?,
    private val resp: ZoneConfigResp,
    private val presenter: DefendZoneSettingListPresenter,
    v: DefendZoneSettingListContract.View2
) : Axiom2Subscriber<Any>(v) {
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        presenter.getSettingView().dismissWaitingDialog()
    }

    override fun onNext(result: Any) {
        val statusResp = result as BaseResponseStatusResp
        // A null value is committed as an empty string; a null item skips the commit.
        item?.commitValue(item.value ?: "")
        // A reload follows saving type 70 with doubleKnockEnabled true, type 22 when the zone type
        // needs refreshing, or types 72 and 25; a null item never matches.
        if ((item?.type == 70 && resp.doubleKnockEnabled == true) || (item?.type == 22 && ZoneType.isNeedRefreshType(
                resp.zoneType
            )) || item?.type == 72 || item?.type == 25
        ) {

            // The saved resp travels to ZoneConfigSubscriber in an ObjectRef, with the waiting
            // dialog shown until that request ends.
            val storedRef = Ref.ObjectRef<ZoneConfigResp>()
            storedRef.element = resp
            presenter.getSettingView().showWaitingDialog()
            presenter.subscribe(
                Axiom2HttpUtil.getZoneConfigById(
                    presenter.deviceId,
                    presenter.getZoneId()
                ), ZoneConfigSubscriber(
                    storedRef,
                    presenter,
                    item
                )
            )
        } else {
            presenter.zoneConfig = resp
            presenter.onSaveSuccess(resp, item)
        }
    }
}
