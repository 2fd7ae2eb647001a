/*
 * Shows and edits the settings of one siren attached to an alarm panel. The companion's start
 * packs the caller's values into intent extras, and onCreate reads them, wires every row to a
 * handler, then sends one merged RxJava request for the siren config, its capability set and, for
 * some users, the admin permission capability. The results arrive in showSirenInfo, which stores
 * sirenInfo and sirenCap and shows or hides each row depending on whether the capability and the
 * stored value are non-null. Each switch, slider or picker asks the presenter for a config copy,
 * changes one field and calls updateConfig with a per-setting integer code. Dialogs are built
 * lazily on first tap and reused, so their content reflects the state at that moment.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.model.AlarmLinkedEventEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.util.AlarmTimePickerBuilder
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.view.VolumeItemLayout
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import unnamed.OnTimeSelectListener
import unnamed.R
import unnamed.StringResourceIds
import unnamed.ListPickerDialog
import unnamed.DeviceManager2
import unnamed.InputDialog
import unnamed.LinkedEventSelectListener
import unnamed.HeartBeatSelectListener
import unnamed.SubSystemSelectListener2
import unnamed.CommonHelpers
import unnamed.SirenInfoLoadCallback
import unnamed.TestSirenCallback
import unnamed.PickerConfig
import unnamed.AlarmHostStatusManager
import unnamed.AreaPictureCache

/**
 * 警笛设置页面
 */
