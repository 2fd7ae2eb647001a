/*
 * Shows the live status of one zone or detector and routes the user to the screen where it is
 * configured. loadData picks a V1 or V2 presenter from the protocol DeviceManager2 reports, seeds
 * the presenter's cached zoneStatus from extDevInfo and starts refreshing. The presenter then
 * calls back through the view methods to fill the status rows, the device number, version and
 * address, the image and the online-dependent buttons. Alarm-host status events and bypass events
 * update the same cached status, and openSettings reads it to choose between web configuration and
 * the zone settings list.
 */
package com.hikvision.hikconnect.axiom2.external

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.AddPircamActivity
import com.hikvision.hikconnect.axiom2.webconfig.hybrid.web.WebConfigActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DefaultSubscriber
import unnamed.ExternalDeviceItemInfo
import unnamed.DeviceManager2
import unnamed.R
import unnamed.ZoneBypassEvent

class DetectorStatusActivity : BaseExtStatusActivity(), DetectorStatusContract.DetectorStatusView {
    /**
     * Assigned only in loadData; refreshUi, openSettings and both click handlers read it, so
     * calling any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: DetectorStatusPresenter

    /**
     * Asks the host, under the presenter's account name, to push a picture for this zone. The
     * waiting dialog is shown before the request, and DefaultSubscriber receives the result with
     * the presenter and its view.
     */
    private fun onPictureClick(view: View){
        val accountName = presenter.accountName
        val zoneId = extDevInfo.id
        presenter.view.showWaitingDialog()
        presenter.subscribeOnMainThread(
            Axiom2HttpUtil.getPictureDevicePush(accountName, zoneId),
            DefaultSubscriber(presenter, presenter.view)
        )
    }

    /**
     * Passes the zone id under the same extra key that the web config intent in openSettings uses.
     */
    private fun onAddPircamClick(view: View){
        val intent = Intent(this, AddPircamActivity::class.java)
        intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", extDevInfo.id)
        startActivity(intent)
    }

    override fun refreshUi() {
        presenter.refreshZoneStatus(extDevInfo.id)
    }

    /**
     * Online state, bypass and signal come from the cached zoneStatus, which holds the values
     * seeded in loadData until a refresh replaces them. IPC zones always go to web config. Wired
     * detectors go to web config when it is supported, except pircam zones. Every other case opens
     * the settings list, which gets isOnline defaulting to true.
     */
    override fun openSettings() {
        val zoneStatus = presenter.zoneStatus
        val isOnline = zoneStatus?.getOnlineStatus()
        val isBypass = zoneStatus?.bypassed
        val signal = zoneStatus?.signal

        if (extDevInfo.typeEnum == ExtDevType.IPCZone) {
            WebConfigActivity.start(this, 7, extDevInfo.id)
        } else if (DeviceManager2.getInstance().supportWebConfig && extDevInfo.wiredDetector()) {
            var accessModuleTypeEnum: AccessModuleTypeEnum?
            //pircam防区仍走DefendZoneSettingList，不走web配置
            if (extDevInfo.detectorType?.value.equals("pircam")) {
                DefendZoneSettingListActivity.start(
                    this,
                    extDevInfo.id,
                    extDevInfo.detectorType?.value ?: "",
                    isBypass, extDevInfo.model ?: "",
                    signal,
                    presenter.zoneConfig, isOnline ?: true,
                    pircamConnected = extDevInfo.cameraConnected,
                    accessModuleType = extDevInfo.accessModuleType,
                    abnormal = presenter.zoneStatus?.abnormalOrNot,
                    abnormalReason = presenter.zoneStatus?.abnormalReason,
                    relatedAccessModuleId = extDevInfo.relatedAccessModuleID
                )
            } else {
                accessModuleTypeEnum = AccessModuleTypeEnum.fromValue(extDevInfo.accessModuleType)
                // For example, an access module type whose enum has supportExtDevice set gives
                // page type 4. An unknown value, for which fromValue returns null, or a false flag
                // gives 2.
                val pageType = if (accessModuleTypeEnum?.supportExtDevice == true) {
                    4
                } else {
                    2
                }
                val zoneId = extDevInfo.id
                val detectorType = extDevInfo.detectorType?.value
                val intent = Intent(this, WebConfigActivity::class.java)
                // Each optional extra is added only when it is non-null, so the receiving screen
                // finds the key absent rather than holding a null.
                if (zoneId != null) intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId)
                if (isOnline != null) intent.putExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", isOnline)
                if (isBypass != null) intent.putExtra("com.hikvision.hikconnectEXTRA_BY_PASS", isBypass)
                intent.putExtra("flag_type_key", pageType)
                if (detectorType != null) intent.putExtra("detector_type_key", detectorType)
                intent.putExtra("page_type_key", 1)
                // If a WebConfigActivity is already in the task, these flags clear the activities
                // above it and reuse that instance instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        } else {
            DefendZoneSettingListActivity.start(
                this,
                extDevInfo.id,
                extDevInfo.detectorType?.value ?: "",
                isBypass,
                extDevInfo.model ?: "",
                signal,
                presenter.zoneConfig,
                isOnline ?: true,
                pircamConnected = extDevInfo.cameraConnected,
                accessModuleType = extDevInfo.accessModuleType,
                abnormal = presenter.zoneStatus?.abnormalOrNot,
                abnormalReason = presenter.zoneStatus?.abnormalReason,
                relatedAccessModuleId = extDevInfo.relatedAccessModuleID
            )
        }
    }

