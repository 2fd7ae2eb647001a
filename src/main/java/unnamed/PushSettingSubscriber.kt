/*
 * Gathers several capability and settings responses for cloud push, then turns them into the rows
 * the push settings view shows. onNext sorts each response by its runtime type and stores it on
 * the presenter, or on the DeviceManager2 singleton for one type. onComplete comes after all
 * onNext calls and reads those stored values back. It builds a CloudPushInfo, appends the phone
 * list, applies the zone alarm time filter to a cached call capability and hands everything to the
 * view. onError shows a load failure instead.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterCap
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushContract
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.CloudPushInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum

class PushSettingSubscriber(private val presenter: PushPresenter, view: PushContract.View) : Axiom2Subscriber<BaseResponseStatusResp>(view) {

    /**
     * Dismisses the waiting dialog, which onComplete does first, before any rows are built.
     */
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    /**
     * If the capability response is missing, cloudCap is null, every == true test fails and no
     * event row is added. Missing settings only leave added rows unchecked. Rows are appended in
     * the order these blocks run.
     */
    override fun onComplete() {
        onFinish()
        val cap = presenter.sendCloudCapResp
        val cloudCap = cap?.cloudCap
        val info = presenter.sendCloudResp
        val cloudSettings = info?.cloud
        val cloudPushInfo = CloudPushInfo()
        // An event row appears only when its capability flag is true, and its checked state comes
        // from the matching setting. For example, fireEventEnabled true in the capability and null
        // in the settings gives an unchecked FIRE_ALARM row.
        if (cloudCap?.zoneAlarmTamperEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.ZONE_ALARM_TAMPER, cloudSettings?.zoneAlarmTamperEnabled == true))
        }
        if (cloudCap?.exDevTamperEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.EXT_DEVICE_TAMPER, cloudSettings?.exDevTamperEventEnabled == true))
        }
        if (cloudCap?.hostTamperEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.PANEL_TAMPER, cloudSettings?.hostTamperEventEnabled == true))
        }
        if (cloudCap?.emergencyEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.EMERGENCY_ALARM, cloudSettings?.emergencyEventEnabled == true))
        }
        if (cloudCap?.medicalEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.MEDICAL_ALARM, cloudSettings?.medicalEventEnabled == true))
        }
        if (cloudCap?.fireEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.FIRE_ALARM, cloudSettings?.fireEventEnabled == true))
        }
        if (cloudCap?.gasEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.GAS_ALARM, cloudSettings?.gasEventEnabled == true))
        }
        if (cloudCap?.intelligentAlarmEnable == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.SMART_ALARM, cloudSettings?.intelligentAlarmEnable == true))
        }
        // One container collects the mark rows in its important list. It joins items once, after
        // the event rows and before the status rows.
        val pushItemInfo = PushItemInfo()
        pushItemInfo.important = ArrayList()
        // Any non-null mark capability counts here, even false. Each row is checked from the
        // setting's mark value and takes isShow from the matching enabled setting.
        if (cloudCap?.zoneAlarmTamperMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.ZONE_ALARM_TAMPER)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.ZONE_ALARM_TAMPER, cloudSettings?.zoneAlarmTamperMark == true, isShow = cloudSettings?.zoneAlarmTamperEnabled == true))
        }
        if (cloudCap?.exDevTamperEventMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.EXT_DEVICE_TAMPER)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.EXT_DEVICE_TAMPER, cloudSettings?.exDevTamperEventMark == true, isShow = cloudSettings?.exDevTamperEventEnabled == true))
        }
        if (cloudCap?.hostTamperEventMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.PANEL_TAMPER)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.PANEL_TAMPER, cloudSettings?.hostTamperEventMark == true, isShow = cloudSettings?.hostTamperEventEnabled == true))
        }
        if (cloudCap?.emergencyEventMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.EMERGENCY_ALARM)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.EMERGENCY_ALARM, cloudSettings?.emergencyEventMark == true, isShow = cloudSettings?.emergencyEventEnabled == true))
        }
        if (cloudCap?.medicalEventMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.MEDICAL_ALARM)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.MEDICAL_ALARM, cloudSettings?.medicalEventMark == true, isShow = cloudSettings?.medicalEventEnabled == true))
        }
        if (cloudCap?.fireEventMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.FIRE_ALARM)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.FIRE_ALARM, cloudSettings?.fireEventMark == true, isShow = cloudSettings?.fireEventEnabled == true))
        }
        if (cloudCap?.gasEventMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.GAS_ALARM)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.GAS_ALARM, cloudSettings?.gasEventMark == true, isShow = cloudSettings?.gasEventEnabled == true))
        }
        if (cloudCap?.intelligentAlarmMark != null) {
            cloudPushInfo.markTypes.add(PushItemTypeEnum.SMART_ALARM)
            pushItemInfo.important?.add(PushItemInfo(PushItemTypeEnum.SMART_ALARM, cloudSettings?.intelligentAlarmMark == true, isShow = cloudSettings?.intelligentAlarmEnable == true))
        }
        // markTypes grows together with the important list, so the container is added only when it
        // holds at least one row.
        if (!cloudPushInfo.markTypes.isEmpty()) {
            cloudPushInfo.items.add(pushItemInfo)
        }
        if (cloudCap?.hostStatusEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.PANEL_STATUS, cloudSettings?.hostStatusEventEnabled == true))
        }
        if (cloudCap?.detectorStatusEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.ZONE_STATUS, cloudSettings?.detectorStatusEventEnabled == true))
        }
        if (cloudCap?.exDevStatusEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.EXT_DEV_STATUS, cloudSettings?.exDevStatusEventEnabled == true))
        }
        if (cloudCap?.systemStatusEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.SYSTEM_STATUS, cloudSettings?.systemStatusEnabled == true))
        }
        if (cloudCap?.lifeSecurityEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.LIFE_SECURITY, cloudSettings?.lifeSecurityEnabled == true))
        }
        if (cloudCap?.operateEventEnabled == true) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.PANEL_OPERATION, cloudSettings?.operateEventEnabled == true))
        }
        // This row is added whenever the capability value exists, true or false, and it sets
        // isShowEmptyView.
        if (cloudCap?.arcLostReportEnabled != null) {
            cloudPushInfo.items.add(PushItemInfo(PushItemTypeEnum.ARC_DISCONNECT_REPORT, cloudSettings?.arcLostReportEnabled == true, isShowEmptyView = true))
        }
        // The delay row needs the setting enabled, a delay capability and a delay setting. For
        // example, enabled true with delay 30 adds a row valued 30, while a null delay setting
        // adds nothing.
        if (cloudSettings?.arcLostReportEnabled == true && cloudCap?.arcLostReportDelayTime != null) {
            val delayTime = cloudSettings?.arcLostReportDelayTime
            if (delayTime != null) {
                val intValue = delayTime.toInt()
                cloudPushInfo.items.add(PushItemInfo(optionDesc = R.string.subsystem_delay_title, optionValue = intValue))
            }
        }
        // showPushInfo below reads this back from the presenter.
        presenter.cloudPush = cloudPushInfo
        val axiom2MessageSendPhoneAdvancedListResp = presenter.phoneAdvancedListResp
        // phoneList is appended to and not cleared here. A null response or null list leaves it
        // unchanged.
        if (axiom2MessageSendPhoneAdvancedListResp != null) {
            val list = axiom2MessageSendPhoneAdvancedListResp.phoneList
            if (list != null) {
                presenter.phoneList.addAll(list)
            }
        }
        // The phone capability is looked up in the shared cache by class name. A missing entry
        // leaves callCap null and skips the filter step.
        val isapiDataCache = AreaPictureCache.isapiDataCache
        val dataCap = isapiDataCache[MessageSendPhoneAdvancedCap::class.java.name]
        val axiom2MessageSendPhoneAdvancedCap = dataCap as MessageSendPhoneAdvancedCap?
        val callCap = axiom2MessageSendPhoneAdvancedCap?.phoneAdvancedCap?.callCap
        if (callCap != null) {
            // The value copied here is null if no ZoneAlarmTimeFilterCap arrived or its field was
            // null.
            callCap.setZoneAlarmEventTimeIntervalFilterCfg(presenter.zoneAlarmTimeFilterCfg)
        }
        val pushView = presenter.view
        val cloudPush = presenter.cloudPush
        pushView.showPushInfo(cloudPush, presenter.phoneList)
    }

    /**
     * No rows are built on this path.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.showLoadFailed()
    }

    /**
     * Types are tested in order and the first match wins. Any other type is ignored.
     */
    override fun onNext(t: BaseResponseStatusResp) {
        if (t is SendCloudCapResp) {
            presenter.sendCloudCapResp = t
        } else if (t is SendCloudResp) {
            presenter.sendCloudResp = t
        } else if (t is MessageSendPhoneAdvancedListResp) {
            presenter.phoneAdvancedListResp = t
        } else if (t is MessageSendPhoneAdvancedCap) {
            // this capability is read from the cache in onComplete
        } else if (t is ZoneAlarmTimeFilterCap) {
            presenter.zoneAlarmTimeFilterCfg = t.timeCfgCap?.zoneAlarmEventTimeIntervalFilterCfg
        } else if (t is ZoneAlarmTimeFilterInfo) {
            // This value goes to the DeviceManager2 singleton, not the presenter, and falls back
            // to 0 when timeCfgCap or its field is null.
            DeviceManager2.getInstance().zoneAlarmTimeFilterCfg = t.timeCfgCap?.zoneAlarmEventTimeIntervalFilterCfg ?: 0
        }
    }
}
