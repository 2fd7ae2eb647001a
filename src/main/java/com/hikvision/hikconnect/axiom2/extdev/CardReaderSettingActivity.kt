/*
 * Shows and edits the settings of one card reader attached to an alarm host. onCreate reads the
 * extras that the companion start writes and wires every row to its handler. It then sends the
 * merged config, capability and module lock requests through the presenter. showParamItem stores
 * the card reader, its capability and its module lock. It shows, hides and fills each row
 * according to which capability fields are present, with most rows gated by parameterConfig. Each
 * edit goes through a dialog that is built on first use and cached, then reaches the presenter as
 * a rebuilt CardReaderInfo or a copied ModuleLock.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.TestDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.LockModuleTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.LockStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.util.AlarmTimePickerBuilder
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.OperationModeSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.Observable
import unnamed.CardReaderHeartBeatSelectListener
import unnamed.CardReaderSettingView
import unnamed.CommonHelpers
import unnamed.ConfigResponseCallback
import unnamed.DeviceManager2
import unnamed.InputDialog
import unnamed.ListPickerDialog
import unnamed.OnTimeSelectListener
import unnamed.PickerConfig
import unnamed.R
import unnamed.StringResourceIds
import unnamed.UnlockResponseCallback
import unnamed.AreaPictureCache

/**
 * The mutable fields hold whatever the last showParamItem call delivered. Most dialogs are created
 * once and kept in fields, so any values they captured at creation stay fixed for the life of the
 * activity.
 */
class CardReaderSettingActivity: BaseActivity(), CardReaderSettingView {
    /**
     * Created in onCreate; every network call and config submission goes through it.
     */
    var presenter: CardReaderSettingPresenter? = null
    /**
     * Built on the first ordinary delete and reused afterwards; the abnormal-device dialog is
     * built fresh each time instead.
     */
    var deleteDialog: AlertDialog? = null
    var cardReader: CardReaderInfo.CardReader? = null
    var cardReaderCap: CardReaderCapResp.CardReaderCap? = null
    /**
     * Overwritten in onCreate from the card_reader_id extra; the initial requests are only sent
     * while it is not -1.
     */
    var cardReaderId = -1
    var model: String? = null
    var deviceNameDialog: InputDialog? = null
    var subSystemDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null
    var moduleLock: ModuleLockResp.ModuleLock? = null
    var heartBeatDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    /**
     * Filled once, on the first heart beat click, from the capability's interval options.
     */
    var heartBeatItems: ArrayList<ActionSheetListDialog.ItemInfo>? = ArrayList()
    var maxTryTimesPicker: ListPickerDialog<String>? = null
    var lockedTimePicker: ListPickerDialog<String>? = null
    var timePickerBuilder: AlarmTimePickerBuilder? = null
    var moduleLockCap: ModuleLockCapResp? = null
    /**
     * Defaults to -1 when the extra is absent; it is only forwarded to the signal test screen.
     */
    var signalStrength:Int? = null
    var seq: String? = null
    var deviceName: String? = null
    var extDeviceModel: ExtDeviceModelEnum? = null
    /**
     * Rebuilt from the capability's operation mode options on every showParamItem call;
     * onOperationModeClick builds its dialog from it.
     */
    var opermode: MutableList<OperationModeSelectDialog.OperationModeItem>? = ArrayList()
    var operationModeDialog: OperationModeSelectDialog? = null
    var abnormal: Boolean? = null
    var abnormalReason: String? = null
    /**
     * Cleared and refilled by showParamItem. When there are at least two subsystems, index 0 holds
     * a select-all entry with id -100. The subsystem dialog is constructed with this same list
     * instance.
     */
    var subSystemItems: MutableList<MultiSelectDialog.ItemInfo> = ArrayList()
    /**
     * When false, showParamItem shows the view_conver overlay over the settings.
     */
    var onlineStatus: Boolean = true

    /*
     参数配置权限，用此开关决定是否显示参数设置项
     */
    val parameterConfig: Boolean = DeviceManager2.getInstance().getRemotePermission()?.parameterConfig ?: true

