/*
 * Shows and edits the settings of one alarm zone's detector, or of a transmitter, as a scrolling
 * list of option rows under a header card. onCreate copies intent extras into fields, builds the
 * header and the delete/guide footer, and binds a ZoneOptionAdapter to the shared optionList. It
 * then picks a presenter subclass from the receiver check and the detector type, and calls
 * loadData. The presenter reports back through the View2 callbacks: showZoneConfig rebuilds
 * optionList, and onConfigUpdated patches single rows or leaves the screen after a delete. Row
 * taps are routed by option id range to helper objects that are kept and reused across clicks.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.PanicButtonModeEnum
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanListResp
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.RelatorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.COPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.CurtainInfraredPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.GlassBreakPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.HeatDetectorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.IndoorDualTechnologyPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagnetShockPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagneticContactPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.OutdoorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PanicButtonPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PassiveInfraredPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PircamPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.SlimMagneticContactPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TemperatureHumidityPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WaterLeakPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessGlassBreakPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessSmokePresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

import unnamed.AlarmHostStatusManager
import unnamed.AreaPictureCache
import unnamed.BypassSubscriber
import unnamed.CommonHelpers
import unnamed.DefendZoneHeartbeatItem
import unnamed.DefendZoneOptionAction
import unnamed.DefendZoneSubscriber
import unnamed.DetectorSettingItem
import unnamed.DeviceManager2
import unnamed.DeviceNameChangedEvent
import unnamed.ExtDevRemoveEvent
import unnamed.HCCameraItem
import unnamed.InputDialog
import unnamed.PanicButtonItemHandler
import unnamed.R
import unnamed.ZoneAlarmItem
import unnamed.ZoneBypassEvent
import unnamed.ZoneBypassItem
import unnamed.ZoneCardReaderItem
import unnamed.ZoneIndoorItem
import unnamed.ZoneItemActions
import unnamed.ZoneKeypadItem
import unnamed.ZoneOptionAdapter
import unnamed.ZoneOptionItem
import unnamed.ZoneOptionItemHandler
import unnamed.ZoneOutputItem
import unnamed.ZoneRelayItem
import unnamed.ZoneRemoteItem
import unnamed.ZoneRepeaterItem
import unnamed.ZoneSimpleItem
import unnamed.ZoneSirenItem
import unnamed.ZoneTransmitterItemHandler
import unnamed.ZoneWaterItem
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Implements the View2 contract, so the chosen presenter drives the screen through the overridden
 * callbacks below. The presenter receives this activity in its constructor and calls back into it.
 */
class DefendZoneSettingListActivity : BaseActivity(), DefendZoneSettingListContract.View2 {

    /**
     * The same list instance is handed to the adapter in onCreate and exposed through
     * getOptionList, so every mutation must be followed by a notifyDataSetChanged call for the
     * rows to match.
     */
    private val optionList = mutableListOf<ZoneOptionItem>()
    /**
     * Comes from the intent, is replaced by the transmitter's own detector type in the
     * TRANSMITTER_DETECTOR branch, and is reassigned by onDetectorTypeChanged.
     */
    var detectorType: DetectorType? = null
    var deviceModel: ExtDeviceModelEnum? = null
    var accessModuleType: String? = null
    var relatedAccessModuleId: Int? = null
    /**
     * Stays -1 when the launching intent carries no zone id.
     */
    var zoneId = -1
    /**
     * Only assigned in the transmitter branch of onCreate. The signal and find-me tests send it
     * instead of zoneId when the presenter is a TransmitterPresenter.
     */
    var transmitterId = -1
    /**
     * onCreate reads this with a default of -1, so after creation it holds -1 rather than null
     * when the extra is absent.
     */
    var signalStrength: Int? = null
    var transmitterMode = false
    /**
     * Null means the bypass state is still unknown. loadData receives bypassed == null as its
     * second argument, and the value is later set by onZoneStatusLoaded and the bypass toggle
     * callbacks.
     */
    var bypassed: Boolean? = null
    private var fromAdd = false//从添加探测器流程进来的

    /**
     * Together with abnormalReason, this decides whether deletion shows the upgrade-failed warning
     * or the plain confirmation.
     */
    var abnormal: Boolean? = null
    var abnormalReason: String? = null

    /**
     * These three hold the camera most recently chosen in the camera picker. relatedChannelNo -1
     * marks "no camera", and onConfigUpdated reads it to decide how to redraw row 23.
     */
    var relatedSerial: String? = null
    var relatedChannelNo = -1
    var relatedName: String? = null

    var deviceIcon: ImageView? = null
    var nameView: TextView? = null
    var serialView: TextView? = null
    var serialTipView: TextView? = null
    var typeView: TextView? = null
    var deleteView: TextView? = null
    /**
     * Built on the first plain delete request and reused for every later one.
     */
    var deleteDialog: AlertDialog? = null
    var operateGuideView: TextView? = null
    /**
     * The row last tapped. It is passed to updateZoneConfig after a camera pick so that
     * onConfigUpdated knows which row to refresh.
     */
    var selectedItem: ZoneOptionItem? = null

    /**
     * Compared with a picked camera's serial to decide whether the link is recorded as a host
     * camera or an app camera.
     */
    val localSerial = DeviceManager2.getInstance().getDeviceSerial()
    /**
     * Falls back to true when there is no remote permission object or its parameterConfig is null.
     * When false, the header name is not tappable and the delete button is hidden.
     */
    val canEdit = DeviceManager2.getInstance().getRemotePermission()?.parameterConfig ?: true

    /**
     * Handles rows with ids 21..100. optionHelper below handles every id above 100. Both are
     * created on first use and then retargeted to the newly tapped item.
     */
    private var zoneSettingHelper: ZoneSettingHelper? = null
    private var optionHelper: ZoneItemActions? = null

    private var presenter: DefendZoneSettingListPresenter? = null

    /**
     * Passed to the adapter and used to show the offline banner in the header. It defaults to
     * online when the extra is missing.
     */
    var online = true
    private var adapter: ZoneOptionAdapter? = null

