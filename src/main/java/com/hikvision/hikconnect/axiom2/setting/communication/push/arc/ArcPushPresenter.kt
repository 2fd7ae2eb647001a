package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import unnamed.ArcPushSaveSubscriber

/**
 * The events the chosen centre is sent: a row for each event its entry names (set or not), switched on the page
 * ([PushItemInfo.temp]) and saved together.
 */
class ArcPushPresenter(val view: ArcPushContract.View) : BasePresenter(view) {
    val pushItems = ArrayList<PushItemInfo>()
    private var arc: SendArcListResp.SendArc? = null

    fun showArc(item: SendArcListResp.SendArcItem) {
        arc = item.sendARC
        pushItems.clear()
        PushItemTypeEnum.values().forEach { type ->
            arc?.isEnabled(type)?.let { pushItems.add(PushItemInfo(type, it)) }
        }
        view.updatePushList(pushItems)
    }

    fun save() {
        val send = arc ?: return
        val id = send.id ?: return
        pushItems.forEach { item -> item.pushType?.let { send.setEnabled(it, item.temp) } }
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setSendArc(mDeviceId, id, SendArcListResp.SendArcItem(send)), ArcPushSaveSubscriber(this, view))
    }
}
