package com.hikvision.hikconnect.axiom2.setting.communication.push

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.RangeResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.CloudPushInfo
import io.reactivex.Observable
import unnamed.PushSettingSubscriber

/**
 * Reads what the panel sends to the cloud, what it offers, and its phones; PushSettingSubscriber
 * keeps each answer here and builds the page's rows from them. A panel without phones (their
 * requests refused) still shows its cloud push.
 */
class PushPresenter(val view: PushContract.View) : BasePresenter(view) {
    var sendCloudCapResp: SendCloudCapResp? = null
    var sendCloudResp: SendCloudResp? = null
    var phoneAdvancedListResp: MessageSendPhoneAdvancedListResp? = null
    var zoneAlarmTimeFilterCfg: RangeResp? = null
    var cloudPush: CloudPushInfo? = null
    val phoneList = ArrayList<MessageSendPhoneAdvancedInfo>()

    fun loadPushInfo() {
        view.showWaitingDialog()
        phoneAdvancedListResp = null
        phoneList.clear()
        val answers = Observable.concat<BaseResponseStatusResp>(listOf(
            Axiom2HttpUtil.getSendCloudCap(mDeviceId),
            Axiom2HttpUtil.getSendCloud(mDeviceId),
            Axiom2HttpUtil.getMessageSendPhoneAdvancedCap(mDeviceId).onErrorResumeNext(Observable.empty()),
            Axiom2HttpUtil.getMessageSendPhoneAdvancedList(mDeviceId).onErrorResumeNext(Observable.empty())))
        subscribeOnMainThread(answers, PushSettingSubscriber(this, view))
    }
}
