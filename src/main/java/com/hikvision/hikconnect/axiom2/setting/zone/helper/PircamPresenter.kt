/*
 * Builds and edits the zone-settings option list for a PIR camera detector. Capability data
 * (PircamCapResp) and current settings (PircamItemResp) arrive through onResultReceived and are
 * kept in detectorCap and detectorItem, which buildOptions then reads together with the inherited
 * zoneConfig and ability to append rows. When the user changes a value, updatePircamItem sends the
 * whole item to the device. On success it updates the edited row and any rows that depend on it in
 * the view's own option list, then asks the view to redraw. buildOptions depends on
 * onResultReceived having stored both results first; with nothing stored it still adds the base
 * test and bypass rows.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamCap
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmSensitivityEnum
import com.hikvision.hikconnect.axiom2.util.StringUtils
import io.reactivex.Observable
import unnamed.StringResourceIds
import unnamed.ZoneOptionItem

/**
 * Passes channelNo and showAdvanced on to the base presenter as well; showAdvanced decides whether
 * the detector-type, sensitivity, anti-masking, capture, trigger and heartbeat rows are built.
 */
class PircamPresenter(view: DefendZoneSettingListContract.View2, var channelNo: Int, var showAdvanced: Boolean) : DefendZoneSettingListPresenter(view, channelNo, showAdvanced) {

    /**
     * Capability ranges from the device; each optional row is added only when its matching entry
     * here is present, usually with a non-empty opt list.
     */
    override var detectorCap: PircamCap? = null
    /**
     * Last configuration known to be on the device; updatePircamItem replaces it only after a
     * successful write.
     */
    override var detectorItem: PircamItem? = null
    /**
     * Holds the same view given to the base class; every UI call and option-list change in this
     * presenter goes through it.
     */
    var pircamView: DefendZoneSettingListContract.View2 = view
    /**
     * Resolved at construction using the inherited deviceSerial; read only to hide the
     * manual-capture row when isKuIpod is true.
     */
    private val hcDeviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(deviceSerial)
    /**
     * The manual-capture row is offered only when this equals 2.
     */
    private val appType = ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType()

    /**
     * The write is shown as a waiting dialog that onFinish dismisses. On success the row first
     * takes its pendingValue, and then branches on the row id adjust the rows that depend on it.
     * Example: saving picNum 0 from row 304 greys out row 306, and saving 2 later enables it
     * again.
     */
    override fun updatePircamItem(item: PircamItem, optionItem: ZoneOptionItem) {
        pircamView.showWaitingDialog()
        val pircamItemResp = PircamItemResp()
        pircamItemResp.pircam = item
        val observable = Axiom2HttpUtil.setPircamItemConfig(deviceSerial, channelNo, pircamItemResp)
        subscribe(observable, object : Axiom2Subscriber<BaseResponseStatusResp>(pircamView) {
            override fun onNext(respStatus: BaseResponseStatusResp) {
                // A null pendingValue is stored as an empty string rather than leaving the old
                // value shown.
                optionItem.updateValue(optionItem.pendingValue ?: "")
                when (optionItem.id) {
                    // 抓图次数
                    304 -> {
                        for (zoneOptionItem in pircamView.getOptionList()) {
                            // 抓拍次数为0时载图时间置灰
                            if (zoneOptionItem.id == 306) {
                                zoneOptionItem.disabled = item.picNum == 0
                            }
                        }
                    }
                    // 抓图分辨率
                    303 -> {
                        // Shows the resolution from the sent item. detectorItem still holds the
                        // previous settings here, so the comparison below detects a picNum that
                        // changed together with the resolution and copies it into row 304.
                        optionItem.updateValue(item.picColorResolution ?: "")
                        if (detectorItem?.picNum != item.picNum) {
                            val listIterator = pircamView.getOptionList().listIterator()
                            while (listIterator.hasNext()) {
                                val zoneOptionItem = listIterator.next()
                                // 抓拍参数变化，抓拍次数联动变化
                                if (zoneOptionItem.id == 304) {
                                    zoneOptionItem.updateValue("${item.picNum}")
                                }
                            }
                        }
                    }
                    // 触发次数
                    305 -> {
                        optionItem.updateValue(item.triggerNum?.toString() ?: "")
                    }
                    // 防拆遮挡使能
                    310 -> {
                        // The cast lets rows be removed and inserted straight into the view's
                        // list, so refreshOptions below shows the change without a rebuild.
                        val optionList = pircamView.getOptionList() as MutableList<ZoneOptionItem>
                        val curIndex = optionList.indexOf(optionItem)
                        // Switching anti-masking off removes the four dependent rows. firstOrNull
                        // skips any that were never added because the capability lacked them.
                        if (!optionItem.isEnabled()) {
                            // 删除需要删除的option
                            optionList.firstOrNull { it.id == 311 }?.run { optionList.remove(this) }
                            optionList.firstOrNull { it.id == 314 }?.run { optionList.remove(this) }
                            optionList.firstOrNull { it.id == 312 }?.run { optionList.remove(this) }
                            optionList.firstOrNull { it.id == 313 }?.run { optionList.remove(this) }
                        } else {
                            // Switching on puts the dependent rows right after the toggle,
                            // matching the order buildOptions uses.
                            addAmOptions(item, detectorCap, optionList, curIndex + 1)
                        }
                    }
                }
                // Set only after the branches above, because the 303 branch needs the old picNum.
                detectorItem = item
                pircamView.refreshOptions()
            }

            override fun onFinish() {
                pircamView.dismissWaitingDialog()
            }
        })
    }

