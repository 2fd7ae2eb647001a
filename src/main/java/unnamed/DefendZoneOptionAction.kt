/*
 * Lets the user edit one option row of a zone settings list, where the row kind is chosen by
 * `item.type`. `showOptions` builds the choices from the presenter's `cap` data and opens a sheet
 * or a picker. `onOptionSelect`, or the picker's own listener, then writes the pick into a copy of
 * `presenter.pircamItem`, turns `item.newValue` into a display label and calls
 * `presenter.saveItem`. `toggle` flips the on/off switch rows the same way. The mutable `item`
 * field is shared by all of these, so `setItem` changes which row any later callback edits.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmSensitivityEnum
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * Each action needs a non-null presenter: with null, every branch returns early or its safe calls
 * do nothing, so no dialog opens and nothing is saved.
 */
class DefendZoneOptionAction(
    val context: Context,
    private var item: ZoneOptionItem,
    private val presenter: DefendZoneSettingListPresenter?
) : ZoneItemActions {
    /**
     * Most branches map a capability `opt` list to `ItemInfo(label, rawValue)`. If the capability
     * is missing they show an empty sheet. The picture-count and trigger-count branches instead
     * return without showing anything.
     */
    override fun showOptions() {
        when (item.type) {
            TYPE_PICTURE_NUM -> {
                // 拍照抓拍张数。 范围
                val rangeResp = presenter?.cap?.picNum?.run {
                    when {
                        presenter.pircamItem?.picColorResolution?.contains("160") == true -> picNum160
                        presenter.pircamItem?.picColorResolution?.contains("320") == true -> picNum320
                        presenter.pircamItem?.picColorResolution?.contains("640") == true -> picNum640
                        presenter.pircamItem?.picColorResolution?.contains("1280") == true -> picNum1280
                        presenter.pircamItem?.picColorResolution?.contains("1920") == true -> picNum1920
                        else -> null
                    }
                } ?: return
                val min = rangeResp.min
                val max = rangeResp.max
                // The range is inclusive, with label and value the same: min 1, max 3 gives "1",
                // "2", "3". If min is greater than max, the list is empty.
                val list = ArrayList<ActionSheetListDialog.ItemInfo>().apply {
                    val indices = min..max
                    indices.forEach {
                        // This local `item` shadows the field only inside the lambda; the field is
                        // what gets passed to the dialog below.
                        val item = ActionSheetListDialog.ItemInfo(it.toString(), it.toString())
                        add(item)
                    }
                }
                presenter.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_HEARTBEAT_INTERVAL -> {
                // 心跳间隔
                val list = presenter?.cap?.heartBeatInterval?.opt?.map {
                    // A null entry is labelled as 0, but its value string is still built from the
                    // null itself.
                    val name = StringUtils.formatTime(it ?: 0)
                    ActionSheetListDialog.ItemInfo(name, it.toString())
                } ?: emptyList()
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_TRIGGER_TO_PUSH -> {
                // 触发报警推送延时
                val list = presenter?.cap?.triggerTime?.opt?.map {
                    val name = StringUtils.formatTime(it)
                    ActionSheetListDialog.ItemInfo(name, it.toString())
                } ?: emptyList()
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_TRIGGER_NUM -> {
                // 触发报警抓拍次数
                val rangeResp = presenter?.cap?.triggerNum ?: return
                val list = ArrayList<String>().apply {
                    val indices = rangeResp.min..rangeResp.max
                    indices.forEach {
                        add(it.toString())
                    }
                }
                // Captured now, so a later `setItem` does not change which row the listener
                // updates.
                val zoneItem = item
                val viewContext = presenter.view.context
                // 选择器配置：上下文、选中回调、取消与确定按钮文字
                val options = PickerConfig(1)
                options.context = viewContext
                // `options1` is the wheel index into `list`. The raw string is stored as
                // `newValue` with no label conversion, because label and value are the same.
                options.listener = OnOptionsSelectListener { options1, _, _, _ ->
                    zoneItem.newValue = list[options1]
                    // The model is copied when the user confirms, not when the picker opens. If it
                    // is null, `newValue` has already been changed but nothing is saved.
                    val model = presenter.pircamItem?.copy() ?: return@OnOptionsSelectListener
                    model.triggerNum = list[options1].toIntOrNull()
                    presenter.saveItem(model, zoneItem)
                }
                options.cancelText = presenter.getString(R.string.hc_public_cancel)
                options.okText = presenter.getString(R.string.hc_public_ok)
                val picker = ListPickerDialog<String>(options)
                options.title = presenter.getString(R.string.ax2_trigger_num)
                picker.setData(list, null, null)
                // `indexOf` gives -1 when the current value is not one of the offered strings.
                picker.setSelection(list.indexOf(zoneItem.currentValue))
                picker.show()
                return
            }
            TYPE_PIC_COLOR_RESOLUTION -> {
                // 图片分辨率选项
                val list = presenter?.cap?.picColorResolution?.opt?.map {
                    ActionSheetListDialog.ItemInfo(it, it)
                } ?: emptyList()
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_SENSITIVITY_LEVEL -> {
                // 区域报警灵敏度级别
                val list = presenter?.cap?.sensitivityLevel?.opt?.map {
                    // The label comes from the enum's string resource, while the item keeps the
                    // raw level string that `onOptionSelect` later stores.
                    val name = presenter.getString(SensitivityLevelEnum.getType(it)?.resId)
                    ActionSheetListDialog.ItemInfo(name, it)
                } ?: emptyList()
                // 显示对话框
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_AM_MODE -> {
                val list = presenter?.cap?.aMMode?.opt?.map {
                    val name = AmModeEnum.getDisplayName(context, it)
                    ActionSheetListDialog.ItemInfo(name, it)
                } ?: emptyList()
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_AM_SENSITIVITY -> {
                val list = presenter?.cap?.aMSensitivity?.opt?.map {
                    val name = AmSensitivityEnum.getDisplayName(context, it)
                    ActionSheetListDialog.ItemInfo(name, it)
                } ?: emptyList()
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_AM_PULSE_INTERVAL -> {
                val list = presenter?.cap?.aMPulseInterval?.opt?.map {
                    val name = StringUtils.formatAmTime(it)
                    ActionSheetListDialog.ItemInfo(name, it.toString())
                } ?: emptyList()
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            TYPE_AM_DELAY_TIME-> {
                val list = presenter?.cap?.aMDelayTime?.opt?.map {
                    val name = StringUtils.formatAmTime(it)
                    ActionSheetListDialog.ItemInfo(name, it.toString())
                } ?: emptyList()
                presenter?.showOptionDialog(list, item, ::onOptionSelect)
                return
            }
            else -> {
                // Unknown types still open the sheet, with no entries.
                presenter?.showOptionDialog(ArrayList<ActionSheetListDialog.ItemInfo>(), item, ::onOptionSelect)
                return
            }
        }
    }

    /**
     * Later `showOptions`, `toggle` and selection callbacks all act on the item set here.
     */
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }

    override fun toggle() {
        doToggle(item)
    }

    /**
     * Works on a copy of the presenter's model, so the presenter's current model is only replaced
     * through `saveItem`.
     */
    private fun doToggle(item: ZoneOptionItem) {
        val model = presenter?.pircamItem?.copy() ?: return
        // Any current value other than "on", including null, turns the switch on: "off" gives isOn
        // true and newValue "on".
        val isOn = item.currentValue != VALUE_ON
        item.newValue = if (isOn) VALUE_ON else VALUE_OFF
        // Types not listed here still save an unchanged copy, with `newValue` flipped.
        when (item.type) {
            TYPE_LED_ENABLE_SWITCH -> {
                // LED灯 开关
                model.LEDEnable = isOn
            }
            TYPE_BUZZER_ENABLED_SWITCH -> {
                // 启用和禁用蜂鸣器 (on, off)
                model.buzzerEnabled = isOn
            }
            TYPE_ANTI_MASKING_ENBALED_SWITCH -> {
                // 启用/禁用防遮蔽功能 (on, off)
                model.antiMaskingEnabled = isOn
            }
        }
        presenter.saveItem(model, item)
    }

    /**
     * Expects `item.newValue` to hold the raw value chosen in the sheet. Each branch stores that
     * value in the copy, then replaces `newValue` with its display label before saving. Without a
     * model, the label may still be rewritten but nothing is saved.
     */
    private fun onOptionSelect() {
        val model = presenter?.pircamItem?.copy()
        when (item.type) {
            TYPE_SENSITIVITY_LEVEL -> {
                model?.sensitivityLevel = item.newValue
                val name = presenter?.getString(SensitivityLevelEnum.getType(item.newValue)?.resId)
                item.newValue = name
            }
            TYPE_HEARTBEAT_INTERVAL -> {
                // 设备心跳间隔
                model?.heartBeatInterval = item.newValue?.toIntOrNull()
                // Example: "60" is stored as 60 and labelled `formatTime(60)`. Text that is not a
                // number stores null and is labelled `formatTime(0)`.
                val heartBeatInterval = item.newValue?.toIntOrNull() ?: 0
                item.newValue = StringUtils.formatTime(heartBeatInterval)
            }
            TYPE_TRIGGER_TO_PUSH -> {
                // 触发报警抓拍间隔延时
                model?.triggerTime = item.newValue?.toIntOrNull()
                val triggerTime = model?.triggerTime ?: 0
                item.newValue = StringUtils.formatTime(triggerTime)
            }
            // `newValue` stays as it is, since a count's label is its number.
            TYPE_PICTURE_NUM -> {
                // 拍照抓拍张数
                model?.picNum = item.newValue?.toIntOrNull()
            }
            // A new resolution can change the allowed picture count, so the count is clamped to
            // the new range below.
            TYPE_PIC_COLOR_RESOLUTION -> {
                model?.picColorResolution = item.newValue
                val rangeResp = when {
                    model?.picColorResolution?.contains("160") == true -> {
                        presenter?.cap?.picNum?.picNum160
                    }
                    model?.picColorResolution?.contains("320") == true -> {
                        presenter?.cap?.picNum?.picNum320
                    }
                    model?.picColorResolution?.contains("640") == true -> {
                        presenter?.cap?.picNum?.picNum640
                    }
                    model?.picColorResolution?.contains("1280") == true -> {
                        presenter?.cap?.picNum?.picNum1280
                    }
                    model?.picColorResolution?.contains("1920") == true -> {
                        presenter?.cap?.picNum?.picNum1920
                    }
                    else -> null
                }
                // 将抓拍张数限制在新分辨率的范围内
                val cur = model?.picNum ?: 0
                // Example: picNum 10 with range 1..5 gives min(10, 5) = 5, then max(5, 1) = 5. If
                // no range matched, both bounds are 0, and any count becomes 0.
                model?.picNum = Math.max(Math.min(cur, rangeResp?.max ?: 0), rangeResp?.min ?: 0)
            }
            TYPE_AM_MODE -> {
                model?.AMMode = item.newValue
                // The label is built from the value just stored in the model. If there is no
                // model, that value is null.
                item.newValue = AmModeEnum.getDisplayName(context, model?.AMMode)
            }
            TYPE_AM_SENSITIVITY -> {
                model?.AMSensitivity = item.newValue
                item.newValue = AmSensitivityEnum.getDisplayName(context, model?.AMSensitivity)
            }
            TYPE_AM_PULSE_INTERVAL -> {
                model?.AMPulseInterval = item.newValue?.toIntOrNull()
                item.newValue = StringUtils.formatAmTime(model?.AMPulseInterval)
            }
            TYPE_AM_DELAY_TIME -> {
                model?.AMDelayTime = item.newValue?.toIntOrNull()
                item.newValue = StringUtils.formatAmTime(model?.AMDelayTime)
            }
        }
        // Saving happens only when a model copy exists.
        model?.also {
            presenter?.saveItem(it, item)
        }
    }

    /**
     * The type codes are matched against `item.type`. "on" and "off" are the switch states kept in
     * `currentValue` and `newValue`.
     */
    private companion object {
        const val TYPE_SENSITIVITY_LEVEL = 302
        const val TYPE_PIC_COLOR_RESOLUTION = 303
        const val TYPE_PICTURE_NUM = 304
        const val TYPE_TRIGGER_NUM = 305
        const val TYPE_TRIGGER_TO_PUSH = 306
        const val TYPE_LED_ENABLE_SWITCH = 307
        const val TYPE_HEARTBEAT_INTERVAL = 308
        const val TYPE_BUZZER_ENABLED_SWITCH = 309
        const val TYPE_ANTI_MASKING_ENBALED_SWITCH = 310
        const val TYPE_AM_MODE = 311
        const val TYPE_AM_DELAY_TIME = 312
        const val TYPE_AM_SENSITIVITY = 313
        const val TYPE_AM_PULSE_INTERVAL = 314

        const val VALUE_ON = "on"
        const val VALUE_OFF = "off"
    }
}
