/*
 * Turns a detector's live zone status, its zone configuration and an optional type-specific
 * settings object into the ordered rows of a status list, and pushes them to the view. bindZone is
 * the entry point: it stores the three inputs, copies key values into the view's status event,
 * syncs the bypass flag and detector type into the DeviceInfo, builds the list and then posts the
 * event on the EventBus. refreshStatus later merges a fresh status response into the stored
 * objects and rebuilds the list. It does nothing until bindZone has run. buildStatusList is the
 * shared builder. It takes one path for panic buttons and one general path for all other detector
 * types, and the general path ends with rows chosen by detector type.
 */
package com.hikvision.hikconnect.axiom2.external

import unnamed.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.PanicButtonModeEnum
import com.hikvision.hikconnect.axiom2.constant.SignalLevelEnum
import com.hikvision.hikconnect.axiom2.external.model.HealthStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.COItem
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItem
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.AccidentalPressProtectionEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.model.MountingTypeEnum
import com.hikvision.hikconnect.axiom2.util.StringUtils

import org.greenrobot.eventbus.EventBus

import unnamed.AlarmHostStatusManager
import unnamed.AxiomStatusBuilder
import unnamed.DeviceManager2
import unnamed.ExternalDeviceItemInfo
import unnamed.StringResourceIds

/**
 * Abstract base presenter for detector status screens. It holds the bound zone data between calls,
 * so that refreshStatus can rebuild the list from the stored objects plus whatever extra data
 * bindZone was given.
 */