    /**
     * Inserts up to four anti-masking rows in the order 311, 314, 312, 313. A row is added only
     * when its capability has a non-empty opt list, and index advances only for added rows, so the
     * rows stay contiguous. Example: start 5 with only amMode and amSensitivity supported gives
     * 311 at 5 and 313 at 6. A null pircamCap adds nothing.
     */
    fun addAmOptions(item: PircamItem, pircamCap: PircamCap?, list: MutableList<ZoneOptionItem>, start: Int) {
        // ⑦PIR防拆遮挡模式：
        var index = start
        if (pircamCap?.amMode?.opt?.isNotEmpty() == true) {
            list.add(index++, ZoneOptionItem.createTextOption(
                    311,
                    StringResourceIds.ax2_detector_am_mode,
                    AmModeEnum.getDisplayText(pircamView.context, item.amMode)
            ))
        }
        // ④间隔时间:PIR防拆遮挡报警间隔时间
        if (pircamCap?.amPulseInterval?.opt?.isNotEmpty() == true) {
            list.add(index++, ZoneOptionItem.createTextOption(
                    314,
                    StringResourceIds.ax2_detector_am_pulse_interval,
                    StringUtils.formatNullableSeconds(item.amPulseInterval)
            ))
        }
        // ②.延时时间:PIR防拆遮挡报警延时时间
        if (pircamCap?.amDelayTime?.opt?.isNotEmpty() == true) {
            list.add(index++, ZoneOptionItem.createTextOption(
                    312,
                    StringResourceIds.ax2_detector_am_delay_time,
                    StringUtils.formatNullableSeconds(item.amDelayTime)
            ))
        }
        // ③PIR防拆遮挡报警灵敏度
        if (pircamCap?.amSensitivity?.opt?.isNotEmpty() == true) {
            list.add(index++, ZoneOptionItem.createTextOption(
                    313,
                    StringResourceIds.ax2_detector_am_sensitivity,
                    AmSensitivityEnum.getDisplayText(pircamView.context, item.amSensitivity)
            ))
        }
    }

    /**
     * Queues the capability fetch and then the current-config fetch for this channel; the type
     * argument is not used.
     */
    override fun requestCapability(observables: ArrayList<Observable<out Any>>, type: DetectorType?) {
        observables.add(Axiom2HttpUtil.getPircamCap(deviceSerial, channelNo))
        observables.add(Axiom2HttpUtil.getPircamItemConfig(deviceSerial, channelNo))
    }

    override fun getContractView(): DefendZoneSettingListContract.View2 {
        return pircamView
    }

    fun getCurrentChannelNo(): Int {
        return channelNo
    }

    /**
     * Any other result type is ignored. A response with a null pircam clears detectorItem and
     * passes null to setDoubleKnockEnabled.
     */
    override fun onResultReceived(result: Any) {
        if (result is PircamCapResp) {
            detectorCap = result.pircamCap
        } else if (result is PircamItemResp) {
            val pircam = result.pircam
            detectorItem = pircam
            pircamView.setDoubleKnockEnabled(pircam?.pirCamConnected)
        }
    }