class SirenSettingActivity : BaseActivity(), SirenSettingContract.View2,
    SwitchItemLayout.OnSwitchListener {
    /**
     * Holds the intent extra keys shared by start and onCreate; both sides must use the same
     * constants or values silently fall back to their defaults.
     */
    companion object {
        private const val INTENT_SIREN_ID = "INTENT_SIREN_ID"
        private const val FLAG_KEY = "flag_key"
        private const val MODEL_KEY = "model_key"
        private const val SIGNAL_STRENGTH = "signal_strength"
        private const val DEVICE_NAME_KEY = "dev_name_key"
        private const val DEVICE_SERIAL_NO_KEY = "seq_key"
        private const val SIREN_COLOR = "siren_color"
        private const val ONLINE_STATUS_KEY = "online_status_key"

        /** 进入页面类型，1-从主页进入 2-其他地方进入（无需刷新）  */
        fun start(
            sirenId: Int?,
            context: Context,
            model: String?,
            deviceName: String?,
            serialNo: String?,
            sirenColor: String?,
            flag: Int = 2,
            signalStrength: Int? = -1,
            onLineStatus: Boolean = true, // 在线状态
            abnormal: Boolean? = null,
            abnormalReason: String?=null,
        ) {
            // Every argument goes into the intent, but the abnormal pair is added only when
            // non-null, so onCreate reads them back as false and null when the caller omitted
            // them. flag defaults to 2 here and in onCreate, which means goBack only finishes.
            val intent = Intent(context, SirenSettingActivity::class.java)
            intent.putExtra(INTENT_SIREN_ID, sirenId)
            intent.putExtra(FLAG_KEY, flag)
            intent.putExtra(MODEL_KEY, model)
            intent.putExtra(SIGNAL_STRENGTH, signalStrength)
            intent.putExtra(DEVICE_NAME_KEY, deviceName)
            intent.putExtra(DEVICE_SERIAL_NO_KEY, serialNo)
            intent.putExtra(SIREN_COLOR, sirenColor)
            intent.putExtra(ONLINE_STATUS_KEY, onLineStatus)
            abnormal?.let {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", it)
            }
            abnormalReason?.let {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", it)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These are copied from the intent in onCreate; deviceName and serialNo are later replaced by
     * the loaded config in showSirenInfo.
     */
    private var sirenId: Int? = null
    private var modelKey: String? = null
    private var deviceName: String? = null
    private var serialNo: String? = null
    private var sirenColor: String? = null
    private var signalStrength: Int? = null
    private var onlineStatus: Boolean = true

    /**
     * Only the value 1 changes goBack, which then asks the main screen to refresh before
     * finishing; any other value just finishes.
     */
    private var flag: Int = 2
    /**
     * Created in onCreate. All network calls go through it, and its own sirenInfo, not this
     * activity's, is what buildConfigInfo copies when a setting is written.
     */
    var presenter: SirenSettingPresenter? = null

    // 权限
    private val permission= DeviceManager2.getInstance().getRemotePermission()
    // 是否可以操控设备参数设置
    private var parameterConfigEnabled = permission?.parameterConfig ?:true

    /**
     * Set only in showSirenInfo and null until the first load finishes; the row-building code
     * treats a null field as unsupported and hides the matching row.
     */
    private var sirenInfo: SirenInfo? = null
    private var alarmHostCap: AlarmHostCap? = null
    private var sirenCap: SirenCapResp? = null
    private var adminPermissionCap: AdminPermissionCapResp? = null

    /**
     * Built on first use in showDeviceNameDialog and reused afterwards.
     */
    private var deviceNameDialog: InputDialog? = null
    /**
     * Compared in onActivityResult; a matching RESULT_OK result carries the new name in an extra
     * and is sent to presenter.modifyName.
     */
    private val deviceNameRequestCode=100

    // 用于联动事件更新
    val linkedEventItems = arrayListOf<MultiSelectDialog.ItemInfo>()
    /**
     * Created on the first tap with linkedEventItems, which showSirenInfo clears and refills in
     * place.
     */
    private  var linkedEventDialog:MultiSelectDialog<MultiSelectDialog.ItemInfo>?=null
    // 子系统选择
    private  var subSystemDialog:MultiSelectDialog<MultiSelectDialog.ItemInfo>?=null
    /**
     * Filled by showSirenInfo; when it holds more than one subsystem, a select-all entry with id
     * -100 is placed at index 0.
     */
    var subSystemItems = mutableListOf<MultiSelectDialog.ItemInfo>()
    //设备模块类型
    private var deviceModel: ExtDeviceModelEnum? = null
    /**
     * Runs during construction, before onCreate, and reads the panel capability set from the
     * in-memory cache keyed by class name. When nothing is cached it stays null and the subsystem
     * summary cannot take the partition-count branch.
     */
    init {
        // 从缓存中获取报警主机的能力集
        alarmHostCap = AreaPictureCache.cache[AlarmHostCap::class.java.name] as AlarmHostCap?
    }

    /**
     * Built on the first tap of the heartbeat row from the capability options and never rebuilt.
     */
    private  var heartBeatDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>?=null

    /**
     * The builder is kept beside the dialog because onAlarmTimePicked needs it to turn picker
     * indexes back into minutes and seconds.
     */
    private  var alarmTimeDialog: ListPickerDialog<String>?=null
    private  var alarmTimeBuilder: AlarmTimePickerBuilder?=null
    /**
     * Built on the first tap; its option list is fixed then, but the selected index is refreshed
     * on every open.
     */
    private var intercomDurationDialog: ListPickerDialog<String>? = null

    /**
     * Reused for the normal delete confirmation and dismissed in onDestroy.
     */
    private var deleteDialog: AlertDialog? = null
    /**
     * Filled once, when heartBeatDialog is first created, from sirenCap.heartBeatInterval.opt.
     */
    val heartBeatItems = arrayListOf<ActionSheetListDialog.ItemInfo>()

    /**
     * Read from the intent; onDeleteClick uses them to pick the warning shown before deleting.
     */
    private var abnormalReason:String?=null
    private var abnormal: Boolean? = null
    /**
     * Order matters here: the extras must be read before the presenter and views use them, and
     * updateViews must run before the user guide block because it sets deviceModel. The load
     * request comes last so its results find every listener already attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_siren_setting_axiom2_component)
        // Missing extras give sirenId 0, signalStrength -1 and online status true.
        sirenId = intent.getIntExtra(INTENT_SIREN_ID, 0)
        flag = intent.getIntExtra(FLAG_KEY, 2)
        modelKey = intent.getStringExtra(MODEL_KEY)
        signalStrength = intent.getIntExtra(SIGNAL_STRENGTH, -1)
        deviceName = intent.getStringExtra(DEVICE_NAME_KEY)
        serialNo = intent.getStringExtra(DEVICE_SERIAL_NO_KEY)
        sirenColor = intent.getStringExtra(SIREN_COLOR)
        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        onlineStatus = intent.getBooleanExtra(ONLINE_STATUS_KEY,true)
        presenter = SirenSettingPresenter(this, this@SirenSettingActivity)
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.hc_settings)
        findViewById<TitleBar>(R.id.title_bar).addBackButton(View.OnClickListener {
            onTitleBackClick(it)
        })
        // Without parameterConfig permission the name is not clickable, the delete button is
        // hidden and the name's trailing drawable is removed; the permission field falls back to
        // true when no permission object exists.
        if(parameterConfigEnabled){
            findViewById<TextView>(R.id.tv_name).setOnClickListener {
                onDeviceNameClick(it)
            }
            findViewById<TextView>(R.id.tv_del).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_del).setOnClickListener {
                onDeleteClick(it)
            }
        }else{
            findViewById<TextView>(R.id.tv_del).visibility = View.GONE
            findViewById<TextView>(R.id.tv_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
        }
        // All switch rows report to this activity's onSwitchChanged, which picks the setting by
        // view id in handleSwitchChanged.
        findViewById<SwitchItemLayout>(R.id.trial_alarm_item).setOnSwitchListener(this@SirenSettingActivity)
        findViewById<ArrowItemLayout>(R.id.heart_item).setOnClickListener {
            onHeartBeatClick(it)
        }
        findViewById<VolumeItemLayout>(R.id.volume_item).setOnVolumeChangeListener { progress ->
            onVolumeChanged(progress)
        }
        findViewById<SwitchItemLayout>(R.id.led_item).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.local_alarm_item).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.arm_disarm_led_item).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.arm_disarm_buzzer_item).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.alarm_volume_item).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.alarm_led_item).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.lid_open_disarm).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.buzzer_indicator).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.chime_indicator).setOnSwitchListener(this)
        findViewById<SwitchItemLayout>(R.id.intercom_service).setOnSwitchListener(this)
        findViewById<ArrowItemLayout>(R.id.intercom_duration).setOnClickListener {
            onIntercomDurationClick(it)
        }
        findViewById<ArrowItemLayout>(R.id.sub_system_item).setOnClickListener {
            onSubSystemClick(it)
        }
        findViewById<ArrowItemLayout>(R.id.alarm_time).setOnClickListener {
            onAlarmTimeClick(it)
        }

        findViewById<ArrowItemLayout>(R.id.volume_test).setOnClickListener {
            onVolumeTestClick(it)
        }
        findViewById<ArrowItemLayout>(R.id.alarm_linked_event).setOnClickListener {
            onAlarmLinkedEventClick(it)
        }
        // Only the volume test row gets its start icon set in code.
        findViewById<ArrowItemLayout>(R.id.volume_test).setDrawableStart(R.drawable.axiom2_status_alarm_volume_n)
        findViewById<ArrowItemLayout>(R.id.signal_test).setOnClickListener {
            onSignalTestClick(it)
        }

        findViewById<ArrowItemLayout>(R.id.findme_test).setOnClickListener {
            onFindMeTestClick(it)
        }
        // At this point no config has loaded, so only the model image and the name and serial from
        // the extras can be shown; the module rows are left alone because sirenInfo is still null.
        updateViews()

        // The model's own guide wins. The default model's guide is used only when the model string
        // matched no known model; a known model without a guide leaves the link hidden or as the
        // layout sets it.
        val userGuideUrl = deviceModel?.getUserGuide()
        val defaultUserGuideUrl = ExtDeviceModelEnum.DS_PS1_B.getUserGuide()
        if (!userGuideUrl.isNullOrEmpty()) {
            findViewById<TextView>(R.id.user_guide).visibility = View.VISIBLE
            findViewById<TextView>(R.id.user_guide).setOnClickListener {
                onUserGuideClick(it)
            }
        } else if (deviceModel == null && !defaultUserGuideUrl.isNullOrEmpty()) {
            findViewById<TextView>(R.id.user_guide).visibility = View.VISIBLE
            findViewById<TextView>(R.id.user_guide).setOnClickListener {
                onDefaultUserGuideClick(it)
            }
        }

        // 加载警笛配置、能力集及管理员权限能力集
        presenter?.let { presenter ->
            val id = sirenId!!
            // Nothing is loaded when the presenter has no device id; otherwise the waiting dialog
            // is shown before the requests start.
            if (presenter.mDeviceId != null) {
                presenter.mView.showWaitingDialog()
                val requestList = ArrayList<Observable<*>>()
                requestList.add(Axiom2HttpUtil.getAllSirenConfig(presenter.mDeviceId))
                requestList.add(Axiom2HttpUtil.getSirenCap(presenter.mDeviceId))
                // The admin permission capability is needed only for app type 1 with a non-admin
                // user. It is taken from the cache first and requested only when still missing, so
                // the merged request holds two or three calls.
                if (ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType() == 1
                    && !DeviceManager2.getInstance().isAdmin
                ) {
                    if (presenter.adminPermissionCap == null) {
                        presenter.adminPermissionCap =
                            AreaPictureCache.cache[AdminPermissionCapResp::class.java.name] as AdminPermissionCapResp?
                    }
                    if (presenter.adminPermissionCap == null) {
                        requestList.add(Axiom2HttpUtil.getAdminUserPermissionCap(presenter.mDeviceId))
                    }
                }
                // merge emits each response as it completes, in whatever order the calls finish;
                // SirenInfoLoadCallback gets the siren id and the presenter to sort them out.
                val observable = Observable.merge(requestList)
                presenter.subscribe(observable, SirenInfoLoadCallback(id, presenter, presenter.mView))
            }
        }
    }

    /**
     * Opens the default model's guide in the app's web page; wired only when the siren's model is
     * unknown.
     */
    private fun onDefaultUserGuideClick(v: View) {
        val axiomService = ARouter.getInstance()
            .navigation(Axiom2Service::class.java)
        axiomService.gotoWebActivity(
            this@SirenSettingActivity,
            ExtDeviceModelEnum.DS_PS1_B.getUserGuide()
        )
    }

    /**
     * Wired only when deviceModel returned a non-empty guide URL, so the non-null assertion holds.
     */
    private fun onUserGuideClick(v: View){
        val axiomService = ARouter.getInstance()
            .navigation(Axiom2Service::class.java)
        axiomService.gotoWebActivity(
            this@SirenSettingActivity,
            deviceModel!!.getUserGuide()
        )
    }

    /**
     * Each option becomes an entry whose label is the formatted duration and whose tag is the raw
     * number as a string. Because the items are built only when the dialog is null, a first tap
     * before the capability loads would keep an empty list; the row is visible only once the
     * capability has a heartbeat range.
     */
    private fun onHeartBeatClick(v: View?) {

        if(heartBeatDialog==null){
            heartBeatItems.clear()
            sirenCap?.heartBeatInterval?.opt?.forEach {
                heartBeatItems.add(
                    ActionSheetListDialog.ItemInfo(
                        StringUtils.formatDuration(it),
                        it.toString()
                    )
                )
            }
            heartBeatDialog=ActionSheetListDialog(this@SirenSettingActivity,heartBeatItems,HeartBeatSelectListener(this@SirenSettingActivity))
        }
        heartBeatDialog?.show()


    }

    /**
     * A siren flagged abnormal because its upgrade failed gets a stronger warning whose delete
     * action sits on the negative button, with cancel passed to the helper as the positive one.
     * Every other case uses the reusable OK/cancel confirmation. Both paths end in
     * presenter.delete.
     */
    private fun onDeleteClick(v: View?) {
        if (abnormal==true &&
            abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.getReason()){
            CommonHelpers.showPositiveDialog(
                AlertDialog.Builder(this)
                    .setMessage(StringResourceIds.ax2_abnormal_device_delete_alert)
                    .setNegativeButton(StringResourceIds.delete){ dialog, which ->
                        onAbnormalDeleteConfirm(dialog, which)
                    },
                StringResourceIds.hc_public_cancel,
                null
            )
        }else {
            if(deleteDialog==null){
                deleteDialog = AlertDialog.Builder(this@SirenSettingActivity)
                    .setMessage(StringResourceIds.is_to_delete)
                    .setPositiveButton(StringResourceIds.hc_public_ok) { dialog: DialogInterface, which: Int ->
                        onDeleteDialogConfirm(dialog, which)
                    }
                    .setNegativeButton(StringResourceIds.hc_public_cancel, null)
                    .create()
            }
            deleteDialog?.show()
        }

    }

    /**
     * The dialog and button arguments are ignored; confirming just asks the presenter to delete
     * the siren.
     */
    private fun onDeleteDialogConfirm(dialog: DialogInterface, which: Int) {
        presenter?.delete()
    }

    /**
     * Same outcome as the normal confirmation; only the warning text before it differs.
     */
    private fun onAbnormalDeleteConfirm(dialog: DialogInterface, which: Int) {
        presenter?.delete()
    }

    /**
     * The test screen receives the device type as "siren" and the siren id from the intent.
     */
    private fun onFindMeTestClick(v: View?) {
        val curIntent=Intent(this@SirenSettingActivity,FindMeTestActivity::class.java)
        curIntent.putExtra("dev_type_key","siren")
        curIntent.putExtra("dev_id_key",sirenId)
        startActivity(curIntent)
    }

    /**
     * Passes the signal strength from the intent, which is -1 when the caller gave none.
     */
    private fun onSignalTestClick(v: View?) {
        val curIntent=Intent(this@SirenSettingActivity,SignalTestActivity::class.java)
        curIntent.putExtra("ext_dev_id_key",sirenId)
        curIntent.putExtra("ext_dev_type_key","siren")
        curIntent.putExtra("ext_signal_strength",signalStrength)
        startActivity(curIntent)
    }


    /**
     * The title and confirm listener are set only once; later taps show the same dialog.
     */
    private fun onAlarmLinkedEventClick(view: View) {
        if(linkedEventDialog==null){
            linkedEventDialog=MultiSelectDialog<MultiSelectDialog.ItemInfo>(this,linkedEventItems)
            linkedEventDialog?.setTitleText(getString(StringResourceIds.ax2_alarm_event))
            linkedEventDialog?.setOnConfirmListener(LinkedEventSelectListener(this))
        }
        linkedEventDialog?.show()
    }

    /**
     * 音量测试
     */
    private fun onVolumeTestClick(view: View){
        // Does nothing until the presenter has loaded the siren. Otherwise it sends a siren test
        // with operation "start" for the loaded id, shows the waiting dialog and hands the result
        // to TestSirenCallback.
        presenter?.let {
            if (it.sirenInfo != null) {
                val req = TestSirenCtrlReq()
                req.sirenCtrl = TestSirenCtrlReq.SirenCtrl()
                req.sirenCtrl?.operation = "start"
                it.mView.showWaitingDialog()
                val observable = Axiom2HttpUtil.testWirelessSiren(
                    it.mDeviceId,
                    it.sirenInfo?.id!!,
                    req
                )
                it.subscribe(observable,TestSirenCallback(it,it.mView))
            }
        }
    }

    /**
     * Every branch follows one pattern: skip when the presenter has no sirenInfo yet, copy the
     * current config with buildConfigInfo, change one field to the new switch state and call
     * updateConfig with the siren id, the copy and an integer code distinct to that setting. An id
     * that matches no branch does nothing.
     */
    private fun handleSwitchChanged(v: SwitchItemLayout?, curState: Boolean) {
        val p = presenter
        when (v?.id) {
            // The id sent comes from the built copy; the later branches for lid-open disarm and
            // the indicators read it from the presenter's sirenInfo instead.
            R.id.led_item -> p?.let {
                if (it.sirenInfo != null) {
                    val sirenInfo = it.buildConfigInfo()
                    sirenInfo.Siren.LEDEnabled = curState
                    it.updateConfig(
                        sirenInfo.Siren.id,
                        sirenInfo,
                        2
                    )
                }
            }

            R.id.local_alarm_item -> p?.let {
                if (it.sirenInfo != null) {
                    val sirenInfo = it.buildConfigInfo()
                    sirenInfo.Siren.tamperEnabled = curState
                    it.updateConfig(
                        sirenInfo.Siren.id,
                        sirenInfo,
                        4
                    )
                }
            }

            // A fresh IndicatorCfg replaces the copied one, so only the toggled LED flag is set on
            // it and the buzzer flag keeps whatever IndicatorCfg starts with.
            R.id.arm_disarm_led_item -> p?.let {
                if (it.sirenInfo != null) {
                    val sirenInfo = it.buildConfigInfo()
                    sirenInfo.Siren.ArmAndDisarmIndicatorCfg = SirenInfo.IndicatorCfg()
                    sirenInfo.Siren.ArmAndDisarmIndicatorCfg.LEDEnabled = curState
                    it.updateConfig(
                        sirenInfo.Siren.id,
                        sirenInfo,
                        5
                    )
                }
            }

            // As with the LED branch, the indicator config is rebuilt with only the buzzer flag
            // set.
            R.id.arm_disarm_buzzer_item -> p?.let {
                if (it.sirenInfo != null) {
                    val sirenInfo = it.buildConfigInfo()
                    sirenInfo.Siren.ArmAndDisarmIndicatorCfg = SirenInfo.IndicatorCfg()
                    sirenInfo.Siren.ArmAndDisarmIndicatorCfg.buzzerEnabled = curState
                    it.updateConfig(
                        sirenInfo.Siren.id,
                        sirenInfo,
                        6
                    )
                }
            }

            R.id.alarm_volume_item -> p?.let {
                if (it.sirenInfo != null) {
                    val sirenInfo = it.buildConfigInfo()
                    sirenInfo.Siren.buzzEnabled = curState
                    it.updateConfig(
                        sirenInfo.Siren.id,
                        sirenInfo,
                        15
                    )

                }
            }

            R.id.alarm_led_item -> p?.let {
                if (it.sirenInfo != null) {
                    val sirenInfo = it.buildConfigInfo()
                    sirenInfo.Siren.alarmStrobeFlashEnabled = curState
                    it.updateConfig(
                        sirenInfo.Siren.id,
                        sirenInfo,
                        10
                    )
                }
            }

            R.id.trial_alarm_item -> p?.let {
                if (it.sirenInfo != null) {
                    val sirenInfo = it.buildConfigInfo()
                    sirenInfo.Siren.tryAlarmEnabled = curState
                    it.updateConfig(
                        sirenInfo.Siren.id,
                        sirenInfo,
                        13
                    )
                }
            }

            // Lid-open disarm is shown only while buzzEnabled is true, so this write normally
            // happens with the buzzer on.
            R.id.lid_open_disarm -> {
                p?.let {
                    if (it.sirenInfo != null) {
                        val info = it.buildConfigInfo()
                        info.Siren.disarmTamperEnabled = curState
                        it.updateConfig(
                            it.sirenInfo?.id!!,
                            info,
                            19
                        )
                    }
                }
            }

            // Turning intercom on or off changes intercom_duration's visibility only after the
            // next showSirenInfo.
            R.id.intercom_service -> {
                p?.let {
                    if(it.sirenInfo!=null){
                        val info=it.buildConfigInfo()
                        info.Siren.intercomEnabled=curState
                        it.updateConfig(it.sirenInfo?.id!!,info,22)
                    }
                }
            }
            R.id.chime_indicator -> {
                p?.let {
                    if(it.sirenInfo!=null){
                        val info=it.buildConfigInfo()
                        info.Siren.chimeIndicationEnabled=curState
                        it.updateConfig(it.sirenInfo?.id!!,info,21)
                    }
                }
            }

            R.id.buzzer_indicator -> {
                p?.let {
                    if(it.sirenInfo!=null){
                        val info=it.buildConfigInfo()
                        info.Siren.buzzerIndicationEnabled=curState
                        it.updateConfig(it.sirenInfo?.id!!,info,20)
                    }
                }
            }


        }
    }

    /**
     * 调节音量
     * @param progress 音量值
     */
    private fun onVolumeChanged(progress: Int) {
        // The slider's progress is written to volume as it arrives; any offset by minVolume is up
        // to VolumeItemLayout. Ignored until the presenter has loaded the siren.
        presenter?.let {
            if (it.sirenInfo != null) {
                val sirenInfo = it.buildConfigInfo()
                sirenInfo.Siren.volume = progress
                it.updateConfig(
                    sirenInfo.Siren.id,
                    sirenInfo,
                    11
                )

            }
        }
    }

    /**
     * 设置智能联动的子系统
     * @param view View?
     */
    private fun onSubSystemClick(view: View?) {
        // Built once with subSystemItems; its confirm listener is SubSystemSelectListener2.
        if(subSystemDialog==null){
            subSystemDialog =MultiSelectDialog<MultiSelectDialog.ItemInfo>(this,subSystemItems)
            subSystemDialog?.setTitleText(getString(StringResourceIds.axiom_LinkageSubSys))
            subSystemDialog?.setOnConfirmListener(SubSystemSelectListener2(this))
        }
        subSystemDialog?.show()
        
    }

    /**
     * Builds one entry per whole minute from the capability's min to max, defaulting to 1 and 15.
     * For min 1 and max 15 that gives 15 entries, "1min" to "15min", and index i stands for min +
     * i minutes. If max is below min the list is empty.
     */
    private fun onIntercomDurationClick(v: View?) {
        if (intercomDurationDialog == null) {
            val intercomDuration = ArrayList<String>()
            val min = sirenCap?.intercomDuration?.min ?: 1
            // run on the nullable max lets a missing capability fall back to 15.
            sirenCap?.intercomDuration?.max.run {
                val max = this ?: 15
                var start = min
                while (start <= max) {
                    intercomDuration += ("${start}min")
                    ++start
                }

            }
            val config = PickerConfig(1)
            config.context = this
            config.cancelText = this.getString(StringResourceIds.hc_public_cancel)
            config.submitText = (this@SirenSettingActivity.getString(StringResourceIds.hc_public_ok))
            config.titleText = this@SirenSettingActivity.getString(StringResourceIds.ax2_intercom_duration)
            config.optionsSelectListener = OnTimeSelectListener { options1, options2, options3, v1 ->
                onIntercomDurationPicked(
                    options1,
                    options2,
                    options3,
                    v1
                )
            }
            intercomDurationDialog = ListPickerDialog<String>(config)
            intercomDurationDialog?.setPicker(intercomDuration, null, null)
        }

        // The selection is recomputed on every open from the activity's sirenInfo: with min 1 and
        // a stored duration of 5, index 4 is selected. Nothing is preselected when no duration is
        // stored.
        sirenInfo?.intercomDuration?.let {
            val min = sirenCap?.intercomDuration?.min ?: 1
            intercomDurationDialog?.setSelectOptions(it.toInt() - min)
        }
        intercomDurationDialog?.show()
    }


    /**
     * Maps the first column's index back to minutes with the same min used to build the list: for
     * min 2, index 3 gives 5 minutes. Ignored until the presenter has loaded the siren.
     */
    private fun onIntercomDurationPicked(
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?
    ) {

        presenter?.let {
            val min = sirenCap?.intercomDuration?.min ?: 1
            val intercomDuration = min + options1
            if (it.sirenInfo != null) {
                val sirenInfo = it.buildConfigInfo()
                sirenInfo.Siren.intercomDuration = intercomDuration
                it.updateConfig(
                    it.sirenInfo?.id!!,
                    sirenInfo,
                    23
                )
            }
        }
    }




    /**
     * The range is in seconds, 5 to 1800 when the capability gives none, and setRange takes the
     * maximum first. The picker is built once, so a capability that arrives later does not change
     * it.
     */
    private fun onAlarmTimeClick(v: View?) {
        if(alarmTimeDialog==null){
            alarmTimeBuilder= AlarmTimePickerBuilder()
            alarmTimeBuilder?.setContext(this@SirenSettingActivity)
            val max=sirenCap?.sounderAlarmDuration?.max?:1800
            val min=sirenCap?.sounderAlarmDuration?.min?:5
            alarmTimeBuilder?.setRange(max,min)
            alarmTimeBuilder?.setCyclic(false)
            alarmTimeBuilder?.pickerConfig?.optionsSelectListener =
                OnTimeSelectListener { options1, options2, options3, view ->
                    onAlarmTimePicked(options1, options2, options3, view)
                }
            // The picker selection is set only here, when the dialog is first built, and later
            // opens reuse it. Without a duration capability or a stored duration the selection
            // falls back to (1, 1).
            if(sirenCap?.sounderAlarmDuration==null || sirenInfo?.sounderAlarmDuration==null){
                alarmTimeBuilder?.setSelectOptions(1,1)
            }else{
                // The stored duration is split into minutes and seconds, and the indexes are
                // shifted by the capability's min. With min 5 and 30 s: minute 0 equals 5/60, so
                // the selection is (0, 25). With min 5 and 95 s: (1, 35). With min 120 and 185 s:
                // minute 3 minus 2 gives (1, 5).
                val tempTime=sirenInfo?.sounderAlarmDuration!!
                val minute=tempTime/60
                val second=tempTime-minute*60
                val min=sirenCap?.sounderAlarmDuration?.min?:0
                if(min<60){
                    if(minute==min/60){
                        alarmTimeBuilder?.setSelectOptions(minute,second-min)
                    }else {
                        alarmTimeBuilder?.setSelectOptions(minute,second)
                    }
                }else{
                    alarmTimeBuilder?.setSelectOptions(minute-min/60,second)
                }
            }
            alarmTimeBuilder?.setTitleText(getString(StringResourceIds.ax2_panel_alarm_duration))
            alarmTimeDialog=alarmTimeBuilder?.build()
        }

        alarmTimeDialog?.show()
    }

    /**
     * The builder is non-null here because this listener is attached only after it is created. Its
     * getMinute and getSecond turn the indexes back into values, and the total in seconds is
     * minutes times 60 plus seconds; 1 and 35 give 95. Nothing is written until the presenter has
     * loaded the siren.
     */
    private fun onAlarmTimePicked(options1:Int,options2:Int,options3:Int,v:View?) {
        val optionMinute=alarmTimeBuilder!!.getMinute(options1)*60
        val value=optionMinute+alarmTimeBuilder!!.getSecond(options1,options2)
        presenter?.let {presenter->
            if(presenter.sirenInfo!=null){
                val sirenInfo=presenter.buildConfigInfo()
                sirenInfo.Siren.sounderAlarmDuration=value
                presenter.updateConfig(sirenInfo.Siren.id,sirenInfo,17)
            }
        }
    }

    /**
     * Called with the load results. Each row's visibility and content is recomputed from the
     * capability set and the stored config, and the stored values feed the dialogs opened later.
     */
    override fun showSirenInfo(
        info: SirenInfo?,
        cap: SirenCapResp?,
        adminPermissionCap: AdminPermissionCapResp?
    ) {
        sirenInfo = info
        sirenCap = cap
        this.adminPermissionCap = adminPermissionCap

        // A null info turns both into empty strings, which updateViews skips, so the header keeps
        // whatever it showed before.
        deviceName = info?.name ?: ""
        serialNo = info?.seq ?: ""
        updateViews()

        // With configuration permission every editable row is rebuilt; without it, only the volume
        // row can appear, and only when the admin permission capability has sirenVolumeConfig.
        if (parameterConfigEnabled){
            // 1.子系统
            if(sirenCap?.subSystemNo!=null){
                findViewById<ArrowItemLayout>(R.id.sub_system_item).visibility = View.VISIBLE
                subSystemItems.clear()

                // Starts true and is cleared by any unchecked entry, so an empty supported list
                // leaves it true.
                var isSelectAll=true
                if(sirenInfo?.supportLinkageSubSystemList!=null){
                    for(subSystemId in sirenInfo?.supportLinkageSubSystemList?:listOf()){
                        val name = DeviceManager2.getInstance().getSubSystemName(subSystemId)
                            ?: getString(StringResourceIds.subsystem_name_format, subSystemId)
                        if(sirenInfo?.subSystem?.contains(subSystemId)==true){
                            subSystemItems.add(MultiSelectDialog.ItemInfo(name,true,true,false,subSystemId))
                        }else{
                            subSystemItems.add(MultiSelectDialog.ItemInfo(name,false,true,false,subSystemId))
                            isSelectAll=false
                        }
                    }
                    // Subsystems the siren already belongs to but that are missing from the
                    // supported list are added as checked, so none of its current links disappear
                    // from the dialog.
                    sirenInfo?.subSystem?.forEach {te->
                        if(subSystemItems.find { it.id==te}==null){
                            val name = DeviceManager2.getInstance().getSubSystemName(te)
                                ?: getString(StringResourceIds.subsystem_name_format, te)
                            subSystemItems.add(MultiSelectDialog.ItemInfo(name,true,true,false,te))
                        }
                    }
                    subSystemItems.sortBy {
                        it.id
                    }
                }else{
                    val min=sirenCap?.subSystemNo?.min?:0
                    val max=sirenCap?.subSystemNo?.max?:0
                    for(subSystemId in min..max){
                        val name = DeviceManager2.getInstance().getSubSystemName(subSystemId)
                            ?: getString(StringResourceIds.subsystem_name_format, subSystemId)
                        if(sirenInfo?.subSystem?.contains(subSystemId)==true){
                            subSystemItems.add(MultiSelectDialog.ItemInfo(name,true,true,false,subSystemId))
                        }else{
                            subSystemItems.add(MultiSelectDialog.ItemInfo(name,false,true,false,subSystemId))
                            isSelectAll=false
                        }
                    }

                }

                // The count must match the panel's partition number before "all partitions" is
                // used here; otherwise the checked names are joined with commas, for example "Area
                // 1,Area 3".
                val subSystemNames=StringBuilder()
                val subSystemSize=alarmHostCap?.securityCPCap?.partitionNum
                if(isSelectAll && subSystemSize!=null && subSystemItems.size==subSystemSize){
                    subSystemNames.append(getString(StringResourceIds.axiom_AllPartition))
                }else {
                    subSystemItems.forEach {
                        // No select-all entry exists yet at this point, so the isSelectAll check
                        // has nothing to filter.
                        if (!it.isSelectAll() && it.checked) {
                            if(subSystemNames.isNotEmpty()){
                                subSystemNames.append(",")
                            }
                            subSystemNames.append(it.name)
                        }
                    }
                }

                // The select-all entry with id -100 is inserted after the summary is built, so its
                // label never appears in the summary.
                if(subSystemItems.size>1){
                    subSystemItems.add(0,MultiSelectDialog.ItemInfo(getString(StringResourceIds.select_all),isSelectAll,true,true,id = -100))
                }
                // An empty summary reads as not related; any fully checked list reads as all
                // partitions even when the count check above failed.
                if (subSystemNames.isEmpty()) {
                    findViewById<ArrowItemLayout>(R.id.sub_system_item).setContent(getString(StringResourceIds.axiom_notRelated))
                }else if(isSelectAll){
                    findViewById<ArrowItemLayout>(R.id.sub_system_item).setContent(getString(StringResourceIds.axiom_AllPartition))
                }else{
                    findViewById<ArrowItemLayout>(R.id.sub_system_item).setContent(subSystemNames.toString())
                }
            }else{
                findViewById<ArrowItemLayout>(R.id.sub_system_item).visibility = View.GONE
            }

            // 2.常亮指示灯
            if (sirenCap?.LEDEnabled != null) {
                findViewById<SwitchItemLayout>(R.id.led_item).visibility = View.VISIBLE
                findViewById<SwitchItemLayout>(R.id.led_item).setSwitchState(info?.LEDEnabled ?: false)
            } else {
                findViewById<SwitchItemLayout>(R.id.led_item).visibility = View.GONE
            }
            // 3.报警外闪灯
            if (sirenCap?.alarmStrobeFlashEnabled != null) {
                sirenInfo?.alarmStrobeFlashEnabled?.let {
                    findViewById<SwitchItemLayout>(R.id.alarm_led_item).visibility = View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.alarm_led_item).setSwitchState(it ?: false)
                }
                ?: run {
                    findViewById<SwitchItemLayout>(R.id.alarm_led_item).visibility = View.GONE
                }
            } else {
                findViewById<SwitchItemLayout>(R.id.alarm_led_item).visibility = View.GONE
            }
            if (sirenCap?.tamperEnabled != null) {
                sirenInfo?.tamperEnabled?.let {
                    findViewById<SwitchItemLayout>(R.id.local_alarm_item).visibility = View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.local_alarm_item).setSwitchState(it ?: false)
                } ?: run {
                    findViewById<SwitchItemLayout>(R.id.local_alarm_item).visibility = View.GONE
                }
            } else {
                findViewById<SwitchItemLayout>(R.id.local_alarm_item).visibility = View.GONE
            }
            // Both indicator rows need the stored indicator config first; each is then shown only
            // when the capability lists its own flag.
            if (sirenInfo?.ArmAndDisarmIndicatorCfg != null) {
                if (sirenCap?.ArmAndDisarmIndicatorCfg?.LEDEnabled != null) {
                    findViewById<SwitchItemLayout>(R.id.arm_disarm_led_item).visibility = View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.arm_disarm_led_item).setSwitchState(
                        sirenInfo?.ArmAndDisarmIndicatorCfg?.LEDEnabled ?: false
                    )
                } else {
                    findViewById<SwitchItemLayout>(R.id.arm_disarm_led_item).visibility = View.GONE
                }
                if (sirenCap?.ArmAndDisarmIndicatorCfg?.buzzerEnabled != null) {
                    findViewById<SwitchItemLayout>(R.id.arm_disarm_buzzer_item).visibility = View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.arm_disarm_buzzer_item).setSwitchState(
                        sirenInfo?.ArmAndDisarmIndicatorCfg?.buzzerEnabled ?: false
                    )
                } else {
                    findViewById<SwitchItemLayout>(R.id.arm_disarm_buzzer_item).visibility = View.GONE
                }

            } else {
                findViewById<SwitchItemLayout>(R.id.arm_disarm_led_item).visibility = View.GONE
                findViewById<SwitchItemLayout>(R.id.arm_disarm_buzzer_item).visibility = View.GONE
            }
            if (sirenCap?.tryAlarmEnabled != null) {
                findViewById<SwitchItemLayout>(R.id.trial_alarm_item).visibility = View.VISIBLE
                findViewById<SwitchItemLayout>(R.id.trial_alarm_item).setSwitchState(sirenInfo?.tryAlarmEnabled ?: false)
            } else {
                findViewById<SwitchItemLayout>(R.id.trial_alarm_item).visibility = View.GONE
            }
            updateVolumeView()
            // Lid-open disarm depends on the buzzer: it is shown only when buzzEnabled is stored
            // as true and the capability supports it.
            if (sirenCap?.buzzEnabled != null) {
                if (sirenInfo?.buzzEnabled != null) {
                    findViewById<SwitchItemLayout>(R.id.alarm_volume_item).visibility = View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.alarm_volume_item).setSwitchState(sirenInfo?.buzzEnabled ?: false)
                    if(sirenInfo?.buzzEnabled==true){
                        if (sirenCap?.disarmTamperEnabled != null) {
                            findViewById<SwitchItemLayout>(R.id.lid_open_disarm).visibility = View.VISIBLE
                            findViewById<SwitchItemLayout>(R.id.lid_open_disarm).setSwitchState(
                                sirenInfo?.disarmTamperEnabled==true
                            )
                        } else {
                            findViewById<SwitchItemLayout>(R.id.lid_open_disarm).visibility = View.GONE
                        }
                    }else{
                        findViewById<SwitchItemLayout>(R.id.lid_open_disarm).visibility = View.GONE
                    }
                } else {
                    findViewById<SwitchItemLayout>(R.id.alarm_volume_item).visibility = View.GONE
                    findViewById<SwitchItemLayout>(R.id.lid_open_disarm).visibility = View.GONE
                }
            } else {
                findViewById<SwitchItemLayout>(R.id.alarm_volume_item).visibility = View.GONE
                findViewById<SwitchItemLayout>(R.id.lid_open_disarm).visibility = View.GONE
            }
            // The heartbeat row needs both the capability range and a stored interval; the content
            // is the formatted interval.
            if (sirenCap?.heartBeatInterval != null) {
                sirenInfo?.heartBeatInterval?.let {
                    findViewById<ArrowItemLayout>(R.id.heart_item).visibility = View.VISIBLE
                    findViewById<ArrowItemLayout>(R.id.heart_item).setContent(StringUtils.formatDuration(it))
                } ?: run {
                    findViewById<ArrowItemLayout>(R.id.heart_item).visibility = View.GONE
                }
            } else {
                findViewById<ArrowItemLayout>(R.id.heart_item).visibility = View.GONE
            }
            // The alarm time row shows whenever the capability exists; a missing stored duration
            // leaves the content empty rather than hiding the row.
            if (sirenCap?.sounderAlarmDuration != null) {
                findViewById<ArrowItemLayout>(R.id.alarm_time).visibility = View.VISIBLE
                sirenInfo?.sounderAlarmDuration?.let {
                    findViewById<ArrowItemLayout>(R.id.alarm_time).setContent(StringUtils.formatDuration(it))
                } ?: kotlin.run {
                    findViewById<ArrowItemLayout>(R.id.alarm_time).setContent("")
                }
            } else {
                findViewById<ArrowItemLayout>(R.id.alarm_time).visibility = View.GONE
            }

            // 联动事件
            if (sirenCap?.alarmLinkedEventCfg != null) {
                sirenInfo?.alarmLinkedEventCfg?.let {
                    findViewById<ArrowItemLayout>(R.id.alarm_linked_event).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ly_link_event).visibility = View.VISIBLE
                    var isSelectAll = true
                    linkedEventItems.clear()
                    val linkageEvents = StringBuilder()
                    sirenCap?.alarmLinkedEventCfg?.opt?.forEach { id ->
                        val event = AlarmLinkedEventEnum.values().firstOrNull {
                            it.value == id
                        }
                        event?.let {
                            val isChecked = sirenInfo?.alarmLinkedEventCfg?.contains(id) == true

                            linkedEventItems.add(
                                MultiSelectDialog.ItemInfo(
                                    getString(event.resId),
                                    isChecked,
                                    value = id
                                )
                            )

                        }
                    }
                    linkedEventItems.forEach {
                        if (it.checked) {
                            if (linkageEvents.isNotEmpty()) {
                                linkageEvents.append(", ")
                            }
                            linkageEvents.append(it.name)
                        } else {
                            isSelectAll = false
                        }
                    }
                    // The select-all entry goes in after the summary and the isSelectAll check, so
                    // it is neither named in the summary nor counted as unchecked.
                    if (linkedEventItems.size > 1) {
                        linkedEventItems.add(0,MultiSelectDialog.ItemInfo(getString(StringResourceIds.select_all),isSelectAll,true,true,-100))
                    }
                    findViewById<ArrowItemLayout>(R.id.alarm_linked_event).setContent(linkageEvents.toString())

                }
            }

            // 6.与声光同步指示/启动时提示音/对讲服务
            if(sirenCap?.buzzerIndicationEnabled!=null){
                info?.buzzerIndicationEnabled?.let {
                    findViewById<SwitchItemLayout>(R.id.buzzer_indicator).visibility= View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.buzzer_indicator).setSwitchState(it)
                }
            }

            if(sirenCap?.chimeIndicationEnabled!=null){
                info?.chimeIndicationEnabled?.let {
                    findViewById<SwitchItemLayout>(R.id.chime_indicator).visibility= View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.chime_indicator).setSwitchState(it)
                }
            }

            if(sirenCap?.intercomEnabled!=null){
                info?.intercomEnabled?.let {
                    findViewById<SwitchItemLayout>(R.id.intercom_service).visibility=View.VISIBLE
                    findViewById<SwitchItemLayout>(R.id.intercom_service).setSwitchState(it==true)
                    // The duration row follows the intercom switch and shows whole minutes with a
                    // "min" suffix, for example "5min".
                    if (it == true) {
                        findViewById<ArrowItemLayout>(R.id.intercom_duration).visibility = View.VISIBLE
                        info?.intercomDuration?.let {
                            findViewById<ArrowItemLayout>(R.id.intercom_duration).setContent(it.toInt().toString() + "min")
                        }
                    } else {
                        findViewById<ArrowItemLayout>(R.id.intercom_duration).visibility = View.GONE
                    }
                }
            }
        } else {
            // Users without configuration permission can still see the volume control when their
            // admin capability allows volume configuration.
            val permissionCap =
                adminPermissionCap?.remotePermissionCap
            if (permissionCap?.sirenVolumeConfig != null) {
                updateVolumeView()
            }
        }

        // The volume test needs both permission and a stored volume.
        if (parameterConfigEnabled) {
            if (sirenInfo?.volume != null) {
                findViewById<ArrowItemLayout>(R.id.volume_test).visibility = View.VISIBLE
            } else {
                findViewById<ArrowItemLayout>(R.id.volume_test).visibility = View.GONE
            }
        } else {
            findViewById<ArrowItemLayout>(R.id.volume_test).visibility = View.GONE
        }

        // 信号测试
        if (sirenCap?.isSupportSignalTest==true) {
            if (sirenInfo?.isSupportSignalTest!=false
                && ( DeviceManager2.getInstance().getRemotePermission()?.parameterConfig ?: false
                        || ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType() == 2)
            ) {
                findViewById<ArrowItemLayout>(R.id.signal_test).visibility = View.VISIBLE
            } else {
                findViewById<ArrowItemLayout>(R.id.signal_test).visibility = View.GONE
            }
        } else {
            findViewById<ArrowItemLayout>(R.id.signal_test).visibility = View.GONE
        }

        // A null find-me flag on the siren counts as supported once the capability allows it.
        if (sirenCap?.isSupportFindMe==true) {
            if (sirenInfo?.isSupportFindMe!=false) {
                findViewById<ArrowItemLayout>(R.id.findme_test).visibility = View.VISIBLE
            } else {
                findViewById<ArrowItemLayout>(R.id.findme_test).visibility = View.GONE
            }
        } else {
            findViewById<ArrowItemLayout>(R.id.findme_test).visibility = View.GONE
        }

        // Offline sirens get a mask over the edit area. Setting a null click listener still marks
        // the view clickable on Android, so the mask takes taps meant for the rows beneath it.
        if (onlineStatus){
            findViewById<View>(R.id.view_conver).visibility = View.GONE
        } else {
            // 遮罩层覆盖住编辑界面
            findViewById<View>(R.id.view_conver).visibility = View.VISIBLE
            findViewById<View>(R.id.view_conver).setOnClickListener(null)
        }

    }

    /**
     * Every SwitchItemLayout on this page reports here.
     */
    override fun onSwitchChanged(v: SwitchItemLayout?, curState: Boolean) {
        handleSwitchChanged(v, curState)
    }

    /**
     * Opens the name dialog prefilled with the loaded name, or empty before the config has loaded.
     */
    private fun onDeviceNameClick(v: View?) {
        showDeviceNameDialog(sirenInfo?.name)
    }

    /**
     * Only RESULT_OK with the name request code is handled; a missing name extra becomes an empty
     * string before it reaches modifyName.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == deviceNameRequestCode){
                val newDeviceName = data?.getStringExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_NAME")
                    ?:""
                presenter?.modifyName(newDeviceName)
            }
        }
    }

    /**
     * Reopens the same dialog after a blank entry.
     */
    private fun  retryDeviceName(deviceName:String?){
        showDeviceNameDialog(deviceName)
    }

    /**
     * The dialog and its callback are built once, so both the retry prefill and the maximum length
     * come from the first call: sirenCap.name.max then, or 32 when the capability had not loaded.
     * A blank or whitespace entry shows a toast and reopens the dialog; any other text goes to
     * presenter.modifyName.
     */
    private fun showDeviceNameDialog(deviceName:String?){
        if(deviceNameDialog==null){
            val dialog = InputDialog(
                this,
                object : InputDialog.InputCallback {
                    override fun onInput(inputStr: String?) {
                        if (inputStr.isNullOrBlank()) {
                            showToast(StringResourceIds.kErrorDeviceNameNull)
                            retryDeviceName(deviceName)
                        } else {
                            presenter?.modifyName(inputStr)
                        }
                    }

                    override fun cancel() {

                    }
                }
            )
            dialog.dialog.setTitle(StringResourceIds.ax2_device_name)
            dialog.setMaxLength(sirenCap?.name?.max ?: 32)
            dialog.setNegativeText(StringResourceIds.hc_public_cancel)
            dialog.setPositiveText(StringResourceIds.hc_public_ok)
            dialog.setHint(StringResourceIds.hint_input_name)
            dialog.build()
            deviceNameDialog = dialog
        }
        deviceNameDialog?.show(deviceName)
    }

    /**
     * Only the heartbeat and delete dialogs are dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        heartBeatDialog?.dismiss()
        deleteDialog?.dismiss()

    }

    /**
     * The related-module rows appear only for the two receiver module types and are hidden for
     * other types; when accessModuleType is null they are left as they are. The device name falls
     * back to the module label followed by the module id, for example "<label> 3".
     */
    private fun updateViews(){
        sirenInfo?.accessModuleType?.let {
            when(it){
                AccessModuleTypeEnum.RXRECEIVER.type,AccessModuleTypeEnum.R3RECEIVER.type->{

                    findViewById<ArrowItemLayout>(R.id.host_device_item).visibility = View.VISIBLE
                    findViewById<ArrowItemLayout>(R.id.host_device_item).setTitle(resources.getString(StringResourceIds.ax2_related_device_name))
                    findViewById<ArrowItemLayout>(R.id.host_device_item).setContent( AlarmHostStatusManager.getDeviceNameById(sirenInfo?.relatedAccessModuleID) ?:
                    "${getString(StringResourceIds.ax2_extension_module)} ${sirenInfo?.relatedAccessModuleID}")

                    findViewById<ArrowItemLayout>(R.id.host_device_name_item).visibility=View.VISIBLE
                    findViewById<ArrowItemLayout>(R.id.host_device_name_item).setTitle(resources.getString(StringResourceIds.ax2_related_device_type))
                    findViewById<ArrowItemLayout>(R.id.host_device_name_item).setContent(AlarmHostStatusManager.getAccessModuleDisplayName(it,this@SirenSettingActivity))
                }
                else ->{
                    findViewById<ArrowItemLayout>(R.id.host_device_item).visibility = View.GONE
                    findViewById<ArrowItemLayout>(R.id.host_device_name_item).visibility=View.GONE
                }
            }
        }
        // Recomputed on every call from the model string in the intent; null when no model
        // matches.
        deviceModel = ExtDeviceModelEnum.fromModel(modelKey)
        // These two models take their image from the siren colour and fall back to the small siren
        // image; every other model uses its own small image or the wired siren image.
        if (deviceModel == ExtDeviceModelEnum.DS_PS1_E_WE ||
            deviceModel == ExtDeviceModelEnum.DS_PS1_E_WB) {
            findViewById<ImageView>(R.id.iv_photo).setImageResource(SirenColorTypeEnum.fromColor(sirenColor)?.getNormalImgId()?:ExtDevType.Siren.getSmallImgResId())
        } else {
            findViewById<ImageView>(R.id.iv_photo).setImageResource(deviceModel?.getSmallImg()?:ExtDevType.Siren.getWiredSmallResId())
        }

        // Empty or null values leave the existing text in place.
        if (!deviceName.isNullOrEmpty()) findViewById<TextView>(R.id.tv_name).text = deviceName
        if (!serialNo.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_seq).text = getString(StringResourceIds.scan_device_serial_no) + serialNo
        }
    }


    private fun onTitleBackClick(v: View?) {
        goBack()
    }

    /**
     * With flag 1 the main screen is asked to refresh siren data, either through the event-bus
     * helper and the main tab or by bringing the main activity to the top with the siren type as
     * refresh_type_key. Every path ends by finishing this screen.
     */
    private fun goBack() {
        if (flag == 1) {
            val type = ExtDevType.Siren.getNumber()
            if (DeviceManager2.getInstance().useMainTab) {
                val eventBus = EventBus.getDefault()
                val service =
                    CommonHelpers.postEventAndNavigate(
                        type,
                        eventBus,
                        Axiom2Service::class.java
                    ) as Axiom2Service
                service.gotoMainTab(this@SirenSettingActivity, true, false)
            } else {
                val intent = Intent(this@SirenSettingActivity, Axiom2MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("refresh_type_key", type)
                startActivity(intent)
            }
        }
        finish()
    }

    /**
     * Shown only when the capability and the stored siren both have a volume. When the capability
     * lists supported siren ids, the control is enabled only if this siren's id is among them;
     * with no list it is always enabled.
     */
    private fun updateVolumeView() {
        if (sirenCap?.volume != null && sirenInfo?.volume != null) {
            var isVolumeEnable = true
            if (sirenCap?.supportVolumeIDList != null) {
                isVolumeEnable =
                    sirenCap?.supportVolumeIDList?.contains(sirenInfo?.id) == true
            }
            findViewById<VolumeItemLayout>(R.id.volume_item).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ly_volume).visibility = View.VISIBLE
            findViewById<VolumeItemLayout>(R.id.volume_item).apply {
                // The seek bar spans max minus min steps with minVolume as its base: the defaults
                // 1 and 3 give a max of 2, three positions. A missing stored volume shows as 2.
                setVolume(sirenInfo?.volume ?:2)
                setContent(
                    sirenInfo?.volume?.toString() ?: "2"
                )
                // 音量范围
                val minVolumeValue = sirenCap?.volume?.min ?: 1
                val maxVolumeValue = sirenCap?.volume?.max ?: 3
                minVolume = minVolumeValue
                seekBar.setMax(maxVolumeValue - minVolumeValue)
                setVolumeEnable(isVolumeEnable)
            }
        } else {
            findViewById<VolumeItemLayout>(R.id.volume_item).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_volume).visibility = View.GONE
        }
    }

    /**
     * Back presses take the same route as the title bar's back button, so the flag 1 refresh
     * happens either way.
     */
    override fun onBackPressed() {
        goBack()
    }


}
