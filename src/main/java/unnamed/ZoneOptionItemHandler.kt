/*
 * Lets a user pick a value for one zone setting of a transmitter's wired detector. loadOptions
 * gathers the allowed values for item.itemId from the presenter's capability and config data,
 * turns them into labelled ItemInfo entries and asks the presenter to show a sheet with
 * onOptionZoneSelect as the callback. That callback copies the presenter's zoneConfig, stores
 * item.value in the field for the id, rewrites item.value as display text and passes both to
 * updateZoneConfig. A detector type change (1802) instead refetches external detector capabilities
 * and hands the rest to TransmitterDetectorCapObserver. toggleState does the same copy-and-update
 * for on/off settings, and setItem swaps the item that later calls act on.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.DetectorWiringModeEnum
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class ZoneOptionItemHandler(
    val context: Context,
    private var item: ZoneOptionItem,
    val presenter: TransmitterDetectorPresenter?
) : ZoneItemActions {

    override fun loadOptions() {
        val optionList = ArrayList<ActionSheetListDialog.ItemInfo>()
        // Raw option values for each setting id. Ids not listed here give null, so the list stays
        // empty and no sheet is shown.
        val opt: Iterable<Any?>? = when(item.itemId) {
            1801 -> {
                presenter?.zoneConfig?.supportLinkageChannelIDList?.toList()
            }
            1802 -> {
                presenter?.zoneCapInfo?.detectorType?.opt?.split(",")
            }
            1803 -> {
                // Capabilities describe either an access mode or a contact mode. The access mode
                // wins when present, and onOptionZoneSelect makes the same choice when it stores
                // the selection.
                if (presenter?.transmitterDetectorCap?.detectorAccessMode != null) {
                    presenter.transmitterDetectorCap?.detectorAccessMode?.opt
                }else {
                    presenter?.transmitterDetectorCap?.detectorContactMode?.opt
                }
            }
            1812 -> {
                presenter?.transmitterDetectorCap?.detectorWiringMode?.opt
            }
            1804 -> {
                // Pulse sensitivity depends on the configured mode. With an access mode, the entry
                // must match both the access and the wiring mode; otherwise it must match only the
                // contact mode. No match yields null and no options.
                if (presenter?.transmitterDetectorCap?.detectorAccessMode != null) {
                    presenter?.transmitterDetectorCap?.detectorContactModeList?.find {
                        it.detectorAccessMode == presenter?.zoneConfig?.detectorAccessMode && it.detectorWiringMode == presenter?.zoneConfig?.detectorWiringMode
                    }?.pulseSensitivity
                }else {
                    presenter?.transmitterDetectorCap?.detectorContactModeList?.find {
                        it.detectorContactMode == presenter?.zoneConfig?.detectorContactMode
                    }?.pulseSensitivity
                }
            }
            1805 -> {
                presenter?.transmitterDetectorCap?.alarmResistence?.opt
            }
            1806 -> {
                presenter?.transmitterDetectorCap?.tamperResistence?.opt
            }
            1811 -> {
                presenter?.transmitterDetectorCap?.faultResistence?.opt
            }
            1807 -> {
                // Missing bounds default to 0. For example, min 1 and max 3 give 1, 2, 3; both
                // missing give the single value 0; min above max gives an empty range and no
                // sheet.
                val min = presenter?.zoneCapInfo?.swingerLimitActivation?.min ?: 0
                val max = presenter?.zoneCapInfo?.swingerLimitActivation?.max ?: 0
                (min..max).toList()
            }
            1814 -> {
                presenter?.zoneCapInfo?.AMMode?.opt
            }
            1815 -> {
                presenter?.zoneCapInfo?.AMDelayTime?.opt
            }
            else -> { null }
        }

        // Each id gets its own label, while the value passed along stays the raw option.
        when (item.itemId) {
            1802, 1812, 1803 -> {
                opt?.forEach {
                    // These ids expect String elements, as the cast requires.
                    val value = it as String
                    val resName = when (item.itemId) {
                        1802 -> DetectorType.getDetectorTypeStr(context, value)
                        1812 -> DetectorWiringModeEnum.getDisplayName(context, value)
                        1803 -> AlarmStatusEnum.getDisplayName(context, value)
                        else -> ""
                    }
                    optionList.add(
                        ActionSheetListDialog.ItemInfo(resName, value)
                    )
                }
            }
            1801, 1807 -> {
                opt?.forEach {
                    optionList.add(ActionSheetListDialog.ItemInfo(it.toString(), it.toString()))
                }
            }
            1814 -> {
                opt?.forEach {
                    val value = it as String
                    optionList.add(
                        ActionSheetListDialog.ItemInfo(AmModeEnum.getDisplayName(context, value), value)
                    )
                }
            }
            1815 -> {
                // AMDelayTime options are cast to Int? for the formatted label, while the value
                // keeps their text form.
                opt?.forEach {
                    optionList.add(
                        ActionSheetListDialog.ItemInfo(StringUtils.formatDelayTime(it as Int?), it.toString())
                    )
                }
            }
            else -> {
                // Covers 1804 with an "ms" suffix, and 1805, 1806 and 1811 with a "k" suffix. For
                // example, an option 2.2 gets the label "2.2k" and the value "2.2".
                opt?.forEach {
                    optionList.add(ActionSheetListDialog.ItemInfo(
                        "${it}${if (item.itemId == 1804) "ms" else "k"}", it.toString()
                    ))
                }
            }
        }
        if (optionList.isEmpty()) return
        presenter?.showOptionSheet(optionList, item, ::onOptionZoneSelect)
    }

    /**
     * Runs after a choice in the sheet. Each branch parses item.value into the matching config
     * field, then replaces item.value with display text. For example, with 1805, "2.2" is stored
     * as 2.2f and shown as "2.2k".
     */
    private fun onOptionZoneSelect() {
        val presenter = this.presenter ?: return
        // Without a presenter or a zoneConfig, the selection is dropped. Edits are made on copy()
        // and reach the presenter only through updateZoneConfig.
        val config = presenter.zoneConfig?.copy() ?: return
        when (item.itemId) {
            1802 -> {
                config.detectorType = item.value
                item.value = DetectorType.getDetectorTypeStr(context, config.detectorType)
                // The detector type decides the external detector capabilities, so they are fetched again
                presenter.view.showWaitingDialog()
                val param = TransmitterParam()
                param.wiredDetectorType = config.detectorType
                val observable = Axiom2HttpUtil.getTransmitterExternalDetectorCap(presenter.deviceId, param)
                val view = presenter.view
                // Returns before updateZoneConfig. The observer receives the edited config and the
                // item and continues once the capability reply arrives.
                presenter.subscribe(observable, TransmitterDetectorCapObserver(presenter, config, item, view))
                return
            }
            1812 -> {
                config.detectorWiringMode = item.value
                item.value = DetectorWiringModeEnum.getDisplayName(context, config.detectorWiringMode)
            }
            1803 -> {
                // Mirrors the branch in loadOptions, so the value lands in the field whose options
                // were offered.
                if (presenter.transmitterDetectorCap?.detectorAccessMode != null) {
                    config.detectorAccessMode = item.value
                }else {
                    config.detectorContactMode = item.value
                }
                item.value = AlarmStatusEnum.getDisplayName(context, item.value)
            }
            1801 -> {
                // Text that is not a number becomes null, and that null is stored as is.
                config.moduleChannel = item.value?.toIntOrNull()
            }
            1804 -> {
                config.pulseSensitivity = item.value?.toIntOrNull()
                // For example, 50 is stored as 50 and shown as "50ms".
                item.value = "${item.value}ms"
            }
            1745 -> {
                config.antiMasking = item.value
                item.value = AlarmStatusEnum.getDisplayName(context, config.antiMasking)
            }
            1805 -> {
                config.alarmResistence = item.value?.toFloatOrNull()
                item.value = "${item.value}k"
            }
            1806 -> {
                config.tamperResistence = item.value?.toFloatOrNull()
                item.value = "${item.value}k"
            }
            1811 -> {
                config.faultResistence = item.value?.toFloatOrNull()
                item.value = "${item.value}k"
            }
            1807 -> {
                config.swingerLimitActivation = item.value?.toIntOrNull()
            }
            1746 ->{
                config.impulseCountTime = item.value?.toIntOrNull()
                // A null duration is formatted as 0.
                item.value = StringUtils.formatDuration(config.impulseCountTime ?: 0)
            }
            1747 -> {
                config.impulsesBeforeAlarm = item.value?.toIntOrNull()
            }
            1748 -> {
                config.detectorInputMode = item.value
                item.value = OutputModuleStatusEnum.getDisplayName(context, config.detectorInputMode)
            }
            1749 -> {
                config.pulseDuration = item.value?.toIntOrNull()
                item.value = StringUtils.formatDuration(config.pulseDuration ?: 0)
            }
            1750 -> {
                config.detectorTamperMode = item.value
                item.value = AlarmStatusEnum.getDisplayName(context, config.detectorTamperMode)
            }
            1814 ->{
                config.AMMode = item.value
                item.value = AmModeEnum.getDisplayName(context, config.AMMode)
            }
            1815 -> {
                config.AMDelayTime = item.value?.toIntOrNull()
                // The delay is formatted from the parsed Int, so unparsable text is formatted as
                // null.
                item.value = StringUtils.formatDelayTime(config.AMDelayTime)
            }
        }
        // A single update carries both the new config and the relabelled item.
        presenter.updateZoneConfig(config, item)
    }

    override fun setItem(item: ZoneOptionItem) {
        // Later loadOptions, selection and toggle calls read this item.
        this.item = item
    }

    override fun toggleState() {
        // Any status other than "on", null included, switches the setting on.
        val newState = !(item.status == "on")
        item.value = if (newState) "on" else "off"
        // Without a presenter or a zoneConfig, nothing is sent, although item.value has already
        // been flipped.
        val tempItems = presenter?.zoneConfig?.copy() ?: return

        // Only 1813 and 1808 change the config. Other ids send an unchanged copy together with the
        // flipped item.
        when (item.itemId) {
            1813 -> tempItems.antiMaskingEnabled = newState
            1808 -> tempItems.doubleZoneCfgEnable = newState
        }
        presenter?.updateZoneConfig(tempItems, item)
    }
}