abstract class DetectorStatusPresenter(extDevInfo: DeviceInfo, view: DetectorStatusContract.DetectorStatusView) :
        BasePresenter( view), DetectorStatusContract.DetectorStatusPresenterContract {
    /**
     * The external device being shown. bindZone writes its bypass flag and, when the reported type
     * changes, its detector type, so other code holding this DeviceInfo sees those updates.
     */
    val deviceInfo: DeviceInfo = extDevInfo

    val view: DetectorStatusContract.DetectorStatusView = view

    /**
     * Device id taken from DeviceManager2 when the presenter is built. It falls back to an empty
     * string when no id is set.
     */
    val accountName: String = DeviceManager2.getInstance().deviceId ?: ""

    /**
     * zoneStatus and zoneConfig stay null until bindZone runs. refreshStatus checks both and
     * returns early, so calling it before binding leaves the list untouched.
     */
    var zoneStatus: ZoneStatusResp? = null // 实时状态
    var zoneConfig: ZoneConfigResp? = null // 相关配置
    /**
     * Type-specific settings object. buildStatusList casts it to the bean class that matches the
     * detector type, and a different class or null means that type's extra rows are left out.
     */
    var extraData: Any? = null // 别的接口返回的信息

    /**
     * 刷新并构造列表
     */
    fun buildStatusList(zoneStatus: ZoneStatusResp, zoneConfig: ZoneConfigResp,deviceType: DetectorType?, extraData: Any?): List<ExternalDeviceItemInfo> {
        // Rows are appended in display order, so the order of the blocks below is the order the
        // user sees. The only exception is humidity, which is inserted at a fixed position.
        val dataSource   = arrayListOf<ExternalDeviceItemInfo>()
        val context = view.getViewContext()

        // With no view context, string resources can't be resolved, so an empty list is returned
        // and nothing else runs, including the polling flag update below.
        if (context == null) {
            return dataSource
        }
        // Copies the polling flag onto the shared status event before bindZone posts it. Only
        // panic buttons carry this flag, so for other types the event's existing value is left as
        // it is.
        if (DetectorType.PANIC_BUTTON == deviceType) {
            view.getStatusEvent().pollingOptionEnable = zoneStatus.pollingOptionEnable
        }
        // 通过型号判断设备是否为 PDEB1 系列紧急按钮
        val pdeb1 = zoneStatus.model?.contains("PDEB1") == true
                || zoneStatus.model?.contains(ExtDeviceModelEnum.DS_PDEBP1_EG2_WB.modelStr) == true
                || zoneStatus.model?.contains(ExtDeviceModelEnum.DS_PDEBP2_EG2_WB.modelStr) == true
                || zoneStatus.model?.contains(ExtDeviceModelEnum.DS_PDEBP1_EG2_WE.modelStr) == true
                || zoneStatus.model?.contains(ExtDeviceModelEnum.DS_PDEBP2_EG2_WE.modelStr) == true
        // For these models the panic branch skips the temperature row and the tamper row. For
        // example, a model string containing "PDEB1" gets neither row, even when temperature and
        // tamperEvident are reported. The general branch does not use this flag.
        val isPDEB1 = pdeb1

        // The panic button branch and the general branch build many of the same rows (battery,
        // signal, repeater, connection, tamper, bypass, zone status), so a change to one of these
        // rows usually has to be made in both places.
        when(deviceType) {
            DetectorType.PANIC_BUTTON -> {
                /**
                 * 紧急按钮 处理
                 */
                zoneStatus.temperature?.let {
                    // -1000 表示无温度数据
                    if (it != -1000 && !isPDEB1) {
                        // 温度
                        dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_temperature, StringResourceIds.heat_image_temperature, "${it}℃")
                    }
                }

                // A null battery type is passed here, unlike the general branch, which passes
                // zoneStatus.batteryType.
                AxiomStatusBuilder.addBatteryStatus(zoneStatus.chargeValue, zoneStatus.charge, null,context,dataSource)


                val signalOptional = zoneStatus.signal
                if (signalOptional != null) {
                    // The polling icon replaces the signal-level icon only when
                    // pollingOptionEnable is exactly false. A null flag still falls through to the
                    // level icon from SignalLevelEnum.
                    val imageId =
                        if (zoneStatus.pollingOptionEnable == false) {
                            R.drawable.detecor_status_polling_enable_ax2
                        } else {
                            SignalLevelEnum.fromSignal(signalOptional).resId
                        }
                    // 添加信号强度
                    dataSource += ExternalDeviceItemInfo(
                        R.drawable.ax2_status_signal_strength_n,
                        StringResourceIds.ax2_status_label_signal_strength,"",
                        secondaryIsRed = signalOptional <= 80,
                        rightIconId = imageId)
                }


                // 是否发射出去
                val isViaRepeaterOptional = zoneStatus.isViaRepeater
                // An empty repeater name is shown when the device reports that it goes through a
                // repeater but gives no name. The row itself is added only when isViaRepeater is
                // known.
                var viaRepeaterName = zoneStatus.repeaterName ?: ""
                if (isViaRepeaterOptional != null) {
                    // The value shows the repeater name when the value is true and the localized
                    // "no" text when it is false, so the row reads as "sent via repeater: <name or
                    // no>".
                    dataSource += ExternalDeviceItemInfo(
                        R.drawable.ax2_icon_title_list_forward_mark,
                        StringResourceIds.ax2_repeater_send_flag,
                        if (isViaRepeaterOptional) { viaRepeaterName } else { context.getString(StringResourceIds.detector_status_no) }
                    )
                }

                // Wired detectors get alarm, reason, masking and sensor rows from
                // AxiomStatusBuilder in place of a connection row. Wireless ones get the
                // connection row in the else branch.
                if (deviceInfo.wiredDetector()) {
                    // 增加防区触发/防拆/防篡改等报警信息
                    AxiomStatusBuilder.addDetectorStatus(zoneStatus.alarm,zoneStatus.reason,zoneStatus.isMasking,zoneStatus.sensorStatus,context,dataSource)
                } else {
                    // 连接状态 有线防区不需要
                    var connectResId = if (zoneStatus.pollingOptionEnable == false) {
                        StringResourceIds.ax2_polling_disabled
                    } else {
                        zoneStatus.getStatusStrId()
                    }

                    // A null or -1 resource id means the status has no connection text, so the row
                    // is left out. This stops context.getString from being called with an invalid
                    // id. When polling is disabled, that text is shown in place of the online
                    // state.
                    if (connectResId != null && connectResId != -1) {
                        dataSource += ExternalDeviceItemInfo(
                            R.drawable.axiom2_status_connect,
                            StringResourceIds.axiom_ConnectionStatus,
                            context.getString(connectResId),
                            secondaryIsRed = connectResId == StringResourceIds.offline_text
                        )
                    }
                }

                // The tamper row is skipped entirely for the models named above. Otherwise it
                // appears only when tamperEvident is non-null.
                if (!isPDEB1) {
                    // 防拆状态
                    zoneStatus.tamperEvident.let {
                        if (it != null) {
                            // 防拆状态 ✅
                            val lidResId = if (it) StringResourceIds.pynronix_status_open else StringResourceIds.pynronix_status_close
                            // The last argument marks the row red only when the tamper lid reads
                            // open (true). A closed lid shows normally.
                            dataSource += ExternalDeviceItemInfo(
                                R.drawable.axiom2_status_lid,
                                StringResourceIds.machine_tamper_evident,
                                context.getString(lidResId),
                                it == true
                            )
                        }
                    }
                }

                // 紧急按钮模式
                AxiomStatusBuilder.addPanicModeStatus(zoneConfig.detectorType,zoneConfig.zoneType,context,dataSource)

                // 是否被旁路
                zoneStatus.bypassed?.let {
                    // The bypass row appears only when the device reports a bypass value. True
                    // shows "yes" and false shows "no".
                    dataSource += ExternalDeviceItemInfo(
                        R.drawable.axiom2_action_bypass,
                        StringResourceIds.ax2_status_label_bypassed,
                        context.getString(if (it) StringResourceIds.ax2_yes else StringResourceIds.detector_status_no)
                    )
                }

                // 增加防区状态
                AxiomStatusBuilder.addZoneStatus(zoneConfig.zoneType,context,dataSource)

                // A safe cast: when extra data is missing or of another class, every
                // panic-specific row below is skipped, but the rows already built are still
                // returned.
                val panicButtonItem = extraData as? PanicButtonItem

                // The protection value itself is passed to
                // AccidentalPressProtectionEnum.getTypeDesc, and the row is added only when the
                // bean reports one.
                panicButtonItem?.accidentalPressProtection?.apply {
                    // 防误触
                    dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_touch_protect, StringResourceIds.ax2_accident_press_protect,
                        AccidentalPressProtectionEnum.getTypeDesc(this,context))
                }

                // LED 状态
                panicButtonItem?.getLEDStatus(context)?.apply {
                    // LED状态
                    dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                }

                // The work mode row and the linked output row both depend on workMode being
                // non-null.
                panicButtonItem?.apply {
                    this.workMode?.let {
                        // 工作模式
                        dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_title_list_operating_mode, StringResourceIds.ax2_panic_button_mode
                            , PanicButtonModeEnum.values().find { panicEnum -> panicEnum.type == it }.run {
                                // When no PanicButtonModeEnum has a matching type, the mode row is
                                // still added, with an empty value in place of a mode name.
                                this?.let {
                                    context.getString(it.nameResId)
                                } ?: ""
                            })

                        // 输出端口
                        if (it == PanicButtonModeEnum.AutoControl.type) {
                            // Only the first associated relay id is used. A null or empty list
                            // gives null, which matches no output device.
                            val associateRelayCfg = panicButtonItem.associateRelayCfg?.firstOrNull()
                            // The relay id is resolved to a name through the output device list
                            // cached in AlarmHostStatusManager. An empty value is shown when no
                            // device with that id is found, for example before the output list has
                            // loaded.
                            val outputDeviceInfo = AlarmHostStatusManager.outputDevices.find { it.id == associateRelayCfg }
                            dataSource += ExternalDeviceItemInfo(
                                R.drawable.ax2_icon_title_list_associated_equipment,
                                StringResourceIds.ax2_panic_button_linked_delay,
                                outputDeviceInfo?.name ?: ""
                            )
                        }
                    }
                }


            }
            else -> {
                /**
                 * 通用处理
                 */
                // 温度
                zoneStatus.temperature?.let {
                    // -1000 表示无温度数据
                    if (it != -1000) {
                        // In the general branch, the temperature row comes first whenever it is
                        // present. The humidity insertion near the end relies on this to place
                        // humidity right after it.
                        dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_temperature, StringResourceIds.heat_image_temperature, "${it}℃")
                    }
                }
                // 电池/电源
                val powerSupplySource = zoneStatus.powerSupplySource

                // 是否电池供电
                if (powerSupplySource.isNullOrEmpty() || zoneStatus.powerSupplySource == "battery") {
                    // A missing or empty power source counts as battery. Only a non-empty value
                    // other than "battery" switches to the main power row. For example, null or
                    // "battery" shows battery rows, and any other value shows main power with the
                    // normal text.
                    AxiomStatusBuilder.addBatteryStatus(zoneStatus.chargeValue,zoneStatus.charge,zoneStatus.batteryType,context,dataSource)
                } else {
                    // The main power row always shows the same normal text. The power source value
                    // only chooses which row is shown, and is not displayed.
                    zoneStatus.powerSupplySource?.apply {
                        // 电源 主电
                        dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_title_list_power_supply, StringResourceIds.ax2_repeater_main_power
                            ,context.getString(StringResourceIds.internet_normal))
                    }
                }

                // 信号
                val signalOptional = zoneStatus.signal
                if (signalOptional != null) {
                    // Unlike the panic branch, the icon here always comes from the signal level
                    // and never shows the polling-disabled icon. A value of 80 or below still
                    // marks the row red.
                    val imageId = SignalLevelEnum.fromSignal(signalOptional).resId
                    // 添加信号强度
                    dataSource += ExternalDeviceItemInfo(
                        R.drawable.ax2_status_signal_strength_n,
                        StringResourceIds.ax2_status_label_signal_strength,"",
                        secondaryIsRed = signalOptional <= 80,
                        rightIconId = imageId)
                }


                // 是否发射出去
                val isViaRepeaterOptional = zoneStatus.isViaRepeater
                // Same repeater row as the panic branch: added only when isViaRepeater is
                // non-null, with an empty name if none is reported.
                var viaRepeaterName = zoneStatus.repeaterName ?: ""
                if (isViaRepeaterOptional != null) {
                    dataSource += ExternalDeviceItemInfo(
                        R.drawable.ax2_icon_title_list_forward_mark,
                        StringResourceIds.ax2_repeater_send_flag,
                        if (isViaRepeaterOptional) { viaRepeaterName } else { context.getString(StringResourceIds.detector_status_no) }
                    )
                }

                // Wired detectors again get alarm detail rows from AxiomStatusBuilder and no
                // connection row.
                if (deviceInfo.wiredDetector()) {
                    // 增加防区触发/防拆/防篡改等报警信息
                    AxiomStatusBuilder.addDetectorStatus(zoneStatus.alarm,zoneStatus.reason,zoneStatus.isMasking, zoneStatus.sensorStatus,context,dataSource)
                } else {
                    // 连接状态 有线防区不需要
                    val connectResId = zoneStatus.getStatusStrId()
                    // The general branch shows the connection text from getStatusStrId as is, with
                    // no polling override. The row is skipped when the id is null or -1, and it is
                    // red for the offline text.
                    connectResId?.let {
                        if (it != -1) {
                            dataSource += ExternalDeviceItemInfo(
                                R.drawable.axiom2_status_connect,
                                StringResourceIds.axiom_ConnectionStatus,
                                context.getString(it),
                                secondaryIsRed = it == StringResourceIds.offline_text
                            )
                        }
                    }

                }

                // 防拆状态
                zoneStatus.tamperEvident?.let {
                    // 防拆状态 ✅
                    val lidResId = if (it) StringResourceIds.pynronix_status_open else StringResourceIds.pynronix_status_close
                    // The tamper row is added for every general detector that reports
                    // tamperEvident, with red marking only when it is open.
                    dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_lid, StringResourceIds.machine_tamper_evident,
                        context.getString(lidResId),it == true)
                }

                // 视频复核
                zoneStatus.videoRecheckStatus?.apply {
                    // 视频复核
                    dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_video_check, StringResourceIds.ax2_alarm_recheck
                        ,context.getString( if ("on" == this) StringResourceIds.ax2_status_on else StringResourceIds.ax2_status_off))
                }

                // 延迟时间
                if (zoneConfig.zoneType == ZoneType.DELAY.value) {
                    // Delay times appear only for zones whose type is DELAY. Each of enterDelay
                    // and exitDelay is added on its own when present, and is converted to Int
                    // before StringUtils formats it.
                    zoneConfig.enterDelay?.let {
                        dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_in_time, StringResourceIds.ax2_status_label_in_delay_time,
                            StringUtils.getTimeFormat(it.toInt()))
                    }
                    zoneConfig.exitDelay?.let {
                        dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_out_time, StringResourceIds.ax2_status_label_out_delay_time,
                            StringUtils.getTimeFormat(it.toInt()))
                    }
                }
                // 是否被旁路
                zoneStatus.bypassed?.let {
                    // Bypass and zone status rows come after the shared detector rows and before
                    // any type-specific rows.
                    dataSource += ExternalDeviceItemInfo(
                        R.drawable.axiom2_action_bypass,
                        StringResourceIds.ax2_status_label_bypassed,
                        context.getString(if (it) StringResourceIds.ax2_yes else StringResourceIds.detector_status_no)
                    )
                }
                // 增加防区状态
                AxiomStatusBuilder.addZoneStatus(zoneConfig.zoneType,context,dataSource)

                // 根据 deviceType 和附加信息添加各类型特有的项
                when(deviceType) {
                    DetectorType.PASSIVE_INFRARED_DETECTOR,
                    DetectorType.WIRELESS_PIR_CEILING_DETECTOR,
                    DetectorType.WIRELESS_DOUBLE_PIR_DETECTOR -> {
                        // The three PIR variants share one bean class. Without it, sensitivity and
                        // LED rows are skipped.
                        val passiveInfraredDetectorItem = (extraData as? PassiveInfraredDetectorItem) ?: return dataSource

                        passiveInfraredDetectorItem.sensitivityLevel?.let {
                            // 灵敏度
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                , StringResourceIds.sensitivity_level_title
                                , SensitivityLevelEnum.getTypeDesc(context,it))

                        }

                        // LEd状态
                        passiveInfraredDetectorItem.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.PIRCAM_DETECTOR,
                    DetectorType.WIRELESS_180_PANORAMIC_DETECTOR -> {
                        // Besides sensitivity, anti-masking and LED rows, this case can update the
                        // view's online indicator from the camera connection flag.
                        val pircamItem = (extraData as? PircamItem) ?: return dataSource

                        pircamItem.sensitivityLevel?.let {
                            // 灵敏度
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                , StringResourceIds.sensitivity_level_title
                                , SensitivityLevelEnum.getTypeDesc(context,it))

                        }

                        pircamItem.getAntiMaskingStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.icon_title_list_key_no_occlude,
                                StringResourceIds.ax2_detector_anti_masking_enabled, this)
                        }

                        // LEd状态
                        pircamItem.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }

                        // The view is notified only when the connection flag is reported. A
                        // missing flag leaves the online indicator as it was.
                        if(pircamItem.pirCamConnected != null){
                            view.updateOnlineStatus(pircamItem.pirCamConnected,deviceType)
                        }
                    }

                    DetectorType.MAGNETIC_CONTACT,
                    DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR -> {
                        // Returns early without the bean, so a magnetic contact with no extra data
                        // shows no primary contact row, even though zoneStatus could supply one.
                        val magnetItem = (extraData as? MagneticContactItem) ?: return dataSource
                        val isMagneticOn = magnetItem.magneticEnabled// 磁铁探头是否开启

                        val statusCode = zoneStatus.status
                        val magnetOpenStatusComm = zoneStatus.magnetOpenStatus

                        // The primary contact row depends on the bean's magneticEnabled. Null adds
                        // no row, false shows the disabled text, and true works out open or closed
                        // below.
                        if (isMagneticOn != null) {
                            // 一级开关开启时，根据磁铁探头的状态 来判断打开/关闭状态
                            val statusStr = if (isMagneticOn == true) {
                                if (magnetOpenStatusComm != null) {
                                    // 有明确的打开状态，直接用
                                    context.getString(if (magnetOpenStatusComm == true) StringResourceIds.pynronix_status_open else StringResourceIds.pynronix_status_close)
                                } else {
                                    // When no explicit magnet state is given, a zone status of
                                    // TRIGGER or BREAK_DOWN is read as open, and any other status,
                                    // including null, as closed.
                                    if (statusCode == ZoneStatus.TRIGGER.status || statusCode == ZoneStatus.BREAK_DOWN.status) {
                                        context.getString(StringResourceIds.pynronix_status_open)
                                    } else {
                                        context.getString(StringResourceIds.pynronix_status_close)
                                    }
                                }
                            } else {
                                context.getString(StringResourceIds.ax2_hostdef_disable)
                            }
                            dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_status_door, StringResourceIds.ax2_primary_contact_status, statusStr)
                        }

                        // 矩阵磁编码探头状态
                        AxiomStatusBuilder.addMagneticContactStatus(magnetItem.inputList,context,dataSource)


                        // LEd状态
                        magnetItem.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> {
                        // Safe cast without return: the contact row below comes only from
                        // zoneStatus, so it is shown even when the bean is missing. Only the LED
                        // row needs the bean.
                        val slimMagnetItem = extraData as? SlimMagneticContactItem

                        // Open when the zone status is TRIGGER or BREAK_DOWN, closed otherwise.
                        // This is the same rule as the magnetic contact fallback, but with no
                        // magneticEnabled check.
                        val contactStatusStr = if (zoneStatus.status == ZoneStatus.TRIGGER.status || zoneStatus.status == ZoneStatus.BREAK_DOWN.status ) {
                            context.getString(StringResourceIds.pynronix_status_open)
                        } else {
                            context.getString(StringResourceIds.pynronix_status_close)
                        }
                        dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_status_door, StringResourceIds.ax2_status_label_slim_contact, contactStatusStr)
                        // LEd状态
                        slimMagnetItem?.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> {
                        // Without this bean, the dual-technology detector gets no extra rows, but
                        // the shared rows above stay in the list.
                        val indoorItem = extraData as? IndoorDualTechnologyDetectorItem

                        // 灵敏度
                        indoorItem?.sensitivityLevel?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                            , StringResourceIds.sensitivity_level_title
                            , SensitivityLevelEnum.getTypeDesc(context,this))
                        }

                        // LEd状态
                        indoorItem?.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.CURTAIN_INFRARED_DETECTOR ,
                    DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR,
                    DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR-> {
                        // Mounting type, anti-masking and LED rows are each added on their own
                        // when the bean supplies a value.
                        val infraredCurtainDetectorItem = (extraData as? CurtainInfraredDetectorItem)

                        // 类型
                        infraredCurtainDetectorItem?.let { it ->
                            it.mountingType?.apply {
                                dataSource += ExternalDeviceItemInfo(R.drawable.icon_title_list_key_type_installation,
                                    StringResourceIds.ax2_detector_mounting_type, MountingTypeEnum.getDisplayName(context,this))
                            }
                        }
                        // 防遮蔽
                        infraredCurtainDetectorItem?.getAntiMaskingStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.icon_title_list_key_no_occlude,
                                StringResourceIds.ax2_detector_anti_masking_enabled, this)
                        }

                        // LEd状态
                        infraredCurtainDetectorItem?.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.GLASS_BREAK_DETECTOR -> {
                        // The PIR sensitivity row and the glass break sensitivity row use
                        // different labels, so both can appear together.
                        val glassDetectorItem = (extraData as? GlassBreakDetectorItem)

                        // 灵敏度
                        glassDetectorItem?.let {
                            it.sensitivityLevel?.let { level ->
                                dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                    , StringResourceIds.ax2_status_label_pir_sensitivity
                                    , SensitivityLevelEnum.getTypeDesc(context, level))
                            }
                        }
                        // The numeric gear wins over the level. For example, gear 3 shows "3" and
                        // the level is ignored, and only with no gear is the level string shown.
                        if (glassDetectorItem?.glassBreakSensitivityGear != null) {
                            // 灵敏度等级
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                , StringResourceIds.ax2_glass_break_sensitivity
                                , "${glassDetectorItem.glassBreakSensitivityGear}")
                        } else {
                            // 灵敏度等级
                            glassDetectorItem?.let {
                                it.glassBreakSensitivityLevel?.let { level ->
                                    dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                        , StringResourceIds.ax2_glass_break_sensitivity,level)
                                }
                            }
                        }

                        // LEd状态
                        glassDetectorItem?.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }
                    DetectorType.MAGNET_SHOCK_DETECTOR,
                    DetectorType.WIRELESS_MAGNET_SHOCK_DETECTOR -> {
                        // Without the bean, no rows are added for this case, including the shock
                        // and tilt rows, which are otherwise always present.
                        val magnetShockItem = extraData as? MagnetShockItem ?: return dataSource

                        val isMagneticOn = magnetShockItem.magneticEnabled// 磁铁探头是否开启

                        val statusCode = zoneStatus.status

                        // These read the presenter's stored zoneStatus, not the parameter. In
                        // bindZone and refreshStatus, both shown callers, they are the same
                        // object.
                        val magnetOpenStatusNew = this.zoneStatus?.magnetShockCurrentStatus?.magnetOpenStatus
                        val magnetOpenStatusComm = this.zoneStatus?.magnetOpenStatus

                        if (isMagneticOn != null) {
                            // 一级开关开启时，根据磁铁探头的状态 来判断打开/关闭状态
                            val statusStr = if (isMagneticOn == true) {
                                // 两者都有时以 magnetOpenStatus 为准
                                val magnetOpenStatus = magnetOpenStatusComm ?: magnetOpenStatusNew
                                if (magnetOpenStatus != null) {
                                    // 有明确的打开状态，直接用
                                    context.getString(if (magnetOpenStatus == true) StringResourceIds.pynronix_status_open else StringResourceIds.pynronix_status_close)
                                } else {
                                    if (statusCode == ZoneStatus.TRIGGER.status || statusCode == ZoneStatus.BREAK_DOWN.status) {
                                        context.getString(StringResourceIds.pynronix_status_open)
                                    } else {
                                        context.getString(StringResourceIds.pynronix_status_close)
                                    }
                                }
                            } else {
                                context.getString(StringResourceIds.ax2_hostdef_disable)
                            }
                            dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_status_door, StringResourceIds.ax2_primary_contact_status, statusStr)
                        }

                        // 矩阵磁编码探头状态
                        AxiomStatusBuilder.addMagneticContactStatus(magnetShockItem.inputList,context,dataSource)


                        // 震动检测
                        magnetShockItem.apply {
                            // Shock and tilt rows are always added when the bean exists. Anything
                            // but true, including null, shows the disabled text.
                            dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_vibration_test,
                                StringResourceIds.ax2_shock_detection,
                                context.getString(if (shockDetectionEnabled == true) StringResourceIds.enabled else StringResourceIds.ax2_hostdef_disable))
                        }
                        // 倾斜检测
                        magnetShockItem.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_tilt_test,
                                StringResourceIds.ax2_tilt_detection,
                                context.getString(if (tiltDetectionEnabled == true) StringResourceIds.enabled else StringResourceIds.ax2_hostdef_disable))
                        }

                        // LEd状态
                        magnetShockItem.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.WATER_LEAK_DETECTOR-> {
                        // Both the water leak alarm row and the LED row need the bean.
                        // getWaterLeakAlarm can return null, and then that row is skipped.
                        val waterLeakDetectorItem = (extraData as? WaterLeakItem) ?: return dataSource

                        // 水浸报警
                        waterLeakDetectorItem.getWaterLeakAlarm(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.ax2_icon_waterleak_test, StringResourceIds.ax2_water_leak_detection_status
                                , this)
                        }

                        // LEd状态
                        waterLeakDetectorItem.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> {
                        val wirelessGlassBreakItem = (extraData as? WirelessGlassBreakItem) ?: return dataSource

                        // 灵敏度
                        if (wirelessGlassBreakItem.glassBreakSensitivityGear != null) {
                            // 灵敏度等级
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                , StringResourceIds.ax2_glass_break_sensitivity
                                , "${wirelessGlassBreakItem.glassBreakSensitivityGear}")
                        } else {
                            // 灵敏度等级
                            wirelessGlassBreakItem.glassBreakSensitivityLevel?.let {
                                dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                    , StringResourceIds.ax2_glass_break_sensitivity,it)
                            }
                        }

                        // 矩阵磁编码探头状态
                        AxiomStatusBuilder.addMagneticContactStatus(wirelessGlassBreakItem.inputList,context,dataSource)

                        // LEd状态
                        wirelessGlassBreakItem.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }
                    }

                    DetectorType.WIRELESS_SMOKE_DETECTOR -> {
                        // Smoke, heat and CO detectors add only a health status row, translated by
                        // HealthStatusEnum, and only when it is reported.
                        val wirelessSmokeItem = (extraData as? WirelessSmokeItem) ?: return dataSource
                        wirelessSmokeItem.healthStatus?.let {
                            dataSource += ExternalDeviceItemInfo(R.drawable.icon_title_list_health_status, StringResourceIds.ax2_health_status, HealthStatusEnum.getDisplayName(context,it))
                        }
                    }

                    DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> {
                        val wirelessTempHumItem = (extraData as? TemperatureHumidityDetectorItem)

                        // Humidity from zoneStatus wins over the bean's value. When neither has
                        // one, the list is returned with no humidity row.
                        val humidity = zoneStatus.humidity ?: wirelessTempHumItem?.humidity ?: return dataSource
                        // 加到温度后面
                        val startIndex = dataSource.size > 0

                        // Inserts at index 1 whenever any row exists, else at 0, so humidity lands
                        // right after the first row. That first row is temperature when
                        // temperature was reported. The value is cut to an Int before the percent
                        // sign is added, so 45.8 shows as "45%".
                        dataSource.add( if (startIndex) { 1 } else { 0 }, ExternalDeviceItemInfo(
                        R.drawable.icon_title_list_key_humidity, StringResourceIds.ax2_detector_humidity, "${humidity.toInt()}%"
                        ))
                    }
                    DetectorType.WIRELESS_HEAT_DETECTOR -> {
                        val heatItem = (extraData as? HeatDetectorItem) ?: return dataSource
                        heatItem.healthStatus?.let {
                            dataSource += ExternalDeviceItemInfo(R.drawable.icon_title_list_health_status, StringResourceIds.ax2_health_status, HealthStatusEnum.getDisplayName(context,it))
                        }
                    }

                    DetectorType.WIRELESS_CO_DETECTOR -> {
                        // Health status row for CO detectors. With no extra data, the list is
                        // returned without it.
                        val coItem = (extraData as COItem?) ?: return dataSource
                        coItem.healthStatus?.let {
                            dataSource += ExternalDeviceItemInfo(R.drawable.icon_title_list_health_status, StringResourceIds.ax2_health_status, HealthStatusEnum.getDisplayName(context,it))
                        }
                    }

                    DetectorType.WIRELESS_OUTDOOR_DETECTOR -> {
                        // A safe cast without return: each outdoor row needs the bean, but the
                        // online status update below runs even when the bean is absent.
                        val outdoorItem = (extraData as? OutdoorResp)

                        outdoorItem?.getAntiMaskingStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.icon_title_list_key_no_occlude,
                                StringResourceIds.ax2_detector_anti_masking_enabled, this)
                        }

                        // 灵敏度
                        outdoorItem?.sensitivity?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_pir_sensitivity
                                , StringResourceIds.sensitivity_level_title
                                , SensitivityLevelEnum.getTypeDesc(context,this))

                        }

                        // LEd状态
                        outdoorItem?.getLEDStatus(context)?.apply {
                            dataSource += ExternalDeviceItemInfo(R.drawable.axiom2_status_title_led, StringResourceIds.ax2_LED, this)
                        }

                        // Called on every build for this type, passing null when the bean or its
                        // flag is missing. This differs from the PIR camera case, which skips the
                        // call on null.
                        view.updateOnlineStatus(outdoorItem?.pirCamConnected,deviceType)
                    }
                    else -> {
                    }
                }
            }
        }
        // Reached when no type case returned early. The caller receives every row built for this
        // detector.
        return dataSource
    }

    /**
     * 刷新状态
     */
    open fun refreshStatus(zoneStatus: ZoneStatusResp, deviceType:DetectorType?) {
        // Both stored objects must exist, which means bindZone has already run. Otherwise the
        // incoming status is dropped.
        if (this.zoneStatus == null || this.zoneConfig == null) {
            return
        }
        // The stored objects are updated in place rather than replaced, so fields the new response
        // doesn't carry keep their earlier values. The zone config picks up status-derived
        // changes.
        this.zoneStatus?.update(zoneStatus)
        this.zoneConfig?.updateByZoneStatus(zoneStatus)
        // The list is rebuilt with the extraData from the last bindZone call, so type-specific
        // rows can be stale until the next bind.
        view.refreshStatusList(buildStatusList(this.zoneStatus!!, this.zoneConfig!!, deviceType,extraData))
    }

    /**
     * The full bind: this is the call that must come first. It sets up the state that
     * refreshStatus needs, updates the view's header values and list, and then broadcasts the
     * status event.
     */
    fun bindZone(zoneStatus: ZoneStatusResp, zoneConfig: ZoneConfigResp,extra : Any?) {
        this.zoneStatus = zoneStatus
        this.zoneConfig = zoneConfig
        this.extraData = extra

        // The status event comes from the view and is filled field by field here. The panic branch
        // of buildStatusList also sets its polling flag, which is why the post comes last.
        val statusEvent = view.getStatusEvent()
        statusEvent.status = this.zoneStatus?.status
        statusEvent.tamperEvident = this.zoneStatus?.tamperEvident
        statusEvent.signal = this.zoneStatus?.signal
        statusEvent.chargeValue = this.zoneStatus?.chargeValue
        statusEvent.bypassed = this.zoneStatus?.bypassed

        statusEvent.alarm = this.zoneStatus?.alarm
        this.zoneStatus?.powerSupplySource
        this.zoneStatus?.batteryType



        // 同步旁路状态
        deviceInfo.bypass = this.zoneStatus?.bypassed

        // Maps the config's raw detector type. DeviceInfo is changed, and the device image
        // redrawn, only when the config has a type and it differs from the current one.
        val detectorType = DetectorType.getDetectorType(zoneConfig.detectorType)
        if (zoneConfig.detectorType != null && deviceInfo.detectorType != detectorType) {
            deviceInfo.detectorType = detectorType
            view.updateDeviceImage()
        }
        // The name, then the device number, version and address, are pushed to the view from the
        // response given to bindZone.
        view.onNameChanged(zoneStatus.name)

        view.updateStatusValues(zoneStatus.deviceNo, zoneStatus.version, zoneStatus.address)

        // Uses deviceInfo.detectorType, which the lines above may just have updated, so a changed
        // type already selects the right rows here.
        view.refreshStatusList(buildStatusList(zoneStatus, zoneConfig,deviceInfo.detectorType, extra))

        // Posted after the list is built, so subscribers get the event with the polling flag the
        // panic branch set, along with the copied status values.
        EventBus.getDefault().post(statusEvent)
    }
}