    /**
     * Returns without touching any view if either argument is null. Otherwise it records the
     * camera connection, hides both buttons and then shows at most one of them. While the zone
     * status is "offline", both buttons stay hidden and the image is left unchanged.
     */
    override fun updateOnlineStatus(isOnline: Boolean?, detectorType: DetectorType?) {
        if (isOnline == null || detectorType == null) {
            return
        }
        extDevInfo.cameraConnected = isOnline
        ivExternalTakePhoto?.visibility = View.GONE
        tvExternalAddCamera?.visibility = View.GONE
        if (extDevInfo.status != "offline") {
            if (isOnline) { //在线才显示，否则隐藏
                // The photo button appears only when the Axiom2Service app type is 1; otherwise
                // both buttons stay hidden even when online.
                if (ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType() == 1) {
                    //显示拍照按钮,隐藏加摄像头
                    ivExternalTakePhoto?.visibility = View.VISIBLE
                    tvExternalAddCamera?.visibility = View.GONE
                }
            } else {
                // 离线
                //离线状态下，室外探测器且有配置权限时，显示加摄像头，隐藏拍照按钮
                if (DeviceManager2.getInstance().getRemotePermission()?.parameterConfig ?: true
                    && detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR
                ) {
                    tvExternalAddCamera?.visibility = View.VISIBLE
                    ivExternalTakePhoto?.visibility = View.GONE
                }
            }
            // Online outdoor and pircam detectors show their fixed camera image. When offline,
            // they show the large image of the model's enum, or resource 0 when the model is not
            // recognised. Other types keep whatever image is already set.
            when (detectorType) {
                DetectorType.WIRELESS_OUTDOOR_DETECTOR -> {
                    if (isOnline) { //在线显示
                        ivExternalDeviceImage?.setImageResource(R.drawable.axiom2_device_list_outdoor_camera_lg)
                    } else {
                        val extDeviceModelEnum = ExtDeviceModelEnum.fromModel(extDevInfo.model)
                        ivExternalDeviceImage?.setImageResource(extDeviceModelEnum?.largeImg ?: 0)
                    }
                }
                DetectorType.PIRCAM_DETECTOR -> { //pircam
                    if (isOnline) { //在线显示
                        ivExternalDeviceImage?.setImageResource(R.drawable.ax2_180_pircam_lg_img)
                    } else {
                        val extDeviceModelEnum = ExtDeviceModelEnum.fromModel(extDevInfo.model)
                        ivExternalDeviceImage?.setImageResource(extDeviceModelEnum?.largeImg ?: 0)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Clears and refills the activity's own list rather than replacing it, notifies the adapter
     * and then calls completeRefresh.
     */
    override fun refreshStatusList(statusList: List<ExternalDeviceItemInfo>) {
        this.statusList.clear()
        this.statusList.addAll(statusList)
        adapter.notifyDataSetChanged()
        completeRefresh()
    }

    /**
     * The order matters: the click listeners and the presenter must exist before startRefreshing
     * triggers presenter callbacks. Seeding zoneStatus first gives openSettings and
     * onRefreshBypass values before any server response arrives.
     */
    override fun loadData() {
        ivExternalTakePhoto?.setOnClickListener {onPictureClick(it)}
        tvExternalAddCamera?.setOnClickListener {onAddPircamClick(it)}
        presenter = if (DeviceManager2.getInstance().isV2Protocol()) {
            DetectorStatusV2Presenter(extDevInfo, this)
        } else {
            DetectorStatusV1Presenter(extDevInfo, this)
        }
        updateDeviceImage()
        // Sets the photo button's initial visibility; updateOnlineStatus later recomputes it from
        // the reported camera state.
        if ((extDevInfo.status != "offline"
                    && (extDevInfo.detectorType == DetectorType.PIRCAM_DETECTOR
                    || extDevInfo.detectorType == DetectorType.WIRELESS_180_PANORAMIC_DETECTOR))
            && ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType() == 1
        ) {
            //当前防区为pircam或180全景且非离线状态，显示拍照按钮
            ivExternalTakePhoto?.visibility = View.VISIBLE
        }
        // Copies the list-level fields of the device into a fresh status object, so a cached
        // status exists even if no refresh succeeds.
        presenter.zoneStatus = ZoneStatusResp().apply {
            id = extDevInfo.id
            name = extDevInfo.name
            model = extDevInfo.model
            bypassed = extDevInfo.bypass
            temperature = extDevInfo.temperature
            signal = extDevInfo.signal
            chargeValue = extDevInfo.chargeValue
            charge = extDevInfo.charge
            powerSupplySource = extDevInfo.powerSupplySource
            batteryType = extDevInfo.batteryType
            status = extDevInfo.status
            tamperEvident = extDevInfo.tamperEvident
            pollingOptionEnable = extDevInfo.pollingOptionEnable
        }
        startRefreshing()
    }

    override fun updateStatusValues(deviceNo: Int?, version: String?, address: Int?) {
        setDeviceNo(deviceNo)
        setVersion(version)
        setAddress(address)
    }

    override fun onNameChanged(name: String?) {
        updateTitle(name)
    }

    /**
     * Matches the event to this zone by id: detector zones by Zone.id and IPC zones by the channel
     * ID converted to Int. A missing response, list, match or zone body returns silently and
     * leaves the status unchanged.
     */
    override fun handleDetectorStatus(event: RefreshAlarmHostStatusEvent) {
        val extDevInfo = extDevInfo ?: return
        if (extDevInfo.typeEnum == ExtDevType.Detector) {
            //探测器防区
            val resp = event.alarmHostStatus ?: return
            val zoneDataResp = resp.getZoneList()?.firstOrNull {
                it.Zone?.id == extDevInfo.id
            } ?: return
            val statusResp = zoneDataResp.Zone ?: return
            presenter.refreshStatus(statusResp, extDevInfo.detectorType)
        } else if (extDevInfo.typeEnum == ExtDevType.IPCZone) {
            //ipc防区
            val resp = event.alarmHostStatus ?: return
            val zoneDataResp =
                resp.getIPCZoneList()?.firstOrNull { it.getChannelID()?.toInt() == extDevInfo.id }
                    ?: return
            // IPC entries are converted to ZoneStatusResp so the presenter handles both zone kinds
            // through the same refreshStatus call.
            presenter.refreshStatus(zoneDataResp.convertToZoneStatusResp(), extDevInfo.detectorType)
        }
    }

    override fun onDetectorTypeChanged() {
        updateDeviceImage()
    }

    override fun getStatusEvent(): RefreshExtStatusEvent {
        return refreshExtStatusEvent
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBypass(event: ZoneBypassEvent) {
        // The same value is written to the device info, the
        // outgoing event and the cached status so they stay in step.
        val isBypassed = event.bypassed
        extDevInfo.bypass = isBypassed
        refreshExtStatusEvent.bypass = isBypassed
        presenter.zoneStatus?.bypassed = isBypassed
        //发送屏蔽状态改变事件
        EventBus.getDefault().post(refreshExtStatusEvent)
        //更新当前页面的屏蔽状态显示
        statusList.firstOrNull { it.nameResId == R.string.ax2_status_label_bypassed }?.apply {
            // The row is found by its label resource. If the list has no bypassed row, only the
            // fields and the posted event change.
            val bypassText = if (isBypassed) {
                this@DetectorStatusActivity.getString(R.string.ax2_yes)
            } else {
                this@DetectorStatusActivity.getString(R.string.detector_status_no)
            }
            statusDesc = bypassText
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Wired zones use the detector type's wired image, or 0 when there is no type. Wireless zones
     * try, in order, the model's large image, the detector type image and the device type's big
     * image. An outdoor detector with a connected camera then overrides this with the camera
     * image.
     */
    override fun updateDeviceImage() {
        //更新设备图片显示
        val extDeviceModelEnum = ExtDeviceModelEnum.fromModel(extDevInfo.model)
        if (extDevInfo.wiredDetector()) {
            //有线防区
            ivExternalDeviceImage?.setImageResource(extDevInfo.detectorType?.wiredBigResId ?: 0)
        } else {
            //无线防区
            ivExternalDeviceImage?.apply {
                setImageResource(extDeviceModelEnum?.largeImg ?: extDevInfo.detectorType?.imgId ?: extDevInfo.typeEnum.bigImgResId)
            }
            if (extDevInfo.detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR && extDevInfo.cameraConnected == true) {
                ivExternalDeviceImage?.setImageResource(R.drawable.axiom2_device_list_outdoor_camera_lg)
            }
        }
    }

    /**
     * completeRefresh runs on success and on failure; the error layout is added only on failure.
     */
    override fun onStatusLoaded(loadError: Boolean) {
        completeRefresh()
        if (loadError) {
            showErrorLayout()
        }
    }
}