    /**
     * Read once from the shared ISAPI cache at construction; only its partition count is used, to
     * decide the all-partitions label.
     */
    var alarmHostCap: AlarmHostCap? =
        AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] as AlarmHostCap?

    fun openSignalTest(view: View) {
        // The signal test screen receives the id, the type name and the stored strength under the
        // ext_ prefixed keys, which differ from the FindMe keys.
        val deviceId = cardReaderId
        val signal = signalStrength
        val intent = Intent(this, SignalTestActivity::class.java)
        intent.putExtra("ext_dev_id_key", deviceId)
        intent.putExtra("ext_dev_type_key", TestDevType.cardReader.name)
        intent.putExtra("ext_signal_strength", signal)
        startActivity(intent)
    }

    /**
     * Before data arrives cardReader is null, so the dialog opens with no preset name.
     */
    fun onDeviceNameClick(view: View) {
        showNameDialog(this.cardReader?.name)
    }

    fun onDeleteClick(view: View) {
        // A device flagged abnormal because its upgrade failed gets its own warning instead of the
        // standard confirmation. Its delete button still ends in presenter.delete, and the return
        // keeps the standard dialog from also opening.
        if (abnormal == true && abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
            CommonHelpers.showPositiveDialog(
                AlertDialog.Builder(this)
                    .setMessage(StringResourceIds.ax2_abnormal_device_delete_alert)
                    .setNegativeButton(StringResourceIds.delete) { dialog, which -> onAbnormalDeleteConfirm(dialog, which) },
                StringResourceIds.hc_public_cancel,
                null
            )
            return
        }

        // Created lazily and kept, so later clicks reuse the same dialog instance.
        if (deleteDialog == null) {
            deleteDialog = AlertDialog.Builder(this)
                .setMessage(StringResourceIds.is_to_delete)
                .setPositiveButton(StringResourceIds.hc_public_ok) { dialog, which ->
                    onDeleteConfirm(
                        dialog,
                        which
                    )
                }
                .setNegativeButton(StringResourceIds.hc_public_cancel, null)
                .create()
        }
        deleteDialog!!.show()
    }

    fun onSubSystemClick(view: View) {
        showSubSystemDialog()
    }

    fun onOperationModeClick(view: View) {
        // Maps the chosen mode's string resource to the value the presenter sends. "standard" and
        // "simple" are the same strings showParamItem compares against, and any other mode is
        // ignored.
        val listener: (OperationMode) -> Unit = { operationMode:OperationMode ->
            when (operationMode.resId) {
                StringResourceIds.ax2_standard,
                 -> {
                    presenter?.updateOperationMode("standard")
                }
                StringResourceIds.ax2_simple,-> {
                    presenter?.updateOperationMode("simple")
                }
                else -> {}
            }
        }
        // A new dialog is built on every click so it reflects the current opermode list. The
        // current mode is preselected only when the card reader reports one.
        operationModeDialog = OperationModeSelectDialog(this, opermode!!, listener)

        val type = cardReader?.operationMode
        if (type != null) {
            operationModeDialog!!.setSelectedMode(type)
        }


        operationModeDialog!!.show()
    }

    /**
     * Same outcome as onDeleteConfirm; only the dialog that leads here differs.
     */
    fun onAbnormalDeleteConfirm(dialog: DialogInterface, which: Int) {
        presenter?.delete()
    }

    /**
     * Uses dev_type_key and dev_id_key, not the ext_ keys that openSignalTest uses.
     */
    fun openFindMeTest(view: View) {
        val deviceId = cardReaderId
        val intent = Intent(this, FindMeTestActivity::class.java)
        intent.putExtra("dev_type_key", TestDevType.cardReader.name)
        intent.putExtra("dev_id_key", deviceId)
        startActivity(intent)
    }

    fun onHeartBeatClick(view: View) {
        // The item list is built only on the first click. If the capability has no interval
        // options at that moment, the cached dialog stays empty. For example, opt [10, 60] gives
        // two items whose labels come from StringUtils.formatSeconds and whose values are "10" and
        // "60".
        if (heartBeatDialog == null) {
            // 构建心跳间隔数据源
            val intervalList = ArrayList<Int>()
            cardReaderCap?.heartBeatInterval?.opt?.forEach { it ->
                intervalList.add(it)
            }
            for (time in intervalList){
                heartBeatItems?.add(ActionSheetListDialog.ItemInfo(StringUtils.formatSeconds(time), time.toString()))
            }
            heartBeatDialog =
                ActionSheetListDialog(this, heartBeatItems!!, CardReaderHeartBeatSelectListener(this))
        }
        heartBeatDialog!!.show()
    }

    fun onLockedTimeClick(view: View) {
        if (lockedTimePicker == null) {
            // Capability limits come from the shared cache. Without them the range falls back to 5
            // to 1800 seconds.
            moduleLockCap = AreaPictureCache.isapiDataCache[ModuleLockCapResp::class.java.name] as ModuleLockCapResp?
            val builder = AlarmTimePickerBuilder()
            builder.setContext(this)
            val max = moduleLockCap?.moduleLockCap?.lockedTime?.max ?: 1800
            val min = moduleLockCap?.moduleLockCap?.lockedTime?.min ?: 5
            // The arguments go in max-then-min order.
            builder.setRange(max, min)
            builder.setCyclic(false)
            val itemSelectedListener = OnTimeSelectListener { minIndex, secIndex, daySecond, view ->
                this@CardReaderSettingActivity.onLockedTimeSelected(minIndex, secIndex, daySecond, view)
            }
            builder.config?.selectListener = itemSelectedListener
            timePickerBuilder = builder
            // 选中当前的时间
            if (moduleLock?.lockedTime == null) {
                // With no current locked time, both wheel indices start at 1.
                timePickerBuilder!!.setSelection(1, 1)
            } else {
                // The stored seconds are split into minutes and remainder. For example, 125
                // becomes min 2 and sec 5, and since 2 differs from 5/60 = 0 the selection is (2,
                // 5).
                val min = moduleLock?.lockedTime!! / 60
                val sec = moduleLock?.lockedTime!! - min * 60
                val minLockedTime = moduleLockCap?.moduleLockCap?.lockedTime?.min ?:  5
                // In the first minute the seconds column starts at the capability minimum, so that
                // minimum is subtracted. For example, lockedTime 20 with min 5 gives min 0, which
                // matches 5/60 = 0, so the second index is 20 - 5 = 15.
                if (min == minLockedTime / 60) {
                    timePickerBuilder?.setSelection(min, sec - minLockedTime % 60)
                } else {
                    timePickerBuilder!!.setSelection(min, sec)
                }
            }
            // Built once, so the preselection reflects moduleLock as it was on the first click.
            lockedTimePicker = timePickerBuilder!!.build()
        }
        lockedTimePicker!!.show()
    }

    fun onDeleteConfirm(dialog: DialogInterface, which: Int) {
        presenter?.delete()
    }

    fun onMaxTryTimesClick(view: View) {
        // Read on every click so the preselection follows the latest module lock.
        val maxTryTimes = moduleLock?.maxTryTimes

        if (maxTryTimesPicker == null) {
            val list = ArrayList<String>()

            // Only 3, 4 and 5 are offered, so a list index is the value minus 3.
            for (i in 3..5) {
                list.add(i.toString())
            }
            val itemSelectedListener = OnTimeSelectListener { minIndex, secIndex, daySecond, view ->
                this@CardReaderSettingActivity.onMaxTryTimesSelected(minIndex, secIndex, daySecond, view)
            }
            // Non-cyclic wheels with localized cancel and OK labels; the selection callback goes
            // to onMaxTryTimesSelected.
            val pickerConfig = PickerConfig(1).run {
                context = this@CardReaderSettingActivity
                selectListener = itemSelectedListener
                cancelText = getString(StringResourceIds.hc_public_cancel)
                submitText = getString(StringResourceIds.hc_public_ok)
                cyclic1 = false
                cyclic2 = false
                cyclic3 = false
                this
            }

            maxTryTimesPicker = ListPickerDialog<String>(pickerConfig).apply {
                setItems(list,null,null)
            }
        }

        // Unlike the locked time picker, the selection is reset on every click. For example,
        // maxTryTimes 4 selects index 1.
        if (maxTryTimes == null) {
            maxTryTimesPicker!!.setSelection(0)
        } else {
            maxTryTimesPicker!!.setSelection(maxTryTimes - 3)
        }
        maxTryTimesPicker!!.show()
    }

    fun onLockedTimeSelected(minIndex: Int, secIndex: Int, daySecond: Int, view: View?) {
        // The held moduleLock keeps its displayed value; only the copy carries the change. The !!
        // throws if no lock is loaded, but showParamItem hides this row in that case.
        val lock = moduleLock?.copy()
        // Converts the wheel indices back to seconds through the builder. For example, minute 2
        // and second 5 give 125.
        lock!!.lockedTime = timePickerBuilder!!.getMinute(minIndex) * 60 + timePickerBuilder!!.getSecond(minIndex, secIndex)
        presenter?.updateModuleLock(lock)
    }

    fun onFaultIndicatorChanged(layout: SwitchItemLayout, isChecked: Boolean) {
        // Ignores toggles until the presenter holds a loaded card reader.
        if (presenter == null || presenter!!.cardReader == null) {
            return
        }
        val cardReaderInfo = presenter!!.buildCardReaderInfo()
        cardReaderInfo.cardReader?.faultIndicatorEnabled = isChecked
        // The last argument varies by setting in this class: 1 for name, 2 for buzzer, 5 for
        // subsystems and 7 for fault indicator.
        presenter!!.submitCardReaderConfig(cardReaderInfo.cardReader?.id!!, cardReaderInfo, 7)
    }

    fun onUnlockClick(view: View) {
        // Does nothing unless the lock status is lock.
        if (moduleLock?.status == LockStatusEnum.lock.name) {
            AlertDialog.Builder(this)
                .setMessage(StringResourceIds.ax2_unlock_tip)
                .setNegativeButton(StringResourceIds.hc_public_cancel, null)
                .setPositiveButton(StringResourceIds.ax2_unlock) { dialog, which ->
                    onUnlockConfirm(
                        dialog,
                        which
                    )
                }
                .create().show()
        }
    }

    fun onMaxTryTimesSelected(options1: Int, options2: Int, options3: Int, view: View?) {
        // The local copy shadows the field. Index 0, 1 or 2 becomes 3, 4 or 5 tries.
        val moduleLock = moduleLock?.copy()
        moduleLock?.maxTryTimes = options1 + 3
        presenter?.updateModuleLock(moduleLock!!)
    }

    fun onUserGuideClick(view: View) {
        // The user guide link is only made visible, in onCreate, when userGuide is non-empty.
        ARouter.getInstance().navigation(Axiom2Service::class.java).gotoWebActivity(this, extDeviceModel?.userGuide!!)
    }

    fun onUnlockConfirm(dialog: DialogInterface, which: Int) {
        // Builds an unlock request with exactly one module entry. It uses the presenter's
        // moduleLock id, not the activity's field, and the type cardReader. The waiting dialog is
        // shown before subscribing, and the result goes to UnlockResponseCallback.
        presenter?.let {
            val module: UnlockModuleReq? = UnlockModuleReq()
            module!!.operType = "unlock"
            module.list = ArrayList()
            val moduleInfoItem = UnlockModuleReq.ModuleInfoItem()
            moduleInfoItem.moduleInfo = UnlockModuleReq.ModuleInfo()
            moduleInfoItem.moduleInfo!!.id = it.moduleLock?.id
            moduleInfoItem.moduleInfo!!.type = LockModuleTypeEnum.cardReader.name
            module.list!!.add(moduleInfoItem)
            it.view.showWaitingDialog()
            it.subscribeOnMainThread(Axiom2HttpUtil.unlockModule(it.deviceId, module), UnlockResponseCallback(it, it.view))
        }
    }

    /**
     * Reopens the name dialog; the blank-input path of showNameDialog uses it.
     */
    fun showNameInput(name: String?) {
        showNameDialog(name)
    }

    fun onBuzzerChanged(layout: SwitchItemLayout, isChecked: Boolean) {
        // Ignores toggles until the presenter holds a loaded card reader.
        if (presenter == null || presenter!!.cardReader == null) {
            return
        }
        val cardReaderInfo = presenter!!.buildCardReaderInfo()
        cardReaderInfo.cardReader?.buzzerEnabled = isChecked
        presenter!!.submitCardReaderConfig(cardReaderInfo.cardReader?.id!!, cardReaderInfo, 2)
    }

    fun showSubSystemDialog() {
        // Created once over the same subSystemItems list that showParamItem clears and refills in
        // place.
        if (subSystemDialog == null) {
            subSystemDialog = MultiSelectDialog(this, subSystemItems)
            subSystemDialog!!.setTitle(getString(StringResourceIds.axiom_LinkageSubSys))

                subSystemDialog!!.setOnSelectListener {
                    // An empty or null selection submits nothing.
                    if (it.isNullOrEmpty()) return@setOnSelectListener
                    // 考虑全选和联动子系统无数据的情况
                    val tmpList = ArrayList<Int>()
                    // Collects the checked real subsystem ids and skips the select-all entry.
                    it.forEach {
                        if (it.checked && !it.isSelectAll) {
                            tmpList.add(it.id)
                        }
                    }
                    // The limit defaults to 16. Going over it shows a toast and reopens the dialog
                    // without submitting; for example, 17 ticked with no capability is rejected.
                    val maxSize = cardReaderCap?.subSystem?.max ?: 16
                    if(tmpList.size>maxSize){
                        showToast(getString(StringResourceIds.ax2_select_most_format, cardReaderCap?.subSystem?.max
                            ?: 16))
                        showSubSystemDialog()
                        return@setOnSelectListener
                    }
                    // Submits only when the presenter has a card reader. It rebuilds the info and
                    // replaces its subsystem list with the chosen ids.
                    presenter?.run {
                        if (cardReader == null) return@run
                        val info = buildCardReaderInfo().apply {
                            cardReader?.subSystem = tmpList
                        }
                        presenter?.submitCardReaderConfig(
                            info.cardReader?.id!!,
                            info,
                            5
                        )
                    }
                }
        }
        subSystemDialog!!.show()
    }

    /**
     * Called with the card reader, its capability and its module lock; t, u and z are stored
     * before any row is updated. The parameter rows are updated only when parameterConfig is set.
     * The signal test, FindMe and offline overlay are evaluated on every call.
     */
    fun showParamItem(t: CardReaderInfo.CardReader?, u: CardReaderCapResp.CardReaderCap?, z: ModuleLockResp.ModuleLock?) {
        cardReader = t
        cardReaderCap = u
        moduleLock = z
        deviceName = t?.name
        seq = t?.seq

            refreshHeader()

            if (parameterConfig){
                if (cardReaderCap?.operationMode != null) {
                        // Mode strings that OperationMode.getValue cannot resolve are skipped.
                        opermode?.clear()
                        cardReaderCap?.operationMode?.opt?.forEach {  //可用的配置
                            val mode = OperationMode.getValue(it) ?: return@forEach
                            opermode?.add(OperationModeSelectDialog.OperationModeItem(mode))
                        }
                    findViewById<ArrowItemLayout>(R.id.operate_mode_item).visibility = View.VISIBLE
                    // Only standard and simple update the row text. The ly_operate_mode_en block
                    // is visible only for simple.
                    when (cardReader?.operationMode) {
                        "standard" -> {
                            findViewById<ArrowItemLayout>(R.id.operate_mode_item).setContent(getString(StringResourceIds.ax2_standard))
                            findViewById<LinearLayout>(R.id.ly_operate_mode_en).visibility = View.GONE
                        }
                        "simple" -> {
                            findViewById<ArrowItemLayout>(R.id.operate_mode_item).setContent(getString(StringResourceIds.ax2_simple))
                            findViewById<LinearLayout>(R.id.ly_operate_mode_en).visibility = View.VISIBLE
                        }
                    }
                }


                // The subsystem row exists only when the capability reports a subsystem number
                // range.
                if (cardReaderCap?.subSystemNo != null) {        //联动子系统数量
                    findViewById<ArrowItemLayout>(R.id.sub_system_item).visibility = View.VISIBLE
                    subSystemItems.clear()

                    // 填充子系统数据
                    var isAllChecked = true
                    // Items come from the card reader's supported linkage list when it has one,
                    // otherwise from the capability range. Any unchecked item clears isAllChecked.
                    if (cardReader?.supportLinkageSubSystemList != null) {
                        cardReader?.supportLinkageSubSystemList?.forEach {
                            // Entries in the supported list are converted with toInt before
                            // lookup.
                            val subSystemNo = it.toInt()
                            // Falls back to a formatted default name when the device manager has
                            // none.
                            var subSystemName = DeviceManager2.getInstance().getSubSystemName(subSystemNo)
                            if (subSystemName == null) {
                                subSystemName = getString(StringResourceIds.subsystem_name_format, subSystemNo)
                            }
                            if (cardReader?.subSystem?.contains(subSystemNo) == true) {
                                subSystemItems.add(MultiSelectDialog.ItemInfo(subSystemName, true, true, false, subSystemNo))
                            } else {
                                subSystemItems.add(MultiSelectDialog.ItemInfo(subSystemName, false, true, false, subSystemNo))
                                isAllChecked = false
                            }
                        }

                        // Subsystems that are selected but missing from the supported list are
                        // added as checked so the current selection stays visible. The list is
                        // then sorted by id.
                        cardReader?.subSystem?.forEach {     //联动子系统
                            if (subSystemItems.any { item -> item.id == it }.not()) {
                                var subSystemName = DeviceManager2.getInstance().getSubSystemName(it)
                                if (subSystemName == null) {
                                    subSystemName = getString(StringResourceIds.subsystem_name_format, it)
                                }
                                subSystemItems.add(MultiSelectDialog.ItemInfo(subSystemName, true, true, false, it))
                            }
                        }

                        // 子系统排序
                        subSystemItems.sortBy { it.id }
                    } else {
                        // 按能力范围填充子系统
                        val min = cardReaderCap?.subSystemNo?.min ?: 0
                        // The range is inclusive and both ends default to 0, so missing bounds
                        // yield a single subsystem 0. For example, bounds 1 to 4 yield four items.
                        val max = cardReaderCap?.subSystemNo?.max ?: 0
                        for (subSystemNo in min..max) {
                            var subSystemName = DeviceManager2.getInstance().getSubSystemName(subSystemNo)
                            if (subSystemName == null) {
                                subSystemName = getString(StringResourceIds.subsystem_name_format, subSystemNo)
                            }
                            if (cardReader?.subSystem?.contains(subSystemNo) == true) {
                                subSystemItems.add(MultiSelectDialog.ItemInfo(subSystemName, true, true, false, subSystemNo))
                            } else {
                                subSystemItems.add(MultiSelectDialog.ItemInfo(subSystemName, false, true, false, subSystemNo))
                                isAllChecked = false
                            }
                        }
                    }

                    val content = StringBuilder()
                    // The all-partitions label needs every item checked and the item count to
                    // equal the host's partition count. For example, four items all checked with
                    // partitionNum 4 show all partitions, while partitionNum 8 lists the four
                    // names separated by commas.
                    val surportAllAreaCard = subSystemItems.size == alarmHostCap?.securityCPCap?.partitionNum?.toInt()
                    if (isAllChecked && surportAllAreaCard) { //全部选中且子系统数等于分区数时显示为全部分区
                        content.append(getString(StringResourceIds.axiom_AllPartition))
                    } else {
                        subSystemItems.forEach {
                            if (!it.isSelectAll && it.checked) {
                                if (content.isNotEmpty())
                                    content.append(",")
                                content.append(it.name)
                            }
                        }
                    }
                    // The select-all entry is inserted after the label is built, so its name never
                    // appears in the label. Its checked state mirrors isAllChecked.
                    if (subSystemItems.size > 1) { // 有大于1个子系统时添加一个全选
                        if (isAllChecked)
                            subSystemItems.add(
                                0, MultiSelectDialog.ItemInfo(
                                    getString(StringResourceIds.select_all),
                                    true,
                                    true, true, -100
                                )
                            )
                        else
                            subSystemItems.add(
                                0, MultiSelectDialog.ItemInfo(
                                    getString(StringResourceIds.select_all),
                                    false,
                                    true, true, -100
                                )
                            )
                    }
                    // With nothing checked, the row shows the not-related text.
                    if (content.isEmpty())
                        findViewById<ArrowItemLayout>(R.id.sub_system_item).setContent(
                            getString(
                                StringResourceIds.axiom_notRelated
                            )
                        )
                    else
                        findViewById<ArrowItemLayout>(R.id.sub_system_item).setContent(
                            content.toString()
                        )
                } else {
                    findViewById<ArrowItemLayout>(R.id.sub_system_item).visibility = View.GONE
                }

                // Hidden when the capability lacks a buzzer field; a missing reader value shows as
                // off.
                if (cardReaderCap?.buzzerEnabled == null) {    // 蜂鸣器
                    findViewById<SwitchItemLayout>(R.id.card_reader_buzzer_item).visibility = View.GONE
                } else {
                    findViewById<SwitchItemLayout>(R.id.card_reader_buzzer_item).visibility = View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.card_reader_buzzer_item).setSwitchState(cardReader?.buzzerEnabled ?: false)
                }

                // With no module lock, both lock rows and the unlock area are hidden.
                if (moduleLock == null) {
                    findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(R.id.locked_time_item).visibility = View.GONE  //锁定时间
                    findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(R.id.most_tries_times_item).visibility = View.GONE
                    findViewById<View>(R.id.rly_lock).visibility = View.GONE
                } else {
                    findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(R.id.locked_time_item).visibility = View.VISIBLE
                    // The !! requires lockedTime to be present whenever a module lock is present.
                    findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(R.id.locked_time_item).setContent(StringUtils.formatSeconds(moduleLock?.lockedTime!!))
                    findViewById<com.hikvision.hikconnect.axiom2.view.ArrowItemLayout>(R.id.most_tries_times_item).visibility = View.VISIBLE  //尝试次数
                    findViewById<ArrowItemLayout>(R.id.most_tries_times_item).setContent(moduleLock?.maxTryTimes.toString())
                    // The unlock area appears only for a locked module on an online device.
                    if (moduleLock?.status == LockStatusEnum.lock.name &&  onlineStatus == true) {
                        findViewById<View>(R.id.rly_lock).visibility = View.VISIBLE

                    } else {
                        findViewById<View>(R.id.rly_lock).visibility = View.GONE
                    }

                }

                // An empty text is shown when the capability supports an interval but the reader
                // reports none.
                if (cardReaderCap?.heartBeatInterval != null) {           //心跳间隔
                    findViewById<ArrowItemLayout>(R.id.heart_item).visibility = View.VISIBLE
                    if (cardReader?.heartBeatInterval != null) {
                        findViewById<ArrowItemLayout>(R.id.heart_item).setContent(StringUtils.formatSeconds(cardReader?.heartBeatInterval!!))
                    } else {
                        findViewById<ArrowItemLayout>(R.id.heart_item).setContent("")
                    }

                } else {
                    findViewById<ArrowItemLayout>(R.id.heart_item).visibility = View.GONE
                }

                // Only ever switched to visible here, and only when both the capability and the
                // reader carry the field.
                if (cardReaderCap?.faultIndicatorEnabled != null && cardReader?.faultIndicatorEnabled != null){
                    findViewById<SwitchItemLayout>(R.id.fault_indicator).visibility = View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.fault_indicator).setSwitchState(cardReader!!.faultIndicatorEnabled!!)
                }
            }


        // Needs the capability flag plus either the parameterConfig permission or getAppType()
        // returning 2. Here a missing permission counts as false, while the parameterConfig field
        // defaults to true.
        if (cardReaderCap != null && cardReaderCap?.isSupportSignalTest == true) {//信号检测
            if ((DeviceManager2.getInstance().getRemotePermission()?.parameterConfig ?: false) || ARouter.getInstance()
                    .navigation(Axiom2Service::class.java).getAppType() == 2) {
                findViewById<ArrowItemLayout>(R.id.signal_test).visibility = View.VISIBLE
            } else {
                findViewById<ArrowItemLayout>(R.id.signal_test).visibility = View.GONE
            }
        } else {
            findViewById<ArrowItemLayout>(R.id.signal_test).visibility = View.GONE
        }

        if (cardReaderCap != null && cardReaderCap?.isSupportFindMe == true) {//FindMe 测试
            findViewById<ArrowItemLayout>(R.id.findme_test).visibility = View.VISIBLE
        } else {
            findViewById<ArrowItemLayout>(R.id.findme_test).visibility = View.GONE
        }
        // When offline, the overlay is shown. setOnClickListener makes it clickable, so it
        // consumes taps meant for the rows beneath.
        if (onlineStatus == true) {
            findViewById<View>(R.id.view_conver).visibility = View.GONE
        } else {
            findViewById<View>(R.id.view_conver).visibility = View.VISIBLE
            findViewById<View>(R.id.view_conver).setOnClickListener(null)
        }
        }

    /**
     * Name and serial only overwrite the text when non-empty, so earlier text survives empty
     * updates. The icon comes from the model via ExtDeviceModelEnum and falls back to the generic
     * card reader image. This step also sets extDeviceModel.
     */
    fun refreshHeader() {
        if (!deviceName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_name).text = deviceName
        }

        if (!seq.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_seq).text = getString(StringResourceIds.scan_device_serial_no) + seq
        }

        // 更新图标
        extDeviceModel = ExtDeviceModelEnum.getByModel(model)
        findViewById<ImageView>(R.id.iv_photo).setImageResource(
            extDeviceModel?.smallImg ?: ExtDevType.CardReader.smallImgResId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_reader_setting_axiom2_component)
        model = intent.getStringExtra("model_key")
        intent.getIntExtra("flag_key", 1)
        // Defaults to -1 when the extra is missing.
        signalStrength = intent.getIntExtra("signal_strength", -1)

        // Defaults to 0 when the extra is missing.
        cardReaderId = intent.getIntExtra("card_reader_id", 0)
        deviceName = intent.getStringExtra("dev_name_key")
        seq = intent.getStringExtra("seq_key")
        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        onlineStatus = intent.getBooleanExtra("online_status_key", true)

        presenter = CardReaderSettingPresenter(this, this)
        // UI初始化
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.hc_settings)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        // Without parameter permission the name loses its edit affordance and the delete button is
        // hidden.
        if (parameterConfig) {
            findViewById<TextView>(R.id.tv_name).setOnClickListener { onDeviceNameClick(it) }
            findViewById<Button>(R.id.btn_del).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_del).setOnClickListener { onDeleteClick(it) }
        } else {
            findViewById<TextView>(R.id.tv_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            findViewById<Button>(R.id.btn_del).visibility = View.GONE
        }

        findViewById<ArrowItemLayout>(R.id.sub_system_item)?.setOnClickListener { onSubSystemClick(it) }
        findViewById<ArrowItemLayout>(R.id.operate_mode_item)?.setOnClickListener {
            onOperationModeClick(it)
        }
        findViewById<SwitchItemLayout>(R.id.card_reader_buzzer_item).setOnSwitchListener { layout, isChecked -> onBuzzerChanged(layout, isChecked) }
        findViewById<ArrowItemLayout>(R.id.signal_test).setOnClickListener { openSignalTest(it) }
        findViewById<ArrowItemLayout>(R.id.findme_test).setOnClickListener { openFindMeTest(it) }
        findViewById<ArrowItemLayout>(R.id.heart_item).setOnClickListener { onHeartBeatClick(it) }
        findViewById<ArrowItemLayout>(R.id.locked_time_item).setOnClickListener { onLockedTimeClick(it) }
        findViewById<ArrowItemLayout>(R.id.most_tries_times_item).setOnClickListener {
            onMaxTryTimesClick(
                it
            )
        }
        findViewById<SwitchItemLayout>(R.id.fault_indicator).setOnSwitchListener{layout, isChecked -> onFaultIndicatorChanged(layout,isChecked) }
        findViewById<TextView>(R.id.tv_unlock).setOnClickListener { onUnlockClick(it) }

        // Must run before the user guide check, because it sets extDeviceModel.
        refreshHeader()
        // 更新用户手册相关
        if (!extDeviceModel?.userGuide.isNullOrEmpty()) {
            findViewById<TextView>(R.id.user_guide).visibility = View.VISIBLE
            findViewById<TextView>(R.id.user_guide).setOnClickListener { onUserGuideClick(it) }
        }
        // 发送网络请求
        if (presenter != null && cardReaderId != -1 && presenter!!.deviceId != null) {
            // Requests are sent only when the id is not -1 and the presenter has a device id. The
            // capability request is skipped when the presenter already holds it. Observable.merge
            // delivers each response as it arrives, in no fixed order, to ConfigResponseCallback
            // along with cardReaderId.
            presenter!!.view.showWaitingDialog()
            val request = ArrayList<Observable<*>>()
            request.add(Axiom2HttpUtil.getAllCardReaderConfig(presenter!!.deviceId))
            if (presenter!!.cardReaderCapResp == null) {
                request.add(Axiom2HttpUtil.getCardReaderCap(presenter!!.deviceId))
            }
            request.add(Axiom2HttpUtil.getModuleLockConfig(presenter!!.deviceId))
            val requestObservable = Observable.merge(request)
            presenter!!.subscribeOnMainThread(requestObservable, ConfigResponseCallback(cardReaderId, presenter!!, presenter!!.view))
        }
    }

    /**
     * The dialog and its callback are created once, so a blank-input retry reopens with the name
     * captured on that first call.
     */
    fun showNameDialog(name: String?) {
        if (deviceNameDialog == null) {
            val callback = object : InputDialog.InputCallback {
                override fun onConfirm(text: String?) {
                    if (text.isNullOrBlank()) {
                        showToast(StringResourceIds.kErrorDeviceNameNull)
                        showNameInput(name)
                    } else {
                        presenter?.run {
                            // Returning here leaves onConfirm without submitting when no card
                            // reader is loaded.
                            if (cardReader == null) return
                            val info = buildCardReaderInfo().apply {
                                cardReader?.name = text
                            }
                            presenter?.submitCardReaderConfig(
                                info.cardReader?.id!!,
                                info,
                                1
                            )
                        }
                    }
                }

                override fun cancel() {}
            }
            deviceNameDialog = InputDialog(this, callback).apply {
                dialog.setTitle(StringResourceIds.ax2_device_name)
                // The maximum length comes from the capability's name.max, defaulting to 32. It is
                // fixed when the dialog is first created.
                setMaxLength(cardReaderCap?.name?.max ?: 32)
                setNegativeText(StringResourceIds.hc_public_cancel)
                setPositiveText(StringResourceIds.hc_public_ok)
                setHint(StringResourceIds.hint_input_name)
                create()
            }
        }
        deviceNameDialog!!.show(name)
    }


    companion object {
        /**
         * Writes the extras that onCreate reads. The abnormal extras are added only when non-null,
         * so onCreate then falls back to false and null.
         */
        fun start(cardReaderId: Int?, context: Context, model: String?, devName: String?, seq: String?, flag: Int = 1, signalStrength:Int? = -1, onlineStatus:Boolean = true,abnormal:Boolean? = null, abnormalReason: String? = null) {
            val intent = Intent(context, CardReaderSettingActivity::class.java)
            intent.putExtra("model_key", model)
            intent.putExtra("card_reader_id", cardReaderId)
            intent.putExtra("flag_key", flag)
            intent.putExtra("signal_strength", signalStrength)
            intent.putExtra("dev_name_key", devName)
            intent.putExtra("seq_key", seq)
            intent.putExtra("online_status_key", onlineStatus)
            if (abnormal != null) {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
            }
            if (abnormalReason != null) {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
            }
            context.startActivity(intent)
        }
    }
}
