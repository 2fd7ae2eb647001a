/*
 * Shows and edits the settings of one keypad of an alarm host. onCreate reads the launch extras
 * written by start, creates the presenter and attaches a listener to each row. When a device id
 * and keypad id are present, it also requests the keypad config, the keypad capability and the
 * module-lock config in one merged call. showKeypadInfo stores the keypad info, capability and
 * module lock in fields, then bindHeader and bindSwitchItems show only the rows the capability
 * declares and fill them with current values. Most edits build a request with
 * presenter.createKeypadReq(), change one field and pass it with a numeric code to
 * CommonHelpers.updateKeypadSetting; lock edits go through presenter.updateModuleLock and
 * unlocking through Axiom2HttpUtil.unlockModule. Listeners read keypadInfo, keypadCap and
 * moduleLock, so they act on whatever showKeypadInfo last stored.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.ArmDisarmAuthEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.TestDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.LockModuleTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.LockStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.util.AlarmTimePickerBuilder
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.view.VolumeItemLayout
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.OperationModeSelectDialog

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_key_pad_setting_axiom2_component.*

import org.greenrobot.eventbus.EventBus

import unnamed.AreaPictureCache
import unnamed.ArmDisarmSelectListener
import unnamed.CloudLoginManager
import unnamed.CommonHelpers
import unnamed.DeviceInfoLoadListener
import unnamed.HeartBeatSelectListener2
import unnamed.InputDialog
import unnamed.ListPickerDialog
import unnamed.OnTimeSelectListener
import unnamed.OperationModeListener
import unnamed.PickerConfig
import unnamed.R
import unnamed.SubSystemSelectListener
import unnamed.UnlockResultListener

/**
 * Keypad settings screen.
 */
