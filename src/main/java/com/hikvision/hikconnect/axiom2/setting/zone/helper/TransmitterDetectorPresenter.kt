/*
 * Builds and updates the zone settings list for a detector wired to a transmitter, on top of the
 * shared zone list presenter. requestCapability queues a transmitter capability request built from
 * accessModuleType and relatedAccessModuleId, and onResultReceived stores the returned capability
 * in transmitterCapResp. buildOptions then reads transmitterCapResp, zoneConfig and zoneCapInfo to
 * insert contact, wiring, resistance, anti-masking, dual-zone and linked-zone items, so
 * capability-gated items appear only once that response has been stored. onOptionChanged handles
 * edits to the transmitter-specific items, adds or removes the anti-masking detail items in place,
 * and then refreshes the zone and broadcasts a detector refresh event.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.DetectorWiringModeEnum
import com.hikvision.hikconnect.axiom2.util.StringUtils

import io.reactivex.Observable

import unnamed.StringResourceIds
import unnamed.ZoneOptionItem
import unnamed.ZoneSwitchEvent

import org.greenrobot.eventbus.EventBus

import kotlin.math.max

/**
 * 发射器外接探测器设置页面Presenter
 */
class TransmitterDetectorPresenter(override val mView: DefendZoneSettingListContract.View2,
                              override val zoneType: Int,
                              private val showChannel: Boolean) : DefendZoneSettingListPresenter(mView, zoneType, showChannel) {

    /**
     * Sent as accessModuleType in the capability request; null when never assigned.
     */
    var accessModuleType : String? = null

    /**
     * Sent as relatedAccessModuleID in the capability request.
     */
    var relatedAccessModuleId : Int? = null

    /**
     * Null until onResultReceived gets a TransmitterExternalDetectorCapResp; while null,
     * buildOptions skips every item gated on it and still adds the bypass option.
     */
    var transmitterCapResp: TransmitterExternalDetectorCapResp? = null

    /**
     * Read-only accessor for the stored capability response.
     */
    val transmitterDetectorCap: TransmitterExternalDetectorCapResp?
        get() = transmitterCapResp

    override fun onOptionChanged(zoneConfig: ZoneConfigResp, item: ZoneOptionItem?) {
        when (item?.id) {
            // Changes to these ids are handled here and end in a zone refresh plus a
            // RefreshExtDevAllEvent; every other id, including null, goes to the superclass.
            22,
            1802, // 探测器类型
            1803,
            1805,
            1812,
            1808,
            1813 -> {
                // A new detector type is stored before the refresh below, so refreshZoneSetting
                // uses the updated type.
                if (item.id == 1802) {
                    val detectorType = DetectorType.getDetectorType(zoneConfig.detectorType)
                    this.detectorType = detectorType
                    mView.onDetectorTypeChanged(detectorType)
                }
                if (item.id == 1808) {
                    // Only an explicit false posts the zone switch event for extendZoneNo; true or
                    // null sets pendingDoubleZoneEnable instead.
                    if (zoneConfig.doubleZoneCfgEnable == false){
                        EventBus.getDefault().post(ZoneSwitchEvent(
                                null, WiredDeviceTypeEnum.ZONE.type, zoneConfig.extendZoneNo,true))
                    } else {
                        pendingDoubleZoneEnable = true
                    }
                }
                if (item.id == 1813) {
                    (mView.getOptionList() as MutableList<ZoneOptionItem>).apply {
                        // If the item is not in the list, indexOf returns -1 and the detail items
                        // are inserted from position 0.
                        val idx = indexOf(item)
                        when {
                            // Only a right text of exactly false removes items 1814 and 1815; any
                            // other value, null included, inserts them after the switch.
                            item.getRightText() == false -> {
                                firstOrNull { it.id == 1814 }?.apply {
                                    remove(this)
                                }
                                firstOrNull { it.id == 1815 }?.apply {
                                    remove(this)
                                }
                            }
                            else -> {
                                addAmOptions(this, idx + 1)
                            }
                        }

                    }
                }

                // Runs for every handled id, after any list edits above.
                refreshZoneSetting(detectorType, zoneNo, true)
                EventBus.getDefault().post(RefreshExtDevAllEvent( ExtDevType.Detector))
            }
            else -> {
                super.onOptionChanged(zoneConfig, item)
            }
        }
    }

    /**
     * 能力支持时，在idx之后插入防遮挡模式和防遮挡延时选项
     */
    fun addAmOptions(it: MutableList<ZoneOptionItem>, idx: Int) {
        // Example: with idx 5 and both capabilities present, 1814 goes to 6 and 1815 to 7; without
        // AMMode, 1815 goes to 6.
        var index = idx
        // Nothing is inserted when zoneCapInfo is null or when an option list is null or empty.
        zoneCapInfo?.apply {
            AMMode?.opt?.apply {
                if (isNotEmpty()) {
                    index++
                    it.add(index, ZoneOptionItem.createTextItem(1814, StringResourceIds.ax2_detector_am_mode,
                            AmModeEnum.getDisplayText(mView.context, zoneConfig?.AMMode)))
                }
            }
            // Inserting at index + 1 places 1815 after 1814 when that was added, otherwise
            // directly after idx.
            AMDelayTime?.opt?.apply {
                if (isNotEmpty()) {
                    it.add(index + 1, ZoneOptionItem.createTextItem(1815, StringResourceIds.ax2_detector_am_delay_time,
                            StringUtils.intToString(zoneConfig?.AMDelayTime)))
                }
            }
        }
    }

    /**
     * Queues only the transmitter capability request and does not call the superclass, so type may
     * be null and is then sent as a null wiredDetectorType.
     */
    override fun requestCapability(list: ArrayList<Observable<out Any>>, type: DetectorType?) {
        list.add(Axiom2HttpUtil.getTransmitterExternalDetectorCap(deviceSerial, TransmitterParam().apply {
            wiredDetectorType = type?.value
            accessModuleType = this@TransmitterDetectorPresenter.accessModuleType
            relatedAccessModuleID = relatedAccessModuleId
        }))
    }

    /**
     * 记录optionList中第一个id为zoneOptionItemId的选项位置，不存在时记录-1
     */
    fun recordOptionIndex(list: MutableList<Int>, zoneOptionItemId: Int, optionList: List<ZoneOptionItem>) {
        // Used by buildOptions to collect candidate anchor positions; a missing id contributes -1.
        list.add(optionList.indexOfFirst { it.id == zoneOptionItemId })
    }


    /**
     * Only a capability response changes state here; results of other types are not passed to the
     * superclass.
     */
    override fun onResultReceived(result: Any) {
        if (result is TransmitterExternalDetectorResp) {
            result.resultList?.also {
                val firstItem = it.firstOrNull()
            }
        } else if (result is TransmitterExternalDetectorCapResp) {
            transmitterCapResp = result
        }

    }

    /**
     * Rearranges the list prepared elsewhere, inserting transmitter items in a fixed order at
     * insertIndex and appending the trigger, dual-zone and linked-zone items at the end.
     */
    override fun buildOptions(optionList: MutableList<ZoneOptionItem>) {
        // Drops the first item unconditionally, so the list must not be empty.
        optionList.removeAt(0)
        // Example: item 21 at 2 and item 27 at 5 give 3 and 6, so insertion starts at 6; with
        // neither present both give 0.
        var insertIndex = optionList.indexOfFirst { it.id == 21 } + 1
        val addEventRecordIndex = optionList.indexOfFirst { it.id == 27 } + 1
        insertIndex = maxOf(insertIndex, addEventRecordIndex)
        // With zoneConfig null, or showChannel false, none of the items below are added.
        zoneConfig?.also { zoneConfig ->
            if(showChannel) {
                // The channel item is added only when moduleChannel is non-null.
                zoneConfig.moduleChannel?.also {
                    optionList.add(insertIndex++, ZoneOptionItem(3, StringResourceIds.ax2_channel_no, it.toString()).apply {
                        id = 1801
                    })
                }
                optionList.add(insertIndex++, ZoneOptionItem.createTextItem(1802, StringResourceIds.host_detector_type,
                        DetectorType.getDetectorTypeStr(mView.context, zoneConfig.detectorType)))

                // 以下选项插在这些已有选项中最靠后的一个之后
                val refreshIndexList = mutableListOf<Int>().apply {
                    recordOptionIndex(this, 22, optionList)
                    recordOptionIndex(this, 77, optionList)
                    recordOptionIndex(this, 62, optionList)
                    recordOptionIndex(this, 80, optionList)
                    recordOptionIndex(this, 63, optionList)
                    recordOptionIndex(this, 64, optionList)
                    recordOptionIndex(this, 74, optionList)
                    recordOptionIndex(this, 75, optionList)
                }
                // Overrides the position after the detector type item. Example: 22 at 4, 77 at 6,
                // the rest -1, so insertIndex becomes 7; since the fold starts at 0, no matches
                // give 1.
                insertIndex = refreshIndexList.fold(0) { maxIndex, index -> max(index, maxIndex) } + 1

                /*触发器模式*/
                transmitterCapResp?.detectorAccessMode?.opt?.also {
                    // The access-mode capability takes precedence; the run block below executes
                    // only when its option list is null, because also returns its non-null
                    // receiver.
                    optionList.add(insertIndex++, ZoneOptionItem.createTextItem(1803, StringResourceIds.ax2_detector_contact_mode_label,
                            AlarmStatusEnum.getDisplayText(mView.context, zoneConfig.detectorAccessMode)).apply {
                        // Set to item type 3 under TEOL wiring or a related zone.
                        if (zoneConfig.detectorWiringMode == DetectorWiringModeEnum.TEOL.status
                            || zoneConfig.relatedZoneNo != null) {
                            itemType = 3
                        }
                    })
                }?:run {
                    transmitterCapResp?.detectorContactMode?.opt?.also {
                        optionList.add(insertIndex++, ZoneOptionItem.createTextItem(1803, StringResourceIds.ax2_detector_contact_mode_label,
                                AlarmStatusEnum.getDisplayText(mView.context, zoneConfig.detectorContactMode)).apply {
                            // In the fallback, item type 3 is set for an extended or related zone
                            // instead.
                            if (zoneConfig.extendZoneNo != null
                                || zoneConfig.relatedZoneNo != null) {
                                itemType = 3
                            }
                        })
                    }
                }

                /*接线方式*/
                transmitterCapResp?.detectorWiringMode?.opt?.also {
                    // Same item type 3 rule as the contact-mode fallback.
                    optionList.add(insertIndex++, ZoneOptionItem.createTextItem(1812, StringResourceIds.ax2_wiring_mode,
                            DetectorWiringModeEnum.getDisplayText(mView.context, zoneConfig.detectorWiringMode)).apply {
                        if (zoneConfig.extendZoneNo != null
                            || zoneConfig.relatedZoneNo != null) {
                            itemType = 3
                        }
                    })
                }

                /*脉冲灵敏度*/
                transmitterCapResp?.detectorContactModeList?.also {
                    // Gated on detectorContactModeList being present and shows pulseSensitivity
                    // with an ms suffix.
                    optionList.add(insertIndex++, ZoneOptionItem.createTextItem(1804, StringResourceIds.ax2_pulse_sensitivity,
                            "${zoneConfig.pulseSensitivity}ms").apply {
                        if (zoneConfig.relatedZoneNo != null){
                            itemType = 3
                        }
                    })
                }
                // Existing resistance items are removed first, so each is added at most once, at
                // the position chosen below.
                optionList.firstOrNull { it.id == 1805 }?.let { optionList.remove(it) } // 报警电阻
                optionList.firstOrNull { it.id == 1806 }?.let { optionList.remove(it) } // 防拆电阻
                optionList.firstOrNull { it.id == 1811 }?.let { optionList.remove(it) } // 故障电阻

                /* 报警电阻 */
                val notSupport = zoneConfig.detectorContactMode != AlarmStatusEnum.EOL.status
                        && zoneConfig.detectorContactMode != AlarmStatusEnum.DEOL_NC.status
                        && zoneConfig.detectorContactMode != AlarmStatusEnum.DEOL_NO.status
                // Equivalent to showing the item when the contact mode is EOL, DEOL_NC or DEOL_NO,
                // when the wiring mode supports alarm, or when the zone has an extended or related
                // zone.
                if (!(notSupport && !(DetectorWiringModeEnum.fromStatus(zoneConfig.detectorWiringMode)?.supportAlarm == true
                                || zoneConfig.extendZoneNo != null || zoneConfig.relatedZoneNo != null))) {
                    optionList.add(insertIndex++, ZoneOptionItem.createTextItem(1805, StringResourceIds.ax2_alarm_resistence,
                            "${zoneConfig.alarmResistence}k").apply {
                        if (zoneConfig.extendZoneNo != null || zoneConfig.relatedZoneNo != null ||
                                zoneConfig.detectorWiringMode == DetectorWiringModeEnum.TEOL.status) {
                            itemType = 3
                        }
                    })
                }

                /*防拆触发电阻*/
                val supportTamper = zoneConfig.detectorContactMode == AlarmStatusEnum.DEOL_NC.status
                        || zoneConfig.detectorContactMode == AlarmStatusEnum.DEOL_NO.status ||
                        DetectorWiringModeEnum.fromStatus(zoneConfig.detectorWiringMode)?.supportLid == true
                // Tamper resistance needs a DEOL contact mode or a wiring mode that supports the
                // lid, and is hidden for extended or related zones.
                if (supportTamper && zoneConfig.extendZoneNo == null
                    && zoneConfig.relatedZoneNo == null) {
                    optionList.add(insertIndex++, ZoneOptionItem(3, StringResourceIds.ax2_tamper_resistence,
                            "${zoneConfig.tamperResistence}k").apply {
                        id = 1806
                    })
                }

                /*故障电阻*/
                if (zoneConfig.detectorWiringMode == DetectorWiringModeEnum.TEOL.status) {
                    // Fault resistance is shown only for TEOL wiring.
                    optionList.add(insertIndex++, ZoneOptionItem(3, StringResourceIds.ax2_fault_resistence,
                            "${zoneConfig.faultResistence}k").apply {
                        id = 1811
                    })
                }

                // Anti-masking items exist only under TEOL wiring, and the switch also needs the
                // antiMaskingEnabled capability.
                if (zoneConfig.detectorWiringMode == DetectorWiringModeEnum.TEOL.status) {
                    /*防遮挡*/
                    zoneCapInfo?.antiMaskingEnabled?.opt?.also {
                        optionList.add(insertIndex++, ZoneOptionItem.createSwitchItem(1813,
                                StringResourceIds.ax2_detector_anti_masking_enabled, zoneConfig.antiMaskingEnabled))
                    }

                    // insertIndex is not advanced afterwards; the items below are appended at the
                    // end, so nothing else uses it.
                    if (zoneConfig.antiMaskingEnabled == true) {
                        // insertIndex指向下一个插入位置，传入最后一次插入的位置
                        addAmOptions(optionList, insertIndex - 1)
                    }
                }

                /*触发次数*/
                zoneConfig.swingerLimitActivation?.also {
                    // Appended at the end rather than at insertIndex, after any items already
                    // there.
                    optionList.add(ZoneOptionItem.createTextItem(1807, StringResourceIds.ax2_trigger_num, it.toString()))
                }

                /*双防区*/
                if (zoneConfig.extendZoneNo != null || zoneConfig.doubleZoneCfgEnable == false) {
                    // The dual-zone switch needs an extended zone or an explicit false config
                    // flag, plus the capability flag being true.
                    if (transmitterCapResp?.isSupportDoubleZoneCfg == true) {
                        optionList.add(ZoneOptionItem.createSwitchItem(1808, StringResourceIds.ax2_dual_zone,
                                zoneConfig.doubleZoneCfgEnable))

                        // The extension zone name item follows the switch only when dual zone is
                        // enabled, using an empty string if the name is null.
                        if (zoneConfig.doubleZoneCfgEnable == true) {
                            optionList.add(ZoneOptionItem(3, StringResourceIds.axiom_extend_zone,
                                    zoneConfig.extendZoneName ?: "").apply {
                                id = 1810
                            })
                        }
                    }
                }

                // A linked zone always adds an item of type 3 and asks the view to redraw.
                if (zoneConfig.relatedZoneNo != null) {
                    optionList.add(ZoneOptionItem.createTextItem(1809, StringResourceIds.axiom_linkedZones,
                            zoneConfig.relatedZoneName ?: "").apply {
                        itemType = 3
                    })
                    mView.notifyDataChanged()
                }
            }
        }

        // Marks whatever item ended up last; this throws if the list is empty.
        optionList.last().canDelete = true
        transmitterCapResp?.run {
            // Zone test support comes from the transmitter capability and is skipped entirely when
            // transmitterCapResp is null.
            addOptionBySupport(optionList, false, isSupportZoneTest, false)
        }

        // 支持旁路时添加旁路选项
        if (transmitterCapResp?.isNotSupportByPass != true) {
            // A null capability or a null flag still adds bypass; only an explicit true skips it.
            addBypassOption(optionList)
        }
    }

}