    /**
     * Order matters: extras are read before any view is built, because the header icon, the
     * footer, and the presenter choice all depend on detectorType, deviceModel and
     * accessModuleType. The presenter is created only after the optional cached config is shown,
     * and loadData runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_defend_zone_setting_list_axiom2_component)
        // The hasExtra checks keep detectorType, deviceModel, bypassed and relatedAccessModuleId
        // null when the caller left them out, instead of replacing them with a default value.
        intent?.run {
            zoneId = getIntExtra("extra_zone_id", -1)
            online = getBooleanExtra("extra_zone_online_status", true)
            signalStrength = getIntent().getIntExtra("extra_signal_strength", -1)
            abnormal = getIntent().getBooleanExtra(
                "com.hikvision.hikconnectEXTRA_ABNORMAL",
                false
            )
            abnormalReason = getIntent().getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")

            // bypassed is only assigned when the extra exists. Leaving it null makes the later
            // loadData call ask for the zone status.
            if (getIntent().hasExtra("extra_by_pass_status")) {
                bypassed = getIntent().getBooleanExtra("extra_by_pass_status", false)
            }
            fromAdd = getIntent().getBooleanExtra("extra_from_add", false)
            if (getIntent().hasExtra("extra_detector_type")) {
                detectorType = DetectorType.getDetectorType(
                    getIntent().getStringExtra(
                        "extra_detector_type"
                    )
                )
            }
            if (getIntent().hasExtra("extra_detector_model")) {
                deviceModel = ExtDeviceModelEnum.getModel(
                    getIntent().getStringExtra(
                        "extra_detector_model"
                    )
                )
            }
            accessModuleType = getIntent().getStringExtra("extra_access_module_type")
            if (getIntent().hasExtra("extra_related_access_module_id")) {
                relatedAccessModuleId = getIntent().getIntExtra("extra_related_access_module_id", 0)
            }
        }
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.hc_settings)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleClickListener {
            onTitleBack(it)
        }
        findViewById<TextView>(R.id.area_retry).setOnClickListener { onRetryClick(it) }
        //header
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent and later given to the adapter as its header, so the header
        // scrolls with the option rows.
        val headerView =
            inflater.inflate(R.layout.item_defend_zone_setting_header_axiom2_component, null)
        deviceIcon = headerView.findViewById(R.id.iv_icon)
        nameView = headerView.findViewById(R.id.tv_name)
        // Without edit permission, the name click is never wired and the trailing drawable is
        // cleared. showZoneConfig repeats this rule when it redraws the name.
        if (canEdit) {
            nameView?.setOnClickListener { onNameClick(it) }
        } else {
            nameView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        headerView.findViewById<View>(R.id.offline_status_view).visibility =
            if (online) View.GONE else View.VISIBLE

        serialView = headerView.findViewById<TextView>(R.id.tv_serial)
        serialTipView = headerView.findViewById<TextView>(R.id.tv_serial_tip)
        typeView = headerView.findViewById(R.id.tv_type)

        // For receiver-style devices, the icon comes from the detector type's wired resource.
        // PIRCAM detectors try the model image first. The serial row is hidden because
        // showZoneConfig never fills it in this case.
        if (isReceiverDevice()) {
            deviceIcon?.setImageResource(
                if (detectorType == DetectorType.PIRCAM_DETECTOR) {
                    deviceModel?.smallImg ?: detectorType?.wiredSmallResId ?: 0
                } else {
                    detectorType?.wiredSmallResId ?: 0
                }
            )
            serialView?.visibility = View.GONE
            serialTipView?.visibility = View.GONE
        } else {
            // Uses the model image first, then the detector type's wired image, then 0 if neither
            // is known.
            deviceIcon?.setImageResource(deviceModel?.smallImg ?: detectorType?.wiredSmallResId ?: 0)
        }

        //footer
        val footerView = LayoutInflater.from(this)
            .inflate(R.layout.item_defend_zone_setting_bottom_delete_axiom2_component, null)
        deleteView = footerView.findViewById<TextView>(R.id.deleteDeviceTv)
        operateGuideView = footerView.findViewById<TextView>(R.id.operateGuide)
        deleteView?.setOnClickListener { onDeleteClick(it) }
        // The guide link appears only when the model has a user guide URL. onGuideClick relies on
        // this when it force-unwraps the URL.
        if (deviceModel?.userGuide.isNullOrEmpty()) {
            operateGuideView?.visibility = View.GONE
        } else {
            operateGuideView?.visibility = View.VISIBLE
            operateGuideView?.setOnClickListener { onGuideClick(it) }
        }
        if (!canEdit) {
            deleteView?.visibility = View.GONE
        }

        //adapter
        findViewById<RecyclerView>(R.id.zoneOptionRv).layoutManager = LinearLayoutManager(this)
        adapter = ZoneOptionAdapter(optionList, online)
        findViewById<RecyclerView>(R.id.zoneOptionRv).adapter = adapter
        // Header and footer sit outside optionList. The child-click position is used directly as
        // an index into optionList in onOptionChildClick.
        adapter?.addHeaderView(headerView, -1, 1)
        adapter?.addFooterView(footerView)
        // The footer, which holds the delete button, stays hidden until showZoneConfig finishes
        // with a config.
        adapter?.footerLayout?.visibility = View.GONE
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onOptionChildClick(adapter, view, position)
        }

        // A config passed by the caller is shown at once, with the capability data taken from
        // AreaPictureCache under the ZoneCapResp class name. presenter is still null at this
        // point, so only the header name, serial and type are filled, and no option rows are
        // added.
        if (getIntent().hasExtra("extra_zone_config")) {
            var config = getIntent().getSerializableExtra("extra_zone_config") as ZoneConfigResp?
            val data = AreaPictureCache.dataMap[ZoneCapResp::class.java.name]
            var caps = (data as ZoneCapResp?)?.ZonesCap
            showZoneConfig(config, caps)
        }
        // Receiver devices get a TransmitterDetectorPresenter, except model DS_PDPC12P_EG2.
        // isReceiverDevice counts that model as a receiver, but here it falls through to the
        // per-detector-type choice.
        if (isReceiverDevice() && deviceModel?.model != ExtDeviceModelEnum.DS_PDPC12P_EG2.model) {
            // A zone on the main input module cannot be deleted from this screen.
            if (accessModuleType == AccessModuleTypeEnum.INPUT_MAIN_ZONE.type) {
                deleteView?.visibility = View.GONE
            }
            val transmitterDetectorPresenter = TransmitterDetectorPresenter(this, zoneId, canEdit)
            presenter = transmitterDetectorPresenter
            transmitterDetectorPresenter.accessModuleType = accessModuleType
            transmitterDetectorPresenter.relatedAccessModuleId = relatedAccessModuleId
        } else {
            // Chooses the presenter subclass by detector type. Types not listed get the base
            // DefendZoneSettingListPresenter.
            when (detectorType) {
                DetectorType.PANIC_BUTTON -> presenter =
                    PanicButtonPresenter(this, zoneId, canEdit)
                DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> presenter =
                    TemperatureHumidityPresenter(this, zoneId, canEdit)
                DetectorType.WIRELESS_HEAT_DETECTOR -> presenter =
                    HeatDetectorPresenter(this, zoneId, canEdit)

                DetectorType.WIRELESS_SMOKE_DETECTOR -> presenter =
                    WirelessSmokePresenter(this, zoneId, canEdit)
                DetectorType.WIRELESS_180_PANORAMIC_DETECTOR,
                DetectorType.PIRCAM_DETECTOR -> presenter = PircamPresenter(this, zoneId, canEdit)
                DetectorType.WIRELESS_OUTDOOR_DETECTOR -> presenter =
                    OutdoorPresenter(this, zoneId, canEdit)
                DetectorType.PASSIVE_INFRARED_DETECTOR,
                DetectorType.WIRELESS_DOUBLE_PIR_DETECTOR,
                DetectorType.WIRELESS_PIR_CEILING_DETECTOR -> presenter =
                    PassiveInfraredPresenter(this, zoneId, canEdit)
                DetectorType.CURTAIN_INFRARED_DETECTOR,
                DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR,
                DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR -> presenter =
                    CurtainInfraredPresenter(this, zoneId, canEdit)
                DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> presenter =
                    IndoorDualTechnologyPresenter(this, zoneId, canEdit)
                DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> presenter =
                    WirelessGlassBreakPresenter(this, zoneId, canEdit)
                DetectorType.WIRELESS_MAGNET_SHOCK_DETECTOR,
                DetectorType.MAGNET_SHOCK_DETECTOR -> presenter =
                    MagnetShockPresenter(this, zoneId, canEdit)
                DetectorType.GLASS_BREAK_DETECTOR -> presenter =
                    GlassBreakPresenter(this, zoneId, canEdit)
                DetectorType.WATER_LEAK_DETECTOR -> presenter =
                    WaterLeakPresenter(this, zoneId, canEdit)
                // For a transmitter, detectorType is overwritten with the transmitter's detector
                // type from a separate extra. loadData and the icon checks below therefore see
                // that type, not TRANSMITTER_DETECTOR. The transmitter id defaults to 0 here.
                DetectorType.TRANSMITTER_DETECTOR -> {
                    detectorType =
                        DetectorType.getDetectorType(getIntent().getStringExtra("extra_transmitter_detector_type"))
                    transmitterId = getIntent().getIntExtra("extra_transmitter_id", 0)
                    presenter = TransmitterPresenter(this, zoneId, canEdit, transmitterId)
                }
                DetectorType.WIRELESS_CO_DETECTOR -> presenter = COPresenter(this, zoneId, canEdit)
                DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR,
                DetectorType.MAGNETIC_CONTACT -> presenter =
                    MagneticContactPresenter(this, zoneId, canEdit)
                DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> presenter =
                    SlimMagneticContactPresenter(this, zoneId, canEdit)
                else -> {
                    presenter = DefendZoneSettingListPresenter(this, zoneId, canEdit)
                }
            }
        }

        // A connected PIRCAM swaps the header icon. The 180-degree panoramic type gets its own
        // image, and every other type gets the outdoor camera image.
        presenter?.pircamConnected = getIntent().getBooleanExtra("extra_pircam_connected_status", false)
        if (presenter?.pircamConnected == true) {
            //pircam已联通，更换图标
            if (detectorType == DetectorType.WIRELESS_180_PANORAMIC_DETECTOR) {
                deviceIcon?.setImageResource(R.drawable.ax2_180_pircam_list_img)
            } else {
                deviceIcon?.setImageResource(R.drawable.axiom2_device_list_outdoor_camera)
            }
        }

        // True for both transmitter presenters and for receiver-style devices. The same flag is
        // passed again on retry.
        transmitterMode =
            presenter is TransmitterPresenter || presenter is TransmitterDetectorPresenter || isReceiverDevice()
        presenter?.loadData(detectorType, bypassed == null, transmitterMode)
    }

    /**
     * An abnormal device whose reason is UPGRADE_FAILED gets a warning dialog whose negative
     * button performs the delete. Every other device gets the cached OK/cancel confirmation. Both
     * paths end in unbindDetector.
     */
    fun onDeleteClick(view: View) {
        if (abnormal == true && abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
            //升级失败的设备，删除需要提示
            CommonHelpers.showPositiveDialog(
                AlertDialog.Builder(this).setMessage(R.string.ax2_abnormal_device_delete_alert)
                    .setNegativeButton(R.string.delete) { _, _ -> unbindDetector() },
                R.string.hc_public_cancel,
                null
            )
        } else {
            if (deleteDialog == null) {
                deleteDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.delete_confirm)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                        unbindDetector()
                    }.create()
            }
            deleteDialog?.show()
        }
    }

    /**
     * Deletion is sent as a config update: a transmitter's copy gets related = false, and a zone's
     * copy gets relateDetector = false. The row argument is null. onConfigUpdated recognises
     * exactly this combination as a finished delete. Nothing is sent if the presenter has no
     * loaded config.
     */
    private fun unbindDetector() {
        if (presenter is TransmitterPresenter) {
            val config = presenter?.transmitter?.copy() ?: return
            config.related = false
            presenter?.updateTransmitter(config, null)
        } else {
            val config = presenter?.zoneConfig?.copy() ?: return
            config.relateDetector = false
            presenter?.updateZoneConfig(config, null)
        }
    }

    /**
     * Only reachable when deviceModel has a non-empty userGuide (see the footer setup), so the !!
     * on url does not fail for clicks wired there.
     */
    fun onGuideClick(view: View) {
        val url = deviceModel?.userGuide
        val axiom2Service = ARouter.getInstance()
            .navigation(Axiom2Service::class.java)
        axiom2Service.gotoWebActivity(this, url!!)
    }

    fun onNameClick(view: View) {
        showRenameDialog(nameView?.text?.toString())

    }

    /**
     * A blank or null name shows a toast and reopens the dialog with the original name, once per
     * rejected attempt. A valid name updates the transmitter when one is loaded, otherwise the
     * zone config. The null row argument sends the result to the rename branch of onConfigUpdated.
     */
    fun showRenameDialog(name: String?) {
        var inputDialog = InputDialog(this, object : InputDialog.InputCallback {
            override fun onConfirm(zoneName: String?) {
                if (zoneName == null || zoneName.isBlank()) {
                    showToast(R.string.kErrorDeviceNameNull)
                    showRenameDialog(name)
                } else {
                    if (presenter?.transmitter != null) {
                        var config = presenter?.transmitter?.copy() ?: return
                        config.name = zoneName
                        presenter?.updateTransmitter(config, null)
                    } else {

                        val config = presenter?.zoneConfig?.copy()
                        config?.zoneName = zoneName
                        config?.let { presenter?.updateZoneConfig(it, null) }
                    }
                }
            }

            override fun cancel() {
            }

        })
        inputDialog.dialog.setTitle(R.string.ax2_device_name)
        inputDialog.setNegativeText(R.string.hc_public_cancel)
        inputDialog.setPositiveText(R.string.hc_public_ok)
        inputDialog.setInputHint(R.string.hint_input_name)
        // The maximum length comes from the zone capability. It is null when capabilities have not
        // been loaded.
        inputDialog.setInputNum(presenter?.zoneCap?.zoneName?.max)
        inputDialog.setEditMode()
        inputDialog.setInput(name)
    }

    /**
     * A tap on the value icon is treated as a switch toggle (code 1), and a tap on the row layout
     * as opening the option (code 2). Other child views are ignored, but the row is still recorded
     * as selectedItem.
     */
    fun onOptionChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = optionList.get(position)
        selectedItem = item
        when (view.id) {
            R.id.valueIv -> {
                handleOptionClick(item, 1)
            }
            R.id.ll_defend_option_layout -> {
                handleOptionClick(item, 2)
            }
            else -> {
            }
        }
    }

    /**
     * Dispatches on the option id. Ranges of 100 ids map to one helper class each, and the
     * single-digit and teen ids (11 to 15) start test screens or toggle bypass directly. Ids 3,
     * used for display-only rows, match nothing. After the when, any id above 100 is forwarded to
     * optionHelper as a switch or item click, so those helpers must already be set to this item.
     */
    private fun handleOptionClick(item: ZoneOptionItem, code: Int) {
        when (item.id) {
            in 21..100 -> {
                // One ZoneSettingHelper is kept for the life of the screen and only its optionItem
                // is replaced on later taps.
                if (zoneSettingHelper == null) {
                    zoneSettingHelper = ZoneSettingHelper(this, item, presenter)
                } else {
                    zoneSettingHelper?.optionItem = item
                }
                // Toggle flow: with status "off", bool becomes true, pendingStatus is set to "on",
                // and the matching flag is set on a copy of the config. For example, id 66 sets
                // chimeEnabled = true. An id not in the list sends the copy unchanged. Nothing
                // happens until zoneConfig is loaded.
                if (code == 1) {
                    //开关
                    zoneSettingHelper?.apply {
                        listPresenter?.zoneConfig?.also { config ->
                            var tempConfig = config.copy()
                            var bool = !(optionItem.status == "on")
                            optionItem.pendingStatus = if (bool) "on" else "off"
                            when (optionItem.id) {
                                65 -> tempConfig.stayAwayEnabled = bool
                                66 -> tempConfig.chimeEnabled = bool
                                68 -> tempConfig.silentEnabled = bool
                                70 -> tempConfig.doubleKnockEnabled = bool
                                76 -> tempConfig.armNoBypassEnabled = bool
                                79 -> tempConfig.finalDoorExitEnabled = bool
                                80 -> tempConfig.timeRestartEnabled = bool
                            }
                            // listPresenter is non-null here because this block only runs when
                            // listPresenter?.zoneConfig produced a value.
                            listPresenter!!.updateZoneConfig(tempConfig, optionItem)
                        }
                    }
                } else if (code == 2) {
                    //跳转
                    zoneSettingHelper?.onOptionClick()
                }
            }
            in 101..200 -> {
                // Reuses optionHelper when it already has this range's class. Otherwise it is
                // replaced by a new instance for the tapped item. Each range below follows the
                // same pattern.
                if (optionHelper is ZoneSimpleItem) {
                    (optionHelper as ZoneSimpleItem).setItem(item)
                } else {
                    optionHelper = ZoneSimpleItem(this, item, presenter)
                }
            }
            in 201..300 -> {
                if (optionHelper is ZoneAlarmItem) {
                    (optionHelper as ZoneAlarmItem).setItem(item)
                } else {
                    optionHelper = ZoneAlarmItem(this, item, presenter)
                }
            }
            in 301..400 -> {
                if (optionHelper is DefendZoneOptionAction) {
                    (optionHelper as DefendZoneOptionAction).setItem(item)
                } else {
                    optionHelper = DefendZoneOptionAction(this, item, presenter)
                }
            }

            //紧急按钮
            in 401..500 -> {
                if (optionHelper is PanicButtonItemHandler) {
                    (optionHelper as PanicButtonItemHandler).setItem(item)
                } else {
                    // The cast requires the active presenter to be a PanicButtonPresenter whenever
                    // a row in this range is tapped.
                    optionHelper =
                        PanicButtonItemHandler(this, item, (presenter as PanicButtonPresenter))
                }
            }
            in 501..600 -> {
                if (optionHelper is ZoneBypassItem) {
                    (optionHelper as ZoneBypassItem).setItem(item)
                } else {
                    optionHelper = ZoneBypassItem(this, item, presenter)
                }
            }
            in 601..700 -> {
                if (optionHelper is ZoneSirenItem) {
                    (optionHelper as ZoneSirenItem).setItem(item)
                } else {
                    optionHelper = ZoneSirenItem(this, item, presenter)
                }
            }
            in 701..800 -> {
                if (optionHelper is ZoneRelayItem) {
                    (optionHelper as ZoneRelayItem).setItem(item)
                } else {
                    optionHelper = ZoneRelayItem(this, item, presenter)
                }
            }
            in 801..900 -> {
                if (optionHelper is ZoneRemoteItem) {
                    (optionHelper as ZoneRemoteItem).setItem(item)
                } else {
                    optionHelper = ZoneRemoteItem(this, item, presenter)
                }
            }
            in 901..1000 -> {
                if (optionHelper is ZoneRepeaterItem) {
                    (optionHelper as ZoneRepeaterItem).setItem(item)
                } else {
                    optionHelper = ZoneRepeaterItem(this, item, presenter)
                }
            }
            in 1001..1100 -> {
                if (optionHelper is ZoneKeypadItem) {
                    (optionHelper as ZoneKeypadItem).setItem(item)
                } else {
                    optionHelper = ZoneKeypadItem(this, item, presenter)
                }
            }
            in 1101..1200 -> {
                if (optionHelper is ZoneCardReaderItem) {
                    (optionHelper as ZoneCardReaderItem).setItem(item)
                } else {
                    optionHelper = ZoneCardReaderItem(this, item, presenter)
                }
            }
            in 1201..1300 -> {
                if (optionHelper is ZoneOutputItem) {
                    (optionHelper as ZoneOutputItem).setItem(item)
                } else {
                    optionHelper = ZoneOutputItem(this, item, presenter)
                }
            }
            in 1301..1400 -> {
                if (optionHelper is ZoneIndoorItem) {
                    (optionHelper as ZoneIndoorItem).setItem(item)
                } else {
                    optionHelper = ZoneIndoorItem(this, item, presenter)
                }
            }
            in 1401..1500 -> {
                if (optionHelper is DetectorSettingItem) {
                    (optionHelper as DetectorSettingItem).setItem(item)
                } else {
                    optionHelper = DetectorSettingItem(this, item, presenter)
                }
            }
            in 1501..1600 -> {
                if (optionHelper is DefendZoneHeartbeatItem) {
                    (optionHelper as DefendZoneHeartbeatItem).setItem(item)
                } else {
                    optionHelper = DefendZoneHeartbeatItem(this, item, presenter)
                }
            }
            in 1601..1700 -> {
                if (optionHelper is ZoneWaterItem) {
                    (optionHelper as ZoneWaterItem).setItem(item)
                } else {
                    optionHelper = ZoneWaterItem(this, item, presenter)
                }
            }
            in 1701..1800 -> {
                if (optionHelper is ZoneTransmitterItemHandler) {
                    (optionHelper as ZoneTransmitterItemHandler).setItem(item)
                } else {
                    // A new handler is only built when the presenter is a TransmitterPresenter.
                    // Otherwise optionHelper keeps its previous value.
                    if (presenter is TransmitterPresenter) {
                        optionHelper = ZoneTransmitterItemHandler(
                            this,
                            item,
                            presenter as TransmitterPresenter
                        )
                    }
                }
            }
            in 1801..1900 -> {
                if (optionHelper is ZoneOptionItemHandler) {
                    (optionHelper as ZoneOptionItemHandler).setItem(item)
                } else {
                    // Same as the range above, but only built when the presenter is a
                    // TransmitterDetectorPresenter.
                    if (presenter is TransmitterDetectorPresenter) {
                        optionHelper = ZoneOptionItemHandler(
                            this,
                            item,
                            presenter as TransmitterDetectorPresenter
                        )
                    }
                }
            }
            // Zone test. When the presenter has a temperature/humidity item, the test is refused
            // with a toast until the temperature alarm is on. Otherwise the zone id, the detector
            // type value and the row's title resource are passed to the test screen.
            12 -> {
                if (presenter?.temperatureHumidityItem != null) {
                    val temperatureItem = presenter!!.temperatureHumidityItem!!
                    if (!temperatureItem.temperatureAlarmOpened()) {
                        showToast(R.string.ax2_please_enable_temperature_alarm)
                        return
                    }
                }

                val zoneNum: Int? = zoneId
                val zoneTypeStr = detectorType?.value
                val titleResId = item.titleResId

                val intent = Intent(this, ZoneTestModActivity::class.java)
                intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneNum)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", zoneTypeStr)
                intent.putExtra("com.hikvision.hikconnectEXTRA_TITLE_RES_ID", titleResId)
                startActivity(intent)

            }
            // Signal test. Transmitters are identified by transmitterId and type "transmitter",
            // everything else by zoneId and "zone". The strength read at startup is passed along.
            11 -> {
                var id = if (presenter is TransmitterPresenter) transmitterId else zoneId;
                var type = if (presenter is TransmitterPresenter) "transmitter" else "zone"
                var signal = signalStrength
                val intent = Intent(this, SignalTestActivity::class.java)
                intent.putExtra("ext_dev_id_key", id)
                intent.putExtra("ext_dev_type_key", type)
                intent.putExtra("ext_signal_strength", signal)

                startActivity(intent)
            }
            // Find-me test, using the same id and type choice as the signal test.
            14 -> {
                var id = if (presenter is TransmitterPresenter) transmitterId else zoneId;
                var type = if (presenter is TransmitterPresenter) "transmitter" else "zone"
                var intent = Intent(this, FindMeTestActivity::class.java)
                intent.putExtra("dev_type_key", type)
                intent.putExtra("dev_id_key", id)
                startActivity(intent)
            }
            // Bypass toggle. A row that is already bypassed calls bypassRecover with a
            // BypassSubscriber, and any other row calls bypass with a DefendZoneSubscriber. Inside
            // presenter.run, deviceSerial, getBypassParam and subscribe all resolve on the
            // presenter, and a waiting dialog is shown first.
            13 -> {
                if (item.isBypassOn()) {
                    //已经是旁路状态
                    presenter?.run {
                        getContractView().showWaitingDialog()
                        val observable = Axiom2HttpUtil.bypassRecover(
                            deviceSerial,
                            getBypassParam()
                        )
                        subscribe(observable,
                            BypassSubscriber(
                                this,
                                item,
                                getContractView()
                            )
                        )
                    }
                } else {
                    presenter?.run {
                        getContractView().showWaitingDialog()
                        val observable = Axiom2HttpUtil.bypass(
                            deviceSerial,
                            getBypassParam()
                        )
                        subscribe(observable,
                            DefendZoneSubscriber(
                                this,
                                item,
                                getContractView()
                            )
                        )
                    }
                }
            }
            15 -> {
                //截图测试
                var intent = Intent(this, PircamCaptureTestActivity::class.java)
                intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId)
                startActivity(intent)
            }
        }
        // Ids of 100 or below were fully handled above, and a null id skips forwarding.
        item.id?.run {
            if (this > 100) {
                if (code == 1) {
                    optionHelper?.onSwitchClick()
                } else if (code == 2) {
                    optionHelper?.onItemClick()
                }
            }
        }
    }

    /**
     * Stores the new type and broadcasts a detector refresh carrying the new type value. Only
     * receiver-style devices redraw the icon here, using the type's wired image.
     */
    override fun onDetectorTypeChanged(newDetectorType: DetectorType?) {
        detectorType = newDetectorType
        EventBus.getDefault().post(
            RefreshExtDevAllEvent(
                ExtDevType.Detector,
                detectorType?.value
            )
        )
        if (isReceiverDevice()) {
            deviceIcon?.setImageResource(detectorType?.wiredSmallResId ?: 0)
        }
    }

    /**
     * Called after the device is bypassed. It marks the row "on", records bypassed = true, and
     * broadcasts the new state.
     */
    override fun onOptionTurnedOn(item: ZoneOptionItem) {
        bypassed = true
        item.status = "on"
        adapter?.notifyDataSetChanged()
        EventBus.getDefault().post(
            ZoneBypassEvent(true)
        )
    }

    /**
     * Mirror of onOptionTurnedOn for leaving bypass: the row becomes "off" and bypassed becomes
     * false.
     */
    override fun onOptionTurnedOff(item: ZoneOptionItem) {
        bypassed = false
        item.status = "off"
        adapter?.notifyDataSetChanged()
        EventBus.getDefault().post(
            ZoneBypassEvent(false)
        )
    }

    override fun refreshOptionList() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * The refresh event is only posted once a row with an id has been tapped. The list is redrawn
     * either way.
     */
    override fun onExtDevRefresh() {
        if (selectedItem?.id != null) {
            EventBus.getDefault().post(
                RefreshExtDevAllEvent()
            )
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * A null connection state counts as disconnected. Only the panoramic and outdoor detector
     * types switch between connected and not-connected images.
     */
    override fun updateDeviceIcon(connected: Boolean?) {
        presenter?.pircamConnected = connected == true
        if (detectorType == DetectorType.WIRELESS_180_PANORAMIC_DETECTOR) {
            deviceIcon?.setImageResource(
                if (presenter?.pircamConnected == true) R.drawable.ax2_180_pircam_list_img
                else R.drawable.ax2_180_pircam_no_connected_list_img
            )
        } else if (detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR) {
            deviceIcon?.setImageResource(
                if (presenter?.pircamConnected == true) R.drawable.axiom2_device_list_outdoor_camera
                else R.drawable.axiom2_device_list_outdoor
            )
        }

    }

    /**
     * A null status resets bypassed to null, so a retry asks for the status again.
     */
    override fun onZoneStatusLoaded(status: ZoneStatusResp?) {
        bypassed = status?.bypassed
    }

    override fun isBypassed(): Boolean? {
        return bypassed
    }

    override fun hideDeleteButton() {
        deleteView?.visibility = View.GONE
    }

    /**
     * Rebuilds optionList from the presenter's zoneConfig and zoneCap, not from the config
     * parameter, which only feeds the header. A null config leaves the old rows in place. Row
     * order: zone number, receiver module rows, linkage subsystem, arm mode, zone type plus
     * presenter-added rows, alarm sound interlink, then camera link.
     */
    override fun showZoneConfig(config: ZoneConfigResp?, cap: ZoneCapInfo?) {
        findViewById<LinearLayout>(R.id.errorRetryLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.zoneOptionRv).visibility = View.VISIBLE
        if (config == null) {
            return
        }
        optionList.clear()

        // A loaded transmitter takes precedence over the zone config for the header name and
        // serial.
        nameView?.text =
            if (presenter?.transmitter != null) {
                presenter?.transmitter?.name
            } else {
                config.zoneName
            }

        if (!isReceiverDevice()) {
            serialView?.text =
                if (presenter?.transmitter != null) {
                    presenter?.transmitter?.seq
                } else {
                    config.detectorSeq
                }
        }
        nameView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (canEdit) R.drawable.axiom2_user_detail_edit else 0,
            0
        )
        typeView?.text =
            getString(DetectorType.getDetectorType(config.detectorType).resId)
        presenter?.transmitter?.name


        //防区号
        presenter?.let { presenter ->
            val zoneCap = presenter.zoneCap
            // Without a loaded zoneConfig, no rows are added. The footer is still made visible at
            // the end.
            val zoneConfig = presenter.zoneConfig ?: return@let
            // The displayed zone number is one-based: a config id of 0 is shown as "1".
            optionList.add(
                ZoneOptionItem(
                    3,
                    R.string.ax2_zone_number,
                    "${zoneConfig.id + 1}"
                )
            )
            // Only R3 and RX receiver zones show the related module. Its name falls back to the
            // extension module label followed by the module id when the status manager has no name
            // for it.
            if (zoneConfig.accessModuleType == AccessModuleTypeEnum.R3RECEIVER.type || zoneConfig.accessModuleType == AccessModuleTypeEnum.RXRECEIVER.type) {

                optionList.add(
                    ZoneOptionItem(
                        3,
                        R.string.ax2_related_device_name,
                        AlarmHostStatusManager.getAccessModuleName(zoneConfig.relatedAccessModuleID)
                            ?: (presenter.getResString(R.string.ax2_extension_module) + " " + zoneConfig.relatedAccessModuleID)
                    )
                )

                optionList.add(
                    ZoneOptionItem(
                        3,
                        R.string.ax2_related_device_type,
                        AlarmHostStatusManager.getAccessModuleTypeName(
                            zoneConfig.accessModuleType,
                            presenter.getContractView().getViewContext()
                        )
                    )
                )
            }

            //自动控制模式的紧急按钮不显示其余配置项
            if (presenter.detectorType == DetectorType.PANIC_BUTTON
                && presenter.panicButtonItem?.workMode == PanicButtonModeEnum.AutoControl.type
            ) {
                return@let
            }

            if (presenter.showConfigOptions) {
                // If the capability lists no linkage options and the config has no linkage
                // subsystem, the row appears only when the config offers a non-empty list of
                // supported subsystems. In every other case it is always added.
                if (zoneCap?.linkageSubSystem?.opt.isNullOrEmpty() && zoneConfig.linkageSubSystem == null) {
                    //能力集上没有联动域，防区配置接口返回了可选联动域时才显示
                    if (!zoneConfig.supportLinkageSubSystemList.isNullOrEmpty()) {
                        optionList.add(
                            ZoneOptionItem.create(
                                21,
                                R.string.axiom_LinkageSubSys,
                                presenter.getLinkageSubSystemText()
                            )
                        )
                    }
                } else {
                    optionList.add(
                        ZoneOptionItem.create(
                            21,
                            R.string.axiom_LinkageSubSys,
                            presenter.getLinkageSubSystemText()
                        )
                    )
                }

                //报警模式,SubSys>1
                if (zoneCap?.armMode != null && (zoneConfig.linkageSubSystem?.size ?: 0) > 1) {
                    zoneConfig.armMode?.let { armMode ->
                        optionList.add(
                            ZoneOptionItem.create(
                                27,
                                R.string.ax2_arm_mode,
                                armMode
                            )
                        )
                    }
                }
            }

            //防区类型
            val item = ZoneOptionItem.create(
                22,
                R.string.host_defend_type,
                presenter.getResString(ZoneType.getZoneType(zoneConfig.zoneType).getResId())
            )
            item.zoneType = zoneConfig.zoneType
            if (item.zoneType == ZoneType.KEY.value) {
                item.hint =
                    presenter.getResString(R.string.ax2_device_en_key_alert)
            } else {
                item.hint = null
            }
            if (presenter.showConfigOptions) {
                if (zoneConfig.zoneType != null) {
                    optionList.add(item)
                }
            }
            presenter.addZoneTypeOptions(item, optionList)

            //报警声联动
            if (null != zoneCap?.alarmSoundInterlink && presenter.showConfigOptions) {
                if (zoneConfig.alarmSoundInterlink?.linkageZones != null || zoneConfig.alarmSoundInterlink?.supportLinkageZones != null) {
                    optionList.add(
                        ZoneOptionItem.create(
                            25,
                            R.string.ax2_alarm_sound_interlink,
                            presenter.getLinkageZonesText(
                                zoneConfig.alarmSoundInterlink?.linkageZones
                            )
                        )
                    )
                }
            }
            //绑定摄像机  // 180广角PIR单独处理
            if (presenter.detectorType != DetectorType.PIRCAM_DETECTOR
                && presenter.detectorType != DetectorType.WIRELESS_180_PANORAMIC_DETECTOR
                && !presenter.pircamConnected
                && presenter.showConfigOptions
            ) {
                // Only the first RelatedChanList entry is considered.
                if (zoneCap?.RelatedChan != null
                    && zoneConfig.RelatedChanList != null
                    && zoneConfig.RelatedChanList.size > 0) {
                    val relatedChan = zoneConfig.RelatedChanList.get(0).RelatedChan
                    var camera: HCCameraItem? = null
                    // When the linked camera belongs to this host, the name and online state come
                    // from the host's device list, matched by id against the channel. The online
                    // state is true only for status "online".
                    if (relatedChan.cameraSeq == presenter.deviceSerial) {
                        //主机下的摄像机
                        //找本地设备表找到摄像机名字
                        val hostCamera = AlarmHostStatusManager.deviceList.find {
                            it.id == relatedChan.relatedChan
                        }
                        hostCamera?.run {
                            camera = HCCameraItem(
                                presenter.deviceSerial,
                                relatedChan.relatedChan.toInt(),
                                name,
                                true,
                                status == "online"
                            )
                        }
                    }
                    // Otherwise, the camera list for that serial is looked up through
                    // Axiom2Service and matched by channel number.
                    if (camera == null) {
                        //app下的摄像机
                        val items = ARouter.getInstance()
                            .navigation(Axiom2Service::class.java)
                            .getHCCameraList(relatedChan.cameraSeq);
                        for (item in items) {
                            if (relatedChan.relatedChan != null && item.channelNo == relatedChan.relatedChan) {
                                camera = item
                                break
                            }
                        }
                    }
                    // A found camera shows its name, which the !! requires to be non-null. With no
                    // match but a positive channel, the row shows "camera <channel>@<serial>", for
                    // example "camera 2@X". Otherwise the presenter adds its own camera row.
                    if (camera != null) {
                        optionList.add(
                            ZoneOptionItem.create(
                                23,
                                R.string.host_association_ipc,
                                camera!!.name!!
                            )
                        )
                    } else if ((relatedChan.relatedChan ?: 0) > 0) {
                        //直接显示关联的摄像机序列号+通道号
                        optionList.add(
                            ZoneOptionItem.create(
                                23,
                                R.string.host_association_ipc,
                                "camera " + relatedChan.relatedChan + "@" + relatedChan.cameraSeq
                            )
                        )
                    } else {
                        presenter.addRelatedCameraOption(zoneConfig, zoneCap, optionList)
                    }
                } else {
                    presenter.addRelatedCameraOption(zoneConfig, zoneCap, optionList)
                }
            }
        }
        findViewById<RecyclerView>(R.id.zoneOptionRv).visibility = View.VISIBLE
        adapter?.notifyDataSetChanged()
        // Reveals the footer, including the delete button, once a config has been displayed.
        adapter?.footerLayout?.visibility = View.VISIBLE
    }

    /**
     * Returns the live list, so changes the presenter makes appear after the next refresh.
     */
    override fun getOptionList(): List<ZoneOptionItem> {
        return optionList
    }


    /**
     * Only successful results are handled, and only request code 1033 does anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1033 -> {
                    // Stops when no zone config is loaded yet.
                    var config =
                        if (presenter?.zoneConfig != null) presenter?.zoneConfig?.copy() ?: return else return

                    // Returned data means a camera was picked. The first RelatedChanList entry of
                    // the copy is overwritten, or a new one-entry list is built when the list is
                    // null or empty. The relator is "host" when the serial equals localSerial,
                    // otherwise "app".
                    if (data != null) {
                        //读取返回的摄像机序列号
                        relatedSerial = data.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
                        relatedChannelNo = data.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", -1)
                        relatedName = data.getStringExtra("com.hikvision.hikconnect.EXTRA_NAME")
                        //关联摄像机
                        if (config.RelatedChanList?.size ?: 0 > 0) {
                            config.RelatedChanList[0].RelatedChan?.relatedChan =
                                relatedChannelNo
                            config.RelatedChanList[0].RelatedChan?.cameraSeq = relatedSerial
                            config.RelatedChanList[0]?.RelatedChan?.relator =
                                if (TextUtils.equals(relatedSerial, localSerial)) {
                                    //来自主机的摄像机
                                    RelatorType.host.toString()
                                } else {
                                    //来自远程的摄像机
                                    RelatorType.app.toString()
                                }
                        } else {
                            val list = mutableListOf<RelatedChanListResp>()
                            val relatedChanListResp = RelatedChanListResp()
                            relatedChanListResp.RelatedChan = RelatedChanResp()
                            relatedChanListResp.RelatedChan.relatedChan = relatedChannelNo
                            relatedChanListResp.RelatedChan.cameraSeq = relatedSerial
                            relatedChanListResp.RelatedChan.relator =
                                if (TextUtils.equals(relatedSerial, localSerial)) {
                                    //来自主机的摄像机
                                    RelatorType.host.toString()
                                } else {
                                    //来自远程的摄像机
                                    RelatorType.app.toString()
                                }
                            list.add(relatedChanListResp)
                            config.RelatedChanList = list
                        }
                    } else {
                        //解除关联
                        relatedSerial = null
                        relatedChannelNo = -1
                        config.RelatedChanList?.clear()
                    }

                    // selectedItem is passed so that onConfigUpdated updates the row that opened
                    // the picker.
                    presenter?.updateZoneConfig(config, selectedItem)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Module types that support external devices broadcast an ExtDevRemoveEvent for this zone
     * first. A screen reached from the add flow then navigates to the main device view, or the
     * detector tab in tab mode, instead of calling super. Otherwise normal back handling runs.
     */
    override fun onBackPressed() {
        val currentAccessModuleTypeEnum = AccessModuleTypeEnum.getEnumByType(accessModuleType)
        if (currentAccessModuleTypeEnum != null && currentAccessModuleTypeEnum.supportExtDevice) {
            //刷新外接设备界面
            EventBus.getDefault().post(
                ExtDevRemoveEvent(
                    null, WiredDeviceTypeEnum.ZONE.type,
                    zoneId
                )
            )
        }
        if (fromAdd && (currentAccessModuleTypeEnum == null || currentAccessModuleTypeEnum.showMainDeviceList)) {
            val initType = ExtDevType.Detector.number
            if (DeviceManager2.getInstance().isMainTabMode) {
                (CommonHelpers.postEventAndNavigate(
                    initType,
                    EventBus.getDefault(),
                    Axiom2Service::class.java
                ) as Axiom2Service).gotoMainTab(this, true, false)
            } else {
                val intent = Intent(this, Axiom2MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra(
                    "refresh_type_key",
                    initType
                )
                startActivity(intent)
            }
        } else {
            super.onBackPressed()
        }
    }

    fun onTitleBack(view: View) {
        onBackPressed()
    }

    /**
     * Reloads with the same flags as onCreate. bypassed == null again decides whether the zone
     * status is fetched.
     */
    fun onRetryClick(view: View) {
        presenter?.loadData(detectorType, bypassed == null, transmitterMode)
    }

    override fun showLoadFailed() {
        findViewById<LinearLayout>(R.id.errorRetryLayout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.zoneOptionRv).visibility = View.GONE
    }

    /**
     * A null row with an unrelated detector or transmitter means the delete sent by unbindDetector
     * succeeded, and the screen navigates away and returns. A null row in any other case is a
     * rename result. A non-null row is patched in place by id.
     */
    override fun onConfigUpdated(config: ZoneConfigResp?, item: ZoneOptionItem?) {
        dismissWaitingDialog()
        if (config?.relateDetector == false || presenter?.transmitter?.related == false) {
            if (item == null) {
                showToast(R.string.delete_success)
                var needToRemoveFromList = false
                val accessModuleTypeEnum = AccessModuleTypeEnum.getEnumByType(accessModuleType)
                // For modules with external devices, the removal is broadcast with the extend zone
                // number. WiredExtDevActivity is then opened with SINGLE_TOP and CLEAR_TOP, since
                // needToRemoveFromList is always true on this path.
                if (accessModuleTypeEnum != null && accessModuleTypeEnum.supportExtDevice) {
                    needToRemoveFromList = true
                    //刷新外接设备界面
                    val deviceId: Serializable? = null
                    EventBus.getDefault().post(
                        ExtDevRemoveEvent(
                            null, WiredDeviceTypeEnum.ZONE.type,
                            zoneId, true, config?.extendZoneNo
                        )
                    )
                    val intent = Intent(this, WiredExtDevActivity::class.java)
                    intent.putExtra("dev_id_key", deviceId)
                    if (needToRemoveFromList) {
                        intent.flags =
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    intent.putExtra(
                        "access_module_type_key",
                        null as String?
                    )
                    intent.putExtra(
                        "dev_type_key",
                        null as String?
                    )

                    startActivity(intent)
                } else {
                    // Otherwise the main view refreshes the transmitter tab when a transmitter was
                    // unlinked, and the detector tab in all other cases.
                    val initType = if (presenter?.transmitter?.related == false) {
                        ExtDevType.Transmitter.number
                    } else {
                        ExtDevType.Detector.number
                    }
                    //刷新外接设备界面
                    if (DeviceManager2.getInstance().isMainTabMode) {
                        (CommonHelpers.postEventAndNavigate(
                            initType,
                            EventBus.getDefault(),
                            Axiom2Service::class.java
                        ) as Axiom2Service).gotoMainTab(this, true, false)
                    } else {
                        val intent = Intent(this, Axiom2MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra(
                            "refresh_type_key",
                            initType
                        )
                        startActivity(intent)
                    }
                }

                return
            } else {

            }
        }
        // Shows the new name, taken from the transmitter when one exists, and broadcasts it tagged
        // with zoneId.
        if (item == null) {
            val name =
                if (presenter?.transmitter != null) {
                    presenter?.transmitter?.name
                } else if (config != null) {
                    config.zoneName
                } else {
                    null
                }
            nameView?.setText(name)
            EventBus.getDefault().post(
                DeviceNameChangedEvent(
                    ExtDevType.Detector, name, zoneId
                )
            )
            return
        } else {
            //可能是开关或跳转的临时item，更新UI
            if (item.id == 23) {
                if (relatedChannelNo == -1) {
                    item.status = getString(R.string.not_link)
                    var index = optionList.indexOf(item)
                    item.visible = false
                    optionList.add(
                        index + 1, ZoneOptionItem.create(
                            26, R.string.ax2_link_pircam_label, getStringOrEmpty(R.string.not_link)
                        )
                    )
                } else {
                    item.status = relatedName ?: ""
                    optionList.removeAll { it.id == 26 }
                }
                optionList.findLast { it.kind == 1 }?.visible = true
            } else if (item.id == 21) {
                item.status = presenter?.getLinkageSubSystemText().orEmpty()
                zoneSettingHelper?.refreshLinkageSubSystem()
                val event = RefreshExtStatusEvent()
                event.extDevType = ExtDevType.Transmitter
                EventBus.getDefault().post(event)
                var armModeItem = optionList.find { it.id == 27 }
                val subSysNum = presenter?.zoneConfig?.linkageSubSystem?.size ?: 0
                if (subSysNum > 1 && presenter?.transmitter == null) {
                    if (armModeItem == null &&
                        presenter?.zoneCap?.armMode != null && presenter?.zoneConfig?.armMode != null
                    ) {
                        var index =
                            optionList.indexOfFirst { it.id == 21 }
                        optionList.add(
                            index + 1,
                            ZoneOptionItem.create(
                                27,
                                R.string.ax2_arm_mode,
                                presenter?.zoneConfig?.armMode
                            )
                        )
                    }
                } else {
                    //删除27
                    armModeItem?.let {
                        optionList.remove(it)
                    }
                }
            } else if (item.id == 81) {
                presenter?.getExtraOptionText()?.run {
                    item.status = this
                } ?: run {
                    item.status = getStringOrEmpty(R.string.ax2_none)
                }
                zoneSettingHelper?.refreshExtraOption()
            }
        }

        refreshOptionList()
    }

    /**
     * Returns an empty string for a null or 0 resource id instead of calling getString.
     */
    fun getStringOrEmpty(id: Int?): String {
        return if (id != null && id != 0) {
            getString(id)
        } else {
            ""
        }
    }

    /**
     * True when accessModuleType is set and is neither RX nor R3 receiver, or when the model is
     * DS_PDPC12P_EG2. For example, a null type with any other model gives false, and RXRECEIVER
     * gives false.
     */
    fun isReceiverDevice(): Boolean {
        return (!accessModuleType.isNullOrEmpty() && accessModuleType != AccessModuleTypeEnum.RXRECEIVER.type && accessModuleType != AccessModuleTypeEnum.R3RECEIVER.type) || deviceModel?.model == ExtDeviceModelEnum.DS_PDPC12P_EG2.model
    }

    /**
     * Builds the intent that onCreate reads. byPass, accessModuleType, zoneConfig and
     * relatedAccessModuleId are only added when non-null, so the hasExtra checks in onCreate can
     * tell that they are absent. All other extras are always written.
     */
    companion object Launcher {
        fun start(
            context: Context,
            zoneId: Int,
            detectorTypeValue: String,
            byPass: Boolean? = null,
            model: String,
            signalStrength: Int?,
            zoneConfig: ZoneConfigResp? = null,
            online: Boolean = true,
            transmitterId: Int? = null,
            transmitterDetectorType: String? = null,
            pircamConnected: Boolean? = null,
            accessModuleType: String? = null,
            fromAdd: Boolean = false,
            abnormal: Boolean? = null,
            abnormalReason: String? = null,
            relatedAccessModuleId: Int? = null
        ) {
            val intent = Intent(context, DefendZoneSettingListActivity::class.java)
            intent.putExtra("extra_zone_id", zoneId)
            intent.putExtra("extra_detector_type", detectorTypeValue)
            intent.putExtra("extra_detector_model", model)
            intent.putExtra("extra_signal_strength", signalStrength)
            intent.putExtra("extra_zone_online_status", online)
            intent.putExtra("extra_transmitter_id", transmitterId)
            intent.putExtra("extra_transmitter_detector_type", transmitterDetectorType)
            intent.putExtra("extra_pircam_connected_status", pircamConnected)
            intent.putExtra("extra_from_add", fromAdd)
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_ABNORMAL",
                abnormal
            )
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_ABNORMAL_REASON",
                abnormalReason
            )

            // Leaving out a null byPass keeps bypassed null in the new screen, which makes
            // loadData fetch the zone status.
            if (byPass != null) {
                intent.putExtra("extra_by_pass_status", byPass)
            }
            if (accessModuleType != null) {
                intent.putExtra("extra_access_module_type", accessModuleType)
            }
            if (zoneConfig != null) {
                intent.putExtra("extra_zone_config", zoneConfig)
            }
            if (relatedAccessModuleId != null) {
                intent.putExtra("extra_related_access_module_id", relatedAccessModuleId)
            }
            context.startActivity(intent)
        }
    }

}