internal class KeyPadSettingActivity : BaseActivity(),
    KeyPadSettingContract.KeyPadSettingView {


    /**
     * Built on the first ordinary delete and reused after that; the upgrade-failed path builds a
     * new dialog on each click.
     */
    private var deleteDialog : AlertDialog? = null

    /**
     * Created in onCreate; listeners reach it through presenter?. and do nothing while it is null.
     */
    var presenter : KeyPadSettingPresenter? = null

    /**
     * Max-tries picker, built on the first click with the fixed options 3, 4 and 5.
     */
    private var checkTimeDialog : ListPickerDialog<String>? = null

    /**
     * Lock-time picker, cached after the first build; its range and first selection are set only
     * while it is being built, so later changes to moduleLock do not move the preselection.
     */
    private var lockTimeDialog : ListPickerDialog<String>? = null

    /**
     * Kept as a field because the lock-time select listener calls back into it to turn picker
     * indexes into minutes and seconds.
     */
    private var alarmTimePickerBuilder: AlarmTimePickerBuilder? = null

    /**
     * Read from isapiDataCache when the lock-time picker is first built, and gives the lockedTime
     * min and max.
     */
    private var moduleLockCap : ModuleLockCapResp? = null

    /**
     * Last keypad info stored by showKeypadInfo; dialogs read the current name, phone, company,
     * LED times, operation mode and wake-up time from it.
     */
    private var keypadInfo : KeypadInfo? = null

    /**
     * Capability of this keypad: a non-null field here is what lets bindSwitchItems show the
     * matching row, and its min and max values bound the pickers and input lengths.
     */
    private var keypadCap : KeypadCapResp.KeypadCap? = null

    /**
     * Module-lock state stored by showKeypadInfo; when it is null, bindSwitchItems hides the lock
     * time, max tries and unlock rows.
     */
    private var moduleLock : ModuleLockResp.ModuleLock? = null

    private var nameInputDialog : InputDialog? = null

    /**
     * Model string from the launch intent; bindHeader maps it to deviceModel.
     */
    private var model : String? = null

    private var subSystemDialog : MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null

    private var heartBeatDialog : ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    /**
     * Read with -1 as the default and passed unchanged to the signal test screen.
     */
    private var signalStrength : Int? = null

    /**
     * Header name, taken first from the intent and then replaced by the keypad name in
     * showKeypadInfo.
     */
    private var devName : String? = null

    /**
     * Serial number shown in the header; it comes from the same two sources as devName.
     */
    private var seq : String? = null

    /**
     * Set by bindHeader; when fromModel returns null, the generic wired keypad image is used and
     * the user guide stays hidden.
     */
    private var deviceModel : ExtDeviceModelEnum? = null

    /**
     * When false, view_conver is laid over the settings and the unlock row stays hidden.
     */
    private var onlineStatus = true

    private var armDisarmDialog : ActionSheetListDialog<ActionSheetListDialog.ItemInfo>?=null

    /**
     * Filled from keypadCap options only when armDisarmDialog is first built.
     */
    val armDisarmItems = ArrayList<ActionSheetListDialog.ItemInfo>()

    private var companyNameDialog : InputDialog? = null

    private var phoneDialog : InputDialog? =null

    private var wakeUpDialog : ListPickerDialog<String>? =null

    /**
     * Filled from keypadCap operation-mode options only when operationModeDialog is first built.
     */
    private val operationModeItems = ArrayList<OperationModeSelectDialog.OperationModeItem>()

    private var operationModeDialog: OperationModeSelectDialog? = null

    /**
     * Read with a default of false in onCreate; together with abnormalReason it decides which
     * delete confirmation is shown.
     */
    private var abnormal: Boolean? = null

    private var abnormalReason: String? = null

    /**
     * Alarm host capability from the shared cache; its partitionNum decides whether the subsystem
     * summary reads as all partitions.
     */
    private var alarmHostCap: AlarmHostCap? = null

    /**
     * Request code for the LED time screen, matched again in onActivityResult.
     */
    private val timeRequestCode = 101

    /**
     * Items for the linkage subsystem dialog; bindSwitchItems clears and refills this same list
     * object on every bind.
     */
    private val subSystemItems: MutableList<MultiSelectDialog.ItemInfo> = ArrayList()

    /**
     * -1 means no keypad id was passed, and in that case the initial load is skipped.
     */
    private var keypadId = -1

    /**
     * Only the value 2 makes exitPage return to the main screen; onCreate overwrites this field
     * with the intent value, which defaults to 1.
     */
    private var flag = 2

    /**
     * Filled from the keypadCap.heartBeatInterval options when heartBeatDialog is first built.
     */
    val heartBeatItems = ArrayList<ActionSheetListDialog.ItemInfo>()

    /**
     * 是否显示参数配置项，
     */
    private val paramConfigEnabled =
        ((CloudLoginManager.getInstance().getRemotePermission()?.parameterConfig) ?: true)

    /**
     * Runs at construction, before onCreate, so the cached host capability is already there for
     * the first bind.
     */
    init {
        alarmHostCap =
                AreaPictureCache.isapiDataCache.get(AlarmHostCap::class.java.name) as AlarmHostCap?
    }

    companion object {

        /**
         * Packs the arguments into extras that onCreate reads back. abnormal and abnormalReason
         * are written only when non-null, so onCreate then reads false and null. flag defaults to
         * 1 here, which makes exitPage simply finish.
         */
        fun start(keypadId: Int?, context: Context, model: String?, devName: String?, seq: String?,
                  flag: Int = 1, signalStrength: Int? = -1, onlineStatus: Boolean = true,
                  abnormal: Boolean? = null, abnormalReason: String? = null) {

            val intent = Intent(context, KeyPadSettingActivity::class.java)
            intent.putExtra("keypad_id_key", keypadId)
            intent.putExtra("flag_key", flag)
            intent.putExtra("model_key", model)
            intent.putExtra("signal_strength", signalStrength)
            intent.putExtra("dev_name_key", devName)
            intent.putExtra("seq_key", seq)
            intent.putExtra("online_status_key", onlineStatus)
            abnormal?.let {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
            }
            abnormalReason?.let {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_key_pad_setting_axiom2_component)
        // All extras are read before the presenter exists and before any listener can run.
        keypadId = intent.getIntExtra("keypad_id_key", -1)
        flag = intent.getIntExtra("flag_key", 1)
        model = intent.getStringExtra("model_key")
        signalStrength = intent.getIntExtra("signal_strength", -1)
        devName = intent.getStringExtra("dev_name_key")
        seq = intent.getStringExtra("seq_key")
        onlineStatus = intent.getBooleanExtra("online_status_key", true)
        // A missing abnormal extra reads as false.
        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")

        // Must exist before the load at the end of onCreate, which reads mDeviceId from it.
        presenter = KeyPadSettingPresenter(this, this)

        title_bar.setTitle(R.string.hc_settings)
        title_bar.addBackButton {
            exitPage()
        }
        // paramConfigEnabled is true when no remote permission is set and otherwise follows
        // parameterConfig. When it is false, renaming and deleting are unavailable and
        // showKeypadInfo never calls bindSwitchItems.
        if(paramConfigEnabled) {
            tv_name.setOnClickListener {
                showNameDialog(keypadInfo?.keypad?.name)
            }
            btn_del.setVisibility(View.VISIBLE)
            btn_del.setOnClickListener {
                // A device whose abnormal reason is upgrade failure gets its own warning; here
                // deletion sits on the negative button, and the cancel button comes from
                // showPositiveDialog.
                if(abnormal == true && abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason){
                    val alterBulid = AlertDialog.Builder(this).setMessage(R.string.ax2_abnormal_device_delete_alert)
                            .setNegativeButton(R.string.delete){_,_ ->
                                presenter?.delete()
                            }
                    CommonHelpers.showPositiveDialog(alterBulid, R.string.hc_public_cancel,null)
                }else{
                    // Built on the first click and reused on later ones.
                    if (deleteDialog == null) {
                        deleteDialog = AlertDialog.Builder(this).setMessage(R.string.is_to_delete)
                                .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                                    presenter?.delete()
                                }
                                .setNegativeButton(R.string.hc_public_cancel, null)
                                .create()
                    }
                    deleteDialog?.show()
                }
            }
        }else{
            // Removes the compound drawables from the name view; no click listener is attached to
            // it in this branch.
            tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            btn_del.setVisibility(View.GONE)
        }

        // The dialog is built over subSystemItems on the first click, and its confirm button goes
        // to SubSystemSelectListener.
        sub_system_item?.setOnClickListener {
            if (subSystemDialog == null) {
                subSystemDialog = MultiSelectDialog(this, subSystemItems)
                subSystemDialog?.setTitleText(getString(R.string.axiom_LinkageSubSys))
                subSystemDialog?.setOnConfirmListener(SubSystemSelectListener(this))
            }
            subSystemDialog?.show()
        }

        // The switch rows share one pattern: copy the loaded keypad into a request with
        // createKeypadReq, change one field, and send it with a numeric code. This handler and
        // several others send nothing while mKeypadInfo is still null.
        keypad_buzzer_item.setOnSwitchListener { _, isChecked ->

            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.buzzerEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 2)
                }
            }
        }

        arm_key_item.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.armByKeyEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 5)
                }
            }
        }

        // The handler ignores isChecked and flips the stored enabled flag of the first period
        // instead. The switch was set to !enabled in updateLedTime, so the two stay in step. The
        // request gets a new SetLEDCFG holding copied period entries. If the loaded list is null or
        // empty, an empty list is sent.
        bg_led_item.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                val tmpKeypadInfo = createKeypadReq()
                tmpKeypadInfo.keypad?.setLEDCFG = KeypadInfo.SetLEDCFG()
                tmpKeypadInfo.keypad?.setLEDCFG?.timeCFGList = ArrayList()
                if (mKeypadInfo?.keypad?.setLEDCFG?.timeCFGList.isNullOrEmpty().not()) {
                    val copyList = mKeypadInfo?.keypad?.setLEDCFG?.timeCFGList?.map { it.copy() }
                    tmpKeypadInfo.keypad?.setLEDCFG?.timeCFGList?.addAll(copyList!!)
                    // Only index 0 is changed; later periods are sent as copied from the loaded
                    // list.
                    val timeCFGItem = tmpKeypadInfo.keypad?.setLEDCFG?.timeCFGList!![0]
                    // An unset 00:00-00:00 period defaults to 08:00-20:00
                    if (true != timeCFGItem.timeSegment?.enabled
                            && "00:00" == timeCFGItem.timeSegment?.beginTime
                            && "00:00" == timeCFGItem.timeSegment?.endTime) {
                        timeCFGItem.timeSegment?.beginTime = "08:00"
                        timeCFGItem.timeSegment?.endTime = "20:00"
                    }
                    // Example: a disabled 00:00-00:00 period is sent as an enabled 08:00-20:00
                    // period.
                    timeCFGItem.timeSegment?.enabled = timeCFGItem.timeSegment?.enabled != true

                }
                CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 6)
            }

        }

        // Passes the first period's begin and end times as extras; with no periods, the next
        // screen gets neither. Its result comes back through onActivityResult with
        // timeRequestCode.
        led_time_item.setOnClickListener {
            val intent = Intent(this, KeypadTimeSettingActivity::class.java)
            if (keypadInfo?.keypad?.setLEDCFG?.timeCFGList.isNullOrEmpty().not()) {
                val timeSegment = keypadInfo?.keypad?.setLEDCFG?.timeCFGList?.get(0)?.timeSegment
                intent.putExtra("key_start_time", timeSegment?.beginTime)
                intent.putExtra("key_end_time", timeSegment?.endTime)
            }
            startActivityForResult(intent, timeRequestCode)
        }

        locked_time_item.setOnClickListener {
            if (null == lockTimeDialog) {
                // The capability is read from the cache here, at first build; the defaults 5 and
                // 1800 apply whenever any part of it is missing.
                moduleLockCap = AreaPictureCache.isapiDataCache.get(ModuleLockCapResp::class.java.name) as ModuleLockCapResp?
                alarmTimePickerBuilder = AlarmTimePickerBuilder().run {
                    setContext(this@KeyPadSettingActivity)
                    // setRange takes the maximum first, then the minimum.
                    val maxLimit = moduleLockCap?.moduleLockCap?.lockedTime?.max ?: 1800
                    val minLimit = moduleLockCap?.moduleLockCap?.lockedTime?.min ?: 5
                    setRange(maxLimit, minLimit)
                    setCyclic(false)
                    pickerConfig?.optionsSelectListener = OnTimeSelectListener { option1, option2, _, _ ->
                        val setModuleLock = moduleLock!!.copy()
                        // Stores total seconds: getMinute turns the first index into minutes,
                        // which are multiplied by 60, and getSecond adds the second column.
                        setModuleLock.lockedTime = alarmTimePickerBuilder!!.getMinute(option1) * 60 + alarmTimePickerBuilder!!.getSecond(option1, option2)
                        presenter?.updateModuleLock(setModuleLock)
                    }
                    this
                }
                // With no stored lockedTime, the picker preselects minute 1, second 1.
                if (moduleLock?.lockedTime == null) {
                    alarmTimePickerBuilder?.setSelectTime(1, 1)
                } else {
                    // hour holds the whole minutes of lockedTime and min holds the leftover
                    // seconds.
                    val hour = moduleLock?.lockedTime!! / 60
                    val min = moduleLock?.lockedTime!! - hour * 60
                    // When the stored minute equals the first minute of the range, the second is
                    // shifted down by min % 60. Example with min 5: lockedTime 30 gives (0, 25),
                    // while lockedTime 65 gives (1, 5) with no shift.
                    if (hour == (moduleLockCap?.moduleLockCap?.lockedTime?.min
                                    ?: 5) / 60) {
                        alarmTimePickerBuilder?.setSelectTime(hour,
                            min - (moduleLockCap?.moduleLockCap?.lockedTime?.min ?: 5) % 60)
                    } else {
                        alarmTimePickerBuilder?.setSelectTime(hour, min)
                    }
                }
                alarmTimePickerBuilder?.setTitle(getString(R.string.axiom_LockTime))
                // Built once; later clicks reuse this dialog.
                lockTimeDialog = alarmTimePickerBuilder?.build()
            }
            lockTimeDialog?.show()
        }

        most_tries_times_item.setOnClickListener {

            // Read on every click, so the preselection follows the latest moduleLock.
            val maxTryTime = moduleLock?.maxTryTimes

            if (null == checkTimeDialog) {

                val list = ArrayList<String>().apply {
                    var i = 3
                    while (i <= 5) {
                        add(i++.toString())
                    }
                }

                val optionListener = OnTimeSelectListener { option1, _, _, _ ->
                    val setModuleLock = moduleLock?.copy()
                    // Maps the index back to a count: index 0 means 3 tries and index 2 means 5.
                    setModuleLock?.maxTryTimes = option1 + 3
                    presenter?.updateModuleLock(setModuleLock!!)
                }

                checkTimeDialog = ListPickerDialog<String>(PickerConfig(1).apply {
                    context = this@KeyPadSettingActivity
                    optionsSelectListener = optionListener
                    lCancelTxt = getString(R.string.hc_public_cancel)
                    mSubmitTxt = getString(R.string.hc_public_ok)
                    cyclic1 = false
                    cyclic2 = false
                    cyclic3 = false
                }).apply {
                    setPicker(list, null, null)
                }
            }

            // The preselection comes from moduleLock.maxTryTimes, the same field the chosen value
            // is written to. Example: maxTryTimes 4 selects index 1.
            if(maxTryTime == null){
                checkTimeDialog?.setSelectOptions(0)
            }else{
                checkTimeDialog?.setSelectOptions(maxTryTime-3)
            }


            checkTimeDialog?.show()

        }

        tv_unlock.setOnClickListener {

            // Only acts while the lock status equals the lock enum name; in any other state the
            // click does nothing.
            if(moduleLock?.status == LockStatusEnum.lock.name){
                AlertDialog.Builder(this).setMessage(R.string.ax2_unlock_tip)
                        .setNegativeButton(R.string.hc_public_cancel, null)
                        .setPositiveButton(R.string.ax2_unlock) { _, _ ->
                            presenter?.apply {
                                // The request unlocks one module: the keypad's module-lock id,
                                // with the keypad module type.
                                val unlockModuleReq = UnlockModuleReq()
                                unlockModuleReq.operType = "unlock"
                                unlockModuleReq.list = ArrayList()
                                val subModuleInfo = UnlockModuleReq.ModuleInfoItem()
                                subModuleInfo.moduleInfo = UnlockModuleReq.ModuleInfo()
                                subModuleInfo.moduleInfo!!.id = mModuleLock?.id
                                subModuleInfo.moduleInfo!!.type = LockModuleTypeEnum.keypad.name
                                unlockModuleReq.list!!.add(subModuleInfo)
                                // The waiting dialog opens first; UnlockResultListener receives
                                // the result of the call.
                                mView.showWaitingDialog()
                                subscribe(Axiom2HttpUtil.unlockModule(mDeviceId!!, unlockModuleReq), UnlockResultListener(this, mView))
                            }
                        }.create().show()
            }

        }

        heart_item.setOnClickListener {

            if (heartBeatDialog == null) {

                // Each offered interval becomes an item labelled by StringUtils.formatTime, with
                // the raw value as its key. The dialog is built once, so heartBeatItems grows only
                // on the first click.
                keypadCap?.heartBeatInterval?.let {
                    if (null != it.opt) {
                        for (item in it.opt!!) {
                            heartBeatItems.add(ActionSheetListDialog.ItemInfo(StringUtils.formatTime(item), item.toString()))
                        }
                    }
                }
                heartBeatDialog = ActionSheetListDialog(this, heartBeatItems, HeartBeatSelectListener2(this))
            }
            heartBeatDialog?.show()
        }

        alarm_voice.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.alarmVoicePromptEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 11)
                }
            }
        }

        mute_medical.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.muteMedicalAlarmEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 12)
                }
            }
        }

        keypad_withoutpwd.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.armWithoutKeyPasswordEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 13)
                }
            }
        }

        signal_test.setOnClickListener {
            // Sends keypadId, the keyPad test type and the signal strength from the intent to the
            // signal test screen.
            val extendId: Int? = keypadId
            val extendType = TestDevType.keyPad.name
            val signal = signalStrength
            val intent = Intent(this, SignalTestActivity::class.java)
            intent.putExtra("ext_dev_id_key", extendId)
            intent.putExtra("ext_dev_type_key", extendType)
            intent.putExtra("ext_signal_strength", signal)
            startActivity(intent)
        }

        // The find-me test receives the same keyPad type and keypadId, under its own extra keys.
        findme_test.setOnClickListener {
            val extendType = TestDevType.keyPad.name
            val extendId: Int? = keypadId
            val intent = Intent(this, FindMeTestActivity::class.java)
            intent.putExtra("dev_type_key", extendType)
            intent.putExtra("dev_id_key", extendId)
            startActivity(intent)
        }

        fault_indicator.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.faultIndicatorEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 14)
                }
            }
        }

        arm_led.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.armIndicationEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 24)
                }
            }
        }

        active_delay.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                if (null != mKeypadInfo) {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.activeDelayEnabled = isChecked
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 15)
                }
            }
        }

        arm_disarm_config.setOnClickListener {
            if (armDisarmDialog == null) {
                keypadCap?.armAndDisarmAuthorityCfg?.let {
                    if (null != it.opt) {
                        for (item in it.opt!!) {
                            // Options with no matching ArmDisarmAuthEnum are skipped by the
                            // continue in the elvis.
                            armDisarmItems.add(ActionSheetListDialog.ItemInfo(getString(
                                ArmDisarmAuthEnum.findByType(item)?.resId
                                    ?: continue), item.toString()))
                        }
                    }
                }
                armDisarmDialog = ActionSheetListDialog(this, armDisarmItems, ArmDisarmSelectListener(this))
            }
            armDisarmDialog?.show()
        }

        // Unlike the switches above, this handler sends without checking mKeypadInfo.
        alarm_buzzer.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                val tmpKeypadInfo = createKeypadReq()
                tmpKeypadInfo.keypad?.alarmBuzzerEnabled = isChecked
                CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 17)
            }
        }

        button_buzzer.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                val tmpKeypadInfo = createKeypadReq()
                tmpKeypadInfo.keypad?.buttonBuzzerEnabled = isChecked
                CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 18)
            }
        }

        company_name_layout.setOnClickListener {
            showCompanyDialog()
        }
        // The company name and phone rows get numbered titles, 1 and 2, from the same format
        // string.
        company_name_layout.setTitle(getString(R.string.ax2_input_content, "1"))

        company_phone_layout.setOnClickListener {
            showPhoneDialog()
        }
        company_phone_layout.setTitle(getString(R.string.ax2_input_content, "2"))

        operate_mode_item.setOnClickListener {
            if(operationModeDialog == null){
                keypadCap?.operationMode?.let {
                    if (null != it.opt) {
                        for (item in it.opt!!) {
                            // Unknown mode values are skipped in the same way.
                            operationModeItems.add(OperationModeSelectDialog.OperationModeItem(OperationMode.getValue(item) ?: continue))
                        }
                    }
                }
                operationModeDialog = OperationModeSelectDialog(this, operationModeItems, OperationModeListener(this))
            }
            // The selection is refreshed from the current keypad on every open, not only when the
            // dialog is built.
            keypadInfo?.keypad?.operationMode?.let {
                operationModeDialog?.setSelectedMode(it)
            }
            operationModeDialog?.show()
        }

        // The reported value is sent directly as backlightBrightness; the slider's range is set in
        // bindSwitchItems.
        keypad_light.setOnVolumeChangeListener(object : VolumeItemLayout.OnVolumeChangeListener {
            override fun change(result: Int) {
                presenter?.apply {
                    val tmpKeypadInfo = createKeypadReq()
                    tmpKeypadInfo.keypad?.backlightBrightness = result
                    CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 22)
                }
            }

        })

        wake_up_time.setOnClickListener {
            // Built once; the preselection below is applied on every open.
            if(wakeUpDialog == null){
                wakeUpDialog = ListPickerDialog<String>(PickerConfig(1).apply {
                    lCancelTxt = getString(R.string.hc_public_cancel)
                    mSubmitTxt = getString(R.string.hc_public_ok)
                    label = getString(R.string.ax2_keybord_wakeup_time)
                    context = this@KeyPadSettingActivity
                    optionsSelectListener = OnTimeSelectListener { opt1, _, _, _ ->
                        val value = opt1+(keypadCap?.wakeUpTime?.min?:1)
                        presenter?.apply {
                            val tmpKeypadInfo = createKeypadReq()
                            tmpKeypadInfo.keypad?.wakeUpTime = value
                            CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 23)
                        }
                    }
                }).apply {
                    val list = ArrayList<String>()
                    // Options run from min to max inclusive, 1 to 3 by default, each shown as a
                    // number with an s suffix.
                    for (i in (keypadCap?.wakeUpTime?.min ?: 1)..(keypadCap?.wakeUpTime?.max?:3)){
                        list.add("${i}s")
                    }
                    setPicker(list,null,null)
                }
            }
            keypadInfo?.keypad?.wakeUpTime?.let {
                // Preselects the stored value minus min, the reverse of the mapping above.
                wakeUpDialog?.setSelectOptions(it.minus(keypadCap?.wakeUpTime?.min?:1))
            }
            wakeUpDialog?.show()
        }

        chime_indicator.setOnSwitchListener { _, isChecked ->
            presenter?.apply {
                val tmpKeypadInfo = createKeypadReq()
                tmpKeypadInfo.keypad?.chimeIndicationEnabled = isChecked
                CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 25)
            }
        }

        // Must run before the user-guide check, because it is what sets deviceModel.
        bindHeader()

        // The user guide row appears only when the model has a non-empty guide; a click opens it
        // through Axiom2Service.gotoWebActivity.
        if(!deviceModel?.userGuide.isNullOrEmpty()){
            user_guide.visibility = View.VISIBLE
            user_guide.setOnClickListener {
                (ARouter.getInstance()?.navigation(Axiom2Service::class.java) as Axiom2Service).gotoWebActivity(this,deviceModel?.userGuide!!)
            }
        }

        // Loads the keypad config, keypad capability and module-lock config together with
        // Observable.merge, but only with a device id and a real keypadId; DeviceInfoLoadListener
        // is given keypadId.
        presenter?.apply {
            if (null != mDeviceId && keypadId != -1) {
                mView.showWaitingDialog()
                subscribe(Observable.merge(arrayListOf<Observable<*>>(Axiom2HttpUtil.getAllKeypadConfig(mDeviceId!!),
                    Axiom2HttpUtil.getKeypadCap(mDeviceId!!, keypadId),
                    Axiom2HttpUtil.getModuleLockConfig(mDeviceId!!))),
                    DeviceInfoLoadListener(keypadId, this, mView))
            }
        }

    }

    /**
     * Stores the three loaded objects and refreshes the header with the keypad's own name and
     * serial; the switch rows are bound only when parameter configuration is allowed.
     */
    override fun showKeypadInfo(keypadInfo: KeypadInfo?, keypadCap: KeypadCapResp.KeypadCap?, moduleLock: ModuleLockResp.ModuleLock?) {

        this.keypadInfo = keypadInfo
        this.keypadCap = keypadCap
        this.moduleLock = moduleLock
        devName = keypadInfo?.keypad?.name
        seq = keypadInfo?.keypad?.seq
        bindHeader()
        if(paramConfigEnabled) {
            bindSwitchItems()
        }

        // The signal test needs the capability flag and either parameterConfig, which here
        // defaults to false when no permission is set, or appType 2.
        val showSignalStrength = ((CloudLoginManager.getInstance().getRemotePermission()?.parameterConfig
            ?: false) || ARouter.getInstance().navigation(Axiom2Service::class.java).appType == 2)

        if (keypadCap?.isSupportSignalTest == true && showSignalStrength) {
            signal_test.visibility = View.VISIBLE
        } else {
            signal_test.visibility = View.GONE
        }

        // The find-me test needs only the capability flag.
        if (keypadCap?.isSupportFindMe == true) {
            findme_test.visibility = View.VISIBLE
        } else {
            findme_test.visibility = View.GONE
        }

        // When offline, view_conver is shown over the settings and its click listener is set to
        // null.
        if (onlineStatus) {
            view_conver.visibility = View.GONE
        } else {
            view_conver.visibility = View.VISIBLE
            view_conver.setOnClickListener(null)
        }
    }

    /**
     * Handles only RESULT_OK results that carry timeRequestCode, which come from the LED time
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != Activity.RESULT_OK)
            return
        if(requestCode == timeRequestCode){
            val startTime = data?.getStringExtra("key_start_time")
            val endTime = data?.getStringExtra("key_end_time")
            presenter?.apply {
                val tempKeypadInfo = createKeypadReq()
                // The chosen times are also kept on the presenter as mStartTime and mEndTime.
                mStartTime = startTime
                mEndTime = endTime
                tempKeypadInfo.keypad?.setLEDCFG = KeypadInfo.SetLEDCFG()
                tempKeypadInfo.keypad?.setLEDCFG?.timeCFGList = ArrayList()
                // Only the first period's times are replaced, and only by non-empty values; with
                // no loaded list, an empty period list is sent.
                if (null != mKeypadInfo?.keypad?.setLEDCFG?.timeCFGList) {
                    val copyList = mKeypadInfo?.keypad?.setLEDCFG?.timeCFGList?.map { it.copy() }
                    tempKeypadInfo.keypad?.setLEDCFG?.timeCFGList?.addAll(copyList!!)
                    if(!startTime.isNullOrEmpty()) tempKeypadInfo.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment?.beginTime = startTime
                    if(!endTime.isNullOrEmpty()) tempKeypadInfo.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment?.endTime = endTime
                }
                CommonHelpers.updateKeypadSetting(tempKeypadInfo.keypad?.id, this, tempKeypadInfo, 8)
            }
        }
    }

    /**
     * System back goes through exitPage, the same as the title bar back button.
     */
    override fun onBackPressed() {
        exitPage()
    }

    /**
     * Header text is overwritten only with non-empty values, so a missing name or serial keeps
     * whatever text the view already had.
     */
    private fun bindHeader(){

        if(!devName.isNullOrEmpty()) tv_name.text = devName
        if(!seq.isNullOrEmpty()) tv_seq.text = getString(R.string.scan_device_serial_no)+seq
        deviceModel = ExtDeviceModelEnum.fromModel(model)
        iv_photo.setImageResource(deviceModel?.smallImg?: ExtDevType.KeyPad.wiredSmallResId)

    }

    /**
     * Most blocks share one rule: a row appears only when its capability field exists, often also
     * needing the keypad value, and its content comes from keypadInfo. Some blocks only set
     * VISIBLE and never hide their row.
     */
    private fun bindSwitchItems(){

        // Shown only when both the capability and the keypad value are present.
        if(keypadCap?.buzzerEnabled != null && keypadInfo?.keypad?.buzzerEnabled != null){
            keypad_buzzer_item.visibility = View.VISIBLE
            keypad_buzzer_item.setSwitchState(keypadInfo?.keypad?.buzzerEnabled == true)
        }else{
            keypad_buzzer_item.visibility = View.GONE
        }

        // This row only displays state; onCreate attaches no listener to it.
        if(keypadCap?.swipingCardEnabled != null){
            swiping_card_item.visibility = View.VISIBLE
            swiping_card_item.setSwitchState(keypadInfo?.keypad?.swipingCardEnabled == true)
        }else{
            swiping_card_item.visibility = View.GONE
        }

        if(keypadCap?.armByKeyEnabled != null){
            arm_key_item.visibility = View.VISIBLE
            arm_key_item.setSwitchState(keypadInfo?.keypad?.armByKeyEnabled == true)
            // The function-button tip is shown and hidden together with the arm key row.
            tv_function_btn_tip.visibility = View.VISIBLE
        }else{
            arm_key_item.visibility = View.GONE
            tv_function_btn_tip.visibility = View.GONE
        }

        if (keypadCap?.setLEDCFG != null) {
            if (keypadInfo?.keypad?.setLEDCFG?.timeCFGList.isNullOrEmpty()) {
                // With no periods, updateLedTime gets off = true, so the switch is checked and the
                // time row is hidden.
                updateLedTime(true, null, null)
            } else {
                val timeSegment = keypadInfo?.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment
                // Passes the negated enabled flag: an enabled period shows the switch unchecked
                // and the time row visible with its range.
                updateLedTime(!timeSegment?.enabled!!, keypadInfo?.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment?.beginTime, keypadInfo?.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment?.endTime)
            }
        } else {
            // Without the capability the LED switch and the time row are hidden.
            bg_led_item.visibility = View.GONE
            led_time_item.visibility = View.GONE
        }

        if (moduleLock == null) {

            locked_time_item.visibility = View.GONE
            most_tries_times_item.visibility = View.GONE
            rly_lock.visibility = View.GONE

        } else {

            locked_time_item.visibility = View.VISIBLE
            // lockedTime is formatted with StringUtils.formatTime, and maxTryTimes is shown as a
            // plain number.
            locked_time_item.setContent(StringUtils.formatTime(moduleLock?.lockedTime!!))
            most_tries_times_item.visibility = View.VISIBLE
            most_tries_times_item.setContent(moduleLock?.maxTryTimes.toString())
            // The unlock row needs both a locked status and an online keypad.
            if (moduleLock?.status == LockStatusEnum.lock.name && onlineStatus) {
                rly_lock.visibility = View.VISIBLE
            } else {
                rly_lock.visibility = View.GONE
            }

        }

        // The subsystem row exists when the capability has subSystemNo. Items come from the
        // keypad's supported list when there is one, and otherwise from the capability's min..max
        // range.
        keypadCap?.subSystemNo?.let {
            sub_system_item.visibility = View.VISIBLE
            subSystemItems.clear()
            var allSelect = true
            if(null != keypadInfo?.keypad?.supportLinkageSubSystemList){
                if(null != keypadInfo?.keypad?.supportLinkageSubSystemList){
                    for (subSystemNo in keypadInfo?.keypad?.supportLinkageSubSystemList!!){
                        val subSystemNoInt= subSystemNo.toInt()
                        val bindSubSystemNoName  =  CloudLoginManager.getInstance().getSubSystemName(subSystemNoInt)
                            ?: getString(R.string.subsystem_name_format, subSystemNoInt)
                        val  isSel = (keypadInfo?.keypad?.subSystem?.contains(subSystemNoInt)==true)
                        if(isSel){
                            subSystemItems.add(MultiSelectDialog.ItemInfo(bindSubSystemNoName, true,true,false,subSystemNoInt))
                        }else{
                            subSystemItems.add(MultiSelectDialog.ItemInfo(bindSubSystemNoName, false,true,false,subSystemNoInt))
                            allSelect = false
                        }
                    }
                }
                // Bound numbers that are missing from the supported list are added as checked, so
                // they still appear selected.
                if(keypadInfo?.keypad?.subSystem != null){
                    //绑定的分区中存在不支持的数据，
                    for (subSystemNoNum in keypadInfo?.keypad?.subSystem!!){
                        val subSystemNoInt= subSystemNoNum.toInt()
                        if(!subSystemItems.any {
                                it.id == subSystemNoInt
                            }){
                            val bindSubSystemNoName  =  CloudLoginManager.getInstance().getSubSystemName(subSystemNoInt)
                                ?: getString(R.string.subsystem_name_format, subSystemNoInt)
                            subSystemItems.add(MultiSelectDialog.ItemInfo(bindSubSystemNoName, true,true,false,subSystemNoInt))
                        }
                    }
                }

                // Sorting by id puts the appended bound numbers in order; example: supported [1,
                // 3] plus bound [2] gives 1, 3, 2, sorted to 1, 2, 3.
                if(subSystemItems.size > 1){
                    subSystemItems.sortBy { it.id }
                }

            }else{
                // Both bounds default to 0, so with neither bound set the only item listed is 0.
                for (subSystemNo in (keypadCap?.subSystemNo?.min?.toInt() ?: 0)..(keypadCap?.subSystemNo?.max?.toInt() ?: 0)) {

                    val bindSubSystemNoName  =  CloudLoginManager.getInstance().getSubSystemName(subSystemNo)
                        ?: getString(R.string.subsystem_name_format, subSystemNo)
                    val  isSel = (keypadInfo?.keypad?.subSystem?.contains(subSystemNo)==true)
                    if(isSel){
                        subSystemItems.add(MultiSelectDialog.ItemInfo(bindSubSystemNoName, true,true,false,subSystemNo))
                    }else{
                        subSystemItems.add(MultiSelectDialog.ItemInfo(bindSubSystemNoName, false,true,false,subSystemNo))
                        allSelect = false
                    }
                }

            }

            val sb = StringBuilder()

            // The all-partitions text appears only when every item is checked and the count equals
            // the host's partitionNum, for example 4 items all checked with partitionNum 4. With
            // partitionNum missing, the names are joined instead.
            if(allSelect &&
                subSystemItems.size == alarmHostCap?.securityCPCap?.partitionNum?.toInt()){
                sb.append(getString(R.string.axiom_AllPartition))
            }else {
                for (item in subSystemItems) {
                    // The select-all entry is added only after this summary is built, so it never
                    // reaches the text.
                    if (!item.isSelectAll && item.checked) {
                        if (sb.isNotEmpty()) {
                            sb.append(",")
                        }
                        sb.append(item.name)
                    }
                }
            }

            // With more than one item, a select-all entry with id -100 is put first, checked only
            // when all the others are.
            if (subSystemItems.size > 1) {
                if (allSelect) {
                    subSystemItems.add(0, MultiSelectDialog.ItemInfo(getString(R.string.select_all), true, true, true,-100))
                } else {
                    subSystemItems.add(0, MultiSelectDialog.ItemInfo(getString(R.string.select_all), false, true, true,-100))
                }
            }

            // When nothing is checked, the row shows the not-related text.
            if (sb.isEmpty()) {
                sub_system_item.setContent(getString(R.string.axiom_notRelated))
            } else {
                sub_system_item.setContent(sb.toString())
            }

        }?: let {
            sub_system_item.visibility = View.GONE
        }

        keypadCap?.heartBeatInterval?.let {
            heart_item.visibility = View.VISIBLE
            // When the keypad has no interval, the row stays visible with empty content.
            if(null != keypadInfo?.keypad?.heartBeatInterval){
                heart_item.setContent(StringUtils.formatTime(keypadInfo?.keypad?.heartBeatInterval!!))
            }else{
                heart_item.setContent("")
            }
        }?: let {
            heart_item.visibility = View.GONE
        }

        keypadCap?.alarmVoicePromptEnabled?.let {
            alarm_voice.visibility = View.VISIBLE
            alarm_voice.setSwitchState(keypadInfo?.keypad?.alarmVoicePromptEnabled == true)
        }?: let {
            alarm_voice.visibility = View.GONE
        }

        keypadCap?.muteMedicalAlarmEnabled?.let {
            mute_medical.visibility = View.VISIBLE
            mute_medical.setSwitchState(keypadInfo?.keypad?.muteMedicalAlarmEnabled == true)
        }?: let {
            mute_medical.visibility = View.GONE
        }

        // tv_without_pwd is shown only while arming without a key password is switched on.
        keypadCap?.armWithoutKeyPasswordEnabled?.let {
            keypad_withoutpwd.visibility = View.VISIBLE
            tv_keypad_without_pwd.visibility = View.VISIBLE
            keypad_withoutpwd.setSwitchState(keypadInfo?.keypad?.armWithoutKeyPasswordEnabled == true)
            if (keypadInfo?.keypad?.armWithoutKeyPasswordEnabled == true) {
                tv_without_pwd.visibility = View.VISIBLE
            } else {
                tv_without_pwd.visibility = View.GONE
            }
        }?: let {
            keypad_withoutpwd.visibility = View.GONE
            tv_keypad_without_pwd.visibility = View.GONE
        }

        // From here on, each row needs both the capability and the keypad value, and this method
        // only ever makes it visible, never hides it.
        keypadCap?.faultIndicatorEnabled?.let {
            keypadInfo?.keypad?.faultIndicatorEnabled?.let {
                fault_indicator.visibility = View.VISIBLE
                fault_indicator.setSwitchState(keypadInfo?.keypad?.faultIndicatorEnabled!!)
            }
        }
        keypadCap?.armIndicationEnabled?.let {
            keypadInfo?.keypad?.armIndicationEnabled?.let {
                arm_led.visibility = View.VISIBLE
                arm_led.setSwitchState(keypadInfo?.keypad?.armIndicationEnabled!!)
                // ly_arm_led_en is shown only while the arm indication is on.
                ly_arm_led_en.visibility = if(keypadInfo?.keypad?.armIndicationEnabled == true) View.VISIBLE else View.GONE
            }
        }

        keypadCap?.activeDelayEnabled?.let {
            keypadInfo?.keypad?.activeDelayEnabled?.let {
                active_delay.visibility = View.VISIBLE
                active_delay.setSwitchState(keypadInfo?.keypad?.activeDelayEnabled!!)
            }
        }

        if (keypadCap?.armAndDisarmAuthorityCfg != null && keypadInfo?.keypad?.armAndDisarmAuthorityCfg != null) {
            // Simple operation mode hides the arm/disarm authority row, even when it is supported.
            if (keypadInfo?.keypad?.operationMode == OperationMode.SIMPLE_MODE.value) {
                arm_disarm_config.visibility = View.GONE
            } else {
                arm_disarm_config.visibility = View.VISIBLE
                // An unknown authority value leaves the row content unchanged.
                ArmDisarmAuthEnum.findByType(keypadInfo?.keypad?.armAndDisarmAuthorityCfg)?.let {
                    arm_disarm_config.setContent(getString(it.resId))
                }
            }
        } else {
            arm_disarm_config.visibility = View.GONE
        }

        keypadCap?.alarmBuzzerEnabled?.let {
            keypadInfo?.keypad?.alarmBuzzerEnabled?.let {
                alarm_buzzer.visibility = View.VISIBLE
                alarm_buzzer.setSwitchState(keypadInfo?.keypad?.alarmBuzzerEnabled ?: false)
            }
        }

        keypadCap?.buttonBuzzerEnabled?.let {
            keypadInfo?.keypad?.buttonBuzzerEnabled?.let {
                button_buzzer.visibility = View.VISIBLE
                button_buzzer.setSwitchState(keypadInfo?.keypad?.buttonBuzzerEnabled ?: false)
            }
        }
        keypadCap?.company?.let {
            keypadInfo?.keypad?.company?.let {
                company_name_layout.visibility = View.VISIBLE
                company_name_layout.setContent(keypadInfo?.keypad?.company ?: "")
            }
        }
        keypadCap?.phoneNo?.let {
            keypadInfo?.keypad?.phoneNo?.let {

                company_phone_layout.visibility = View.VISIBLE
                company_phone_layout.setContent(keypadInfo?.keypad?.phoneNo ?: "")
            }
        }
        keypadCap?.operationMode?.let {
            keypadInfo?.keypad?.operationMode?.let {
                operate_mode_item.visibility = View.VISIBLE
                keypadInfo?.keypad?.operationMode?.let {
                    OperationMode.getValue(it)?.let {
                        operate_mode_item.setContent(getString(it.resId))
                    }
                }

                // ly_operate_mode_en is shown only in simple mode.
                ly_operate_mode_en.visibility = if(keypadInfo?.keypad?.operationMode == OperationMode.SIMPLE_MODE.value) View.VISIBLE else View.GONE
                }
        }

        keypadCap?.backlightBrightness?.let {
            keypadInfo?.keypad?.backlightBrightness?.let {
                keypad_light.visibility = View.VISIBLE
                ly_keypad_light.visibility = View.VISIBLE
                // The seek bar runs from 0 to max minus min, and minVolume holds the offset;
                // example: min 1 and max 5 give a bar of 0..4.
                val minBrightness = keypadCap?.backlightBrightness?.min ?: 1
                val maxBrightness = keypadCap?.backlightBrightness?.max ?: 2
                keypad_light.minVolume = minBrightness
                keypad_light.seekBar.setMax(maxBrightness - minBrightness)
                keypad_light.setVolume(keypadInfo?.keypad?.backlightBrightness ?: 2)
            }
        }
        keypadCap?.wakeUpTime?.let {

                keypadInfo?.keypad?.wakeUpTime?.let {
                wake_up_time.visibility = View.VISIBLE
                wake_up_time.setContent(StringUtils.formatTime(it))
            }
        }

        keypadCap?.chimeIndicationEnabled?.let {
            keypadInfo?.keypad?.chimeIndicationEnabled?.let {
                chime_indicator.visibility = View.VISIBLE
                chime_indicator.setSwitchState(keypadInfo?.keypad?.chimeIndicationEnabled ?: false)
            }
        }

    }

    /**
     * off sets the switch state directly: true checks the switch and hides the time row. The range
     * text is shown only when both ends are non-empty; example: 08:00 and 20:00 give 08:00-20:00.
     */
    private fun updateLedTime(off: Boolean, startTime: String?, endTime: String?) {
        bg_led_item.visibility = View.VISIBLE
        bg_led_item.setSwitchState(off)
        if (off) {
            led_time_item.visibility = View.GONE
        } else {
            led_time_item.visibility = View.VISIBLE
        }
        if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            led_time_item.setContent("$startTime-$endTime")
        } else {
            led_time_item.setContent("")
        }
    }

    /**
     * The dialog is built once, and its callback keeps the current value from that first call, so
     * a blank entry reopens it with that first name.
     */
    private fun showNameDialog(current: String?) {
        if (null == nameInputDialog) {
            nameInputDialog = InputDialog(this, object : InputDialog.InputCallback {
                override fun onInput(result: String?) {
                    if (result.isNullOrBlank()) {
                        showToast(R.string.kErrorDeviceNameNull)
                        showNameDialog(current)
                        return
                    }
                    presenter?.apply {
                        // The rename is dropped while mKeypadInfo is null.
                        if (null != mKeypadInfo) {
                            val tmpKeypadInfo = createKeypadReq()
                            tmpKeypadInfo.keypad?.name = result
                            CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 1)
                        }
                    }
                }

                override fun cancel() {

                }
            }).apply {
                dialog.setTitle(R.string.ax2_device_name)
                // The length limit comes from the capability's name max, or 32 without it.
                setMaxLength(keypadCap?.name?.max ?: 32)
                setNegativeText(R.string.hc_public_cancel)
                setPositiveText(R.string.hc_public_ok)
                setHint(R.string.hint_input_name)
                build()
            }
        }
        nameInputDialog?.show(current)
    }

    /**
     * Checks length and whitespace before sending phoneNo; each failed check shows a toast and
     * reopens the dialog.
     */
    private fun showPhoneDialog(){
        if (null == phoneDialog) {
            phoneDialog = InputDialog(this, object : InputDialog.InputCallback {
                override fun onInput(result: String?) {
                    // Example with min 1: an empty input fails here.
                    if((result?.length ?:0) < (keypadCap?.phoneNo?.min?:1)){
                        showToast(getString(R.string.name_length_min_limit_format,keypadCap?.phoneNo?.min?:1))
                        showPhoneDialog()
                        return
                    }
                    // A non-empty input of only whitespace, such as two spaces, passes the length
                    // check and fails here.
                    if (result?.trim()?.isEmpty() == true && !result.isNullOrEmpty()) {
                        showToast(R.string.encrypt_password_is_null)
                        showPhoneDialog()
                        return
                    }

                    presenter?.apply {
                        val tmpKeypadInfo = createKeypadReq()
                        tmpKeypadInfo.keypad?.phoneNo = result
                        CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 20)
                    }
                }

                override fun cancel() {

                }
            }).apply {
                setTitleText(getString(R.string.ax2_input_content, "2"))
                // The maximum length falls back to 18.
                setMaxLength(keypadCap?.phoneNo?.max ?: 18)
                setNegativeText(R.string.hc_public_cancel)
                setPositiveText(R.string.hc_public_ok)
                setHint(R.string.axiom_please_input)
                build()
            }
        }
        // Opens prefilled with the current phone number.
        phoneDialog?.show(keypadInfo?.keypad?.phoneNo)
    }


    /**
     * Same checks as the phone dialog, using the company min and max, and sends company with its
     * own code.
     */
    private fun showCompanyDialog(){
        if (null == companyNameDialog) {
            companyNameDialog = InputDialog(this, object : InputDialog.InputCallback {
                override fun onInput(result: String?) {
                    if((result?.length?:0) < (keypadCap?.company?.min?:1)){
                        showToast(getString(R.string.name_length_min_limit_format,keypadCap?.company?.min?:1))
                        showCompanyDialog()
                        return
                    }
                    if (result?.trim()?.isEmpty() == true && !result.isNullOrEmpty()) {
                        showToast(R.string.encrypt_password_is_null)
                        showCompanyDialog()
                        return
                    }
                    presenter?.apply {
                        val tmpKeypadInfo = createKeypadReq()
                        tmpKeypadInfo.keypad?.company = result
                        CommonHelpers.updateKeypadSetting(tmpKeypadInfo.keypad?.id, this, tmpKeypadInfo, 19)
                    }
                }

                override fun cancel() {

                }
            }).apply {
                setTitleText(getString(R.string.ax2_input_content, "1"))
                setMaxLength(keypadCap?.company?.max ?: 18)
                setNegativeText(R.string.hc_public_cancel)
                setPositiveText(R.string.hc_public_ok)
                setHint(R.string.axiom_please_input)
                build()
            }
        }
        companyNameDialog?.show(keypadInfo?.keypad?.company)
    }

    /**
     * Any flag other than 2 just closes the screen.
     */
    private fun exitPage(){

        if(2 != flag){
            finish()
            return
        }

        val extendType = ExtDevType.KeyPad.number

        // useMainTab chooses between posting an event with the keypad type and then opening the
        // main tab, or starting Axiom2MainActivity with CLEAR_TOP and the type as
        // refresh_type_key.
        if(CloudLoginManager.getInstance().useMainTab){
            (CommonHelpers.postEventAndNavigate(extendType, EventBus.getDefault(), Axiom2Service::class.java) as Axiom2Service).gotoMainTab(this, true, false)
        }else{
            val intent = Intent(this,Axiom2MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("refresh_type_key", extendType)
            startActivity(intent)
        }
        // The screen finishes in both branches.
        finish()
    }


}