    /**
     * Appends rows in a fixed order: detector type, the detector rows, a divider, the test rows,
     * bypass and manual capture. Each row depends on zoneConfig, detectorItem, detectorCap or
     * ability being present.
     */
    override fun buildOptions(optionList: MutableList<ZoneOptionItem>) {
        val zoneConfigResp = zoneConfig
        if (zoneConfigResp != null) {
            if (showAdvanced) {
                // 探测器类型插在布防模式之后，没有布防模式时插在 id 为 21 的选项之后
                var index = optionList.indexOfFirst { it.titleRes == StringResourceIds.ax2_arm_mode }
                // A missing arm-mode option falls back to id 21. If id 21 is also
                // missing, indexOfFirst gives -1 and the detector type goes to position 0.
                if (index < 0) {
                    index = optionList.indexOfFirst { it.id == 21 } + 1
                } else {
                    index += 1
                }
                // Only wired zones get the read-only detector-type row, which uses id 1742.
                if ("wired" == zoneConfigResp.zoneAttrib) {
                    optionList.add(index,
                            ZoneOptionItem(3, StringResourceIds.host_detector_type,
                                    DetectorType.getDetectorTypeStr(pircamView.context, zoneConfigResp.detectorType)).apply {
                                id = 1742
                            })
                }
            }
        }

        // Copied to a local so the null check holds for the rest of the block.
        val item = detectorItem
        if (item != null) {
            if (showAdvanced) {
                // ⑤PIR人体感应灵敏度
                if (detectorCap?.sensitivityLevel?.opt?.isNotEmpty() == true) {
                    val type = SensitivityLevelEnum.getType(item.sensitivityLevel)
                    optionList.add(
                            ZoneOptionItem.createTextOption(
                                    302,
                                    StringResourceIds.sensitivity_level_title,
                                    resolveStringRes(type?.resId)
                            )
                    )
                }
                // ⑥PIR防拆遮挡使能：
                if (detectorCap?.antiMaskingEnabled?.opt != null) {
                    optionList.add(ZoneOptionItem.createSwitchOption(
                            310,
                            StringResourceIds.ax2_detector_anti_masking_enabled,
                            item.antiMaskingEnabled
                    ))
                }
                // The dependent rows are appended only when the switch is explicitly true; a null
                // value counts as off.
                if (item.antiMaskingEnabled == true) {
                    addAmOptions(item, detectorCap, optionList, optionList.size)
                }

                // Needs both a supported range and a current value, so a device that reports no
                // resolution gets no row.
                if (detectorCap?.picColorResolution?.opt?.isNotEmpty() == true && item.picColorResolution != null) {
                    // 抓图分辨率
                    optionList.add(
                            ZoneOptionItem.createTextOption(
                                    303,
                                    StringResourceIds.ax2_pic_resolution,
                                    item.picColorResolution ?: ""
                            )

                    )
                }
                if (detectorCap?.picNum != null && item.picNum != null) {
                    // 抓图次数
                    optionList.add(
                            ZoneOptionItem.createTextOption(
                                    304,
                                    StringResourceIds.ax2_pic_capture_count,
                                    item.picNum?.toString() ?: ""
                            )
                    )
                }

                if (detectorCap?.triggerTime?.opt?.isNotEmpty() == true && item.triggerTime != null) {
                    // 载图时间
                    // 抓拍次数为0时置灰
                    val zoneOptionItem = ZoneOptionItem.createTextOption(
                            306,
                            StringResourceIds.ax2_trigger_time,
                            StringUtils.formatSeconds(item.triggerTime ?: 0)
                    )
                    // Matches the rule applied in updatePircamItem for row 304: no captures means
                    // the trigger time cannot be edited.
                    if (item.picNum == 0) {
                        zoneOptionItem.disabled = true
                    }
                    optionList.add(zoneOptionItem)
                }
            }
            // LED指示灯
            if (detectorCap?.ledEnable?.opt?.isNotEmpty() == true) {
                optionList.add(ZoneOptionItem.createSwitchOption(
                        307,
                        StringResourceIds.ax2_LED,
                        item.ledEnable
                ))
            }
            // 蜂鸣器
            if (detectorCap?.buzzerEnabled?.opt?.isNotEmpty() == true) {
                optionList.add(ZoneOptionItem.createSwitchOption(
                        309,
                        StringResourceIds.ax2_alarm_buzzer,
                        item.buzzerEnabled
                ))
            }

            if (showAdvanced) {
                // ⑧PIR防拆触发次数
                if (detectorCap?.triggerNum?.max != null) {
                    optionList.add(
                            ZoneOptionItem.createTextOption(
                                    305,
                                    StringResourceIds.ax2_trigger_num,
                                    item.triggerNum?.toString() ?: ""
                            )
                    )
                }
                // ⑨心跳范围
                if (detectorCap?.heartBeatInterval?.opt?.isNotEmpty() == true) {
                    optionList.add(
                            ZoneOptionItem.createTextOption(
                                    308,
                                    StringResourceIds.heart_beat_range_title,
                                    StringUtils.formatSeconds(item.heartBeatInterval ?: 0)
                            )
                    )
                }
            }
        }

        // Marks the end of the detector section; last() needs the list to be non-empty at this
        // point.
        optionList.last().run { isShowDivider = true }

        // -------------------- 底部操作项 --------------------
        detectorCap?.let {
            // Test rows are added only once capabilities have arrived, using the three support
            // flags.
            addTestOptions(optionList,
                    it.isSupportSignalTest,
                    it.isSupportZoneTest,
                    it.isSupportFindMe)
        }

        // bypass
        if (detectorCap?.isNotSupportByPass != true) {
            // Added unless the capability explicitly says bypass is unsupported, so a missing
            // capability still shows it.
            addBypassOption(optionList)
        }
        // manual capture
        if (ability?.HostConfigCap?.isSupportCtrlPircamCapture == true && appType == 2) {
            // A null pirCamConnected still shows the row; only an explicit false hides it, as does
            // a KuIpod device.
            if (hcDeviceInfo?.isKuIpod != true && detectorItem?.pirCamConnected != false) {
                optionList.add(ZoneOptionItem(3, StringResourceIds.ax2_imagery_test, "").apply {
                    id = 15
                    iconRes = R.drawable.icon_manual_capture_ax2
                })
            }
        }
        // 最后一项显示 divider
        optionList.last().run { isShowDivider = true }
    }
}
