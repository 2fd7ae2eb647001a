/*
 * Appends display rows for an Axiom device's status to a list the caller supplies, with one method
 * per aspect: 24-hour zone, battery, detector state, magnetic-contact inputs and panic-button
 * mode. Each method turns raw string, number or flag values into an ExternalDeviceItemInfo with an
 * icon, a title resource and localized text from the given Context, and adds nothing when its
 * inputs give no row. The methods keep no state, so the caller picks which rows appear and their
 * order by the sequence of calls.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.BatteryLevelEnum
import com.hikvision.hikconnect.axiom2.constant.BatteryTypeEnum
import com.hikvision.hikconnect.axiom2.constant.RechargeBatteryLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType

object AxiomStatusBuilder {
    @JvmStatic
    val instance = this

    fun addZoneStatus(zoneType: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>) {
        // A null zone type adds no row at all, not even a "no" entry.
        zoneType ?: return
        // Seven zone types count as 24-hour zones; any other value, including unknown strings,
        // shows as "no".
        val val24hStr = when (zoneType) {
            ZoneType.TWO_FOUR_NO_SOUND.value -> R.string.ax2_yes
            ZoneType.TWO_FOUR.value -> R.string.ax2_yes
            ZoneType.EMERGENCY.value -> R.string.ax2_yes
            ZoneType.GAS.value -> R.string.ax2_yes
            ZoneType.MEDICAL.value -> R.string.ax2_yes
            ZoneType.TIMEOUT.value -> R.string.ax2_yes
            ZoneType.FIRE.value -> R.string.ax2_yes
            else -> R.string.detector_status_no
        }
        val val24hDeviceItem = ExternalDeviceItemInfo(R.drawable.axiom2_status_24h_n, R.string.ax2_24h_zone, context.getString(val24hStr))
        statusList.add(val24hDeviceItem)
    }


    fun addBatteryStatus(batteryPercent: Int?, chargeStatus: String?, batteryType: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>) {

        // The percentage wins when present: 20 or less is low, so 20 gives low and 21 does not.
        // Only when it is absent is chargeStatus compared with "lowPower".
        val isLowPower = if (batteryPercent != null) {
            batteryPercent <= 20
        } else {
            chargeStatus == "lowPower"
        }

        if (batteryPercent != null) {
            // Rechargeable batteries map the percent to an icon through their own level table;
            // every other type, including null, uses BatteryLevelEnum.
            val batteryIconResId = if (batteryType == BatteryTypeEnum.RECHARGE.type) {
                RechargeBatteryLevelEnum.fromValue(batteryPercent).resId
            } else {
                BatteryLevelEnum.fromPercentage(batteryPercent).resId
            }

            val boolBatteryDeviceItem = ExternalDeviceItemInfo(
                R.drawable.axiom2_device_status_battery,
                R.string.ax2_BatteryStatus,
                "$batteryPercent%",
                isLowPower,
                batteryIconResId
            )
            statusList.add(boolBatteryDeviceItem)
        } else if (chargeStatus != null) {
            val boolBatteryDeviceItem = ExternalDeviceItemInfo(
                R.drawable.axiom2_device_status_battery,
                R.string.ax2_BatteryStatus,
                context.getString(
                    if (isLowPower) R.string.host_electricity_low else R.string.hc_public_ok
                ),
                isLowPower,
                0
            )
            statusList.add(boolBatteryDeviceItem)
        }
    }

    fun addDetectorStatus(alarmOn: Boolean?, triggerResult: String?, isMasked: Boolean?, devStatus: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>) {

        // Checks run in priority order and the first match wins: a device marked "abnormal" shows
        // breakdown even when it is masked or alarming, and alarmOn false with triggerResult
        // "short" shows trigger, not normal.
        val detectorStatusStrRes = when {
            devStatus == "abnormal" -> {
                R.string.zone_status_breakdown
            }

            isMasked == true -> {
                R.string.ax2_masked
            }

            alarmOn == true -> {
                R.string.host_alarm
            }

            triggerResult == "short" -> {
                R.string.zone_status_trigger
            }

            triggerResult == "break" -> {
                R.string.zone_status_trigger
            }

            alarmOn == false -> {
                R.string.status_normal
            }
            else -> {
                null
            }
        }

        detectorStatusStrRes?.let {
            val detectorStatusDeviceItem = ExternalDeviceItemInfo(R.drawable.axiom2_title_list_detector, R.string.ax2_detector_status, context.getString(it))
            statusList.add(detectorStatusDeviceItem)
        }
    }


    fun addMagneticContactStatus(inputs: List<MagneticContactItem.Input?>?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>) {
        // Each of the first two inputs is checked on its own, so a null or unset first input still
        // lets the second add its row; entries past index 1 are ignored.
        if (inputs != null && inputs.size > 0)
            inputs[0]?.input?.enabled?.let {
                val switch1DeviceItem = ExternalDeviceItemInfo(
                    R.drawable.axiom2_status_mc_switch,
                    R.string.ax2_external_contact1,
                    context.getString(
                        if (it) R.string.enabled else R.string.ax2_hostdef_disable
                    )
                )
                statusList.add(switch1DeviceItem)
            }
        if (inputs != null && inputs.size > 1)
            inputs[1]?.input?.enabled?.let {
                val switch2DeviceItem = ExternalDeviceItemInfo(
                    R.drawable.axiom2_status_mc_switch,
                    R.string.ax2_external_contact2,
                    context.getString(
                        if (it) R.string.enabled else R.string.ax2_hostdef_disable
                    )
                )
                statusList.add(switch2DeviceItem)
            }
    }

    fun addPanicModeStatus(detectorType: String?, zoneType: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>) {
        // Only panic buttons get a mode row, and only for emergency or medical zone types; any
        // other zone adds nothing.
        if (detectorType == DetectorType.PANIC_BUTTON.value) {
            if (zoneType == ZoneType.EMERGENCY.value) {
                val operatingModeDeviceItem = ExternalDeviceItemInfo(R.drawable.axiom2_status_title_list_operate_mode, R.string.ax2_operate_mode, context.getString(R.string.ax2_mode_panic))
                statusList.add(operatingModeDeviceItem)
            } else if (zoneType == ZoneType.MEDICAL.value) {
                val operatingModeDeviceItem = ExternalDeviceItemInfo(R.drawable.axiom2_status_title_list_operate_mode, R.string.ax2_operate_mode, context.getString(R.string.ax2_mode_medical))
                statusList.add(operatingModeDeviceItem)
            }
        }
    }
}
