/*
 * Implements the add-module navigation service that ARouter finds by its route path, so callers
 * can open device-add screens through the interface alone. Most methods build an Intent with
 * extras and start an activity. Several first reset or fill the shared AddConfigManager. The
 * methods that take a serial look the device up in DeviceManager. For a local device they open a
 * CompleteProcessController simple-set step; otherwise they fall back to the account page.
 * prepareReconfigState is the shared setup that resets the config and marks it as a network
 * reconfiguration.
 */
package com.hikvision.hikconnect.add.commons.aroutes

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.choose.DeviceConfigTypeChooseActivity
import com.hikvision.hikconnect.add.complete.CompleteProcessController
import com.hikvision.hikconnect.add.devices.doorbell.ys.ChimeTypeSelectActivity
import com.hikvision.hikconnect.add.devices.doorbell.ys.CurrentChimeInfoActivity
import com.hikvision.hikconnect.add.localdevice.AddDeviceHomeActivity
import com.hikvision.hikconnect.add.netconnect.reconfig.activity.ReconfigNetworkActivity
import com.hikvision.hikconnect.add.netconnect.repair.activity.RepairFindDeviceActivity
import com.hikvision.hikconnect.add.reset.ResetIntroduceActivity
import com.hikvision.hikconnect.add.sadp.SADPDeviceListActivity
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.add.wificonfig.qrcode.WiFiQRGenerateActivity
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeExt
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.elvoro.iVMS.base.constant.DeviceConstant
import com.elvoro.iVMS.entity.LocalDevice
import com.ys.devicemgr.DeviceManager
import unnamed.AddConfigManager
import unnamed.AppContext
import unnamed.DeviceInfo
import unnamed.FlutterPageType
import unnamed.RegModeManager

@Route(path = "/hc/addModule/service")
class AddModuleNavigateServiceImpl : AddModuleNavigateService {
    /**
     * No setup is needed when ARouter initialises this provider.
     */
    override fun init(context: Context?) = Unit

    /**
     * Only the two C6N IPC types get the config type choice page, with the type id as an extra.
     * Every other type, including a null one, goes straight to the AP Wi-Fi page.
     */
    override fun openAddDeviceEntry(context: Context) {
        val type = AddConfigManager.getInstance().addDeviceType
        if (type == AddDeviceType.CUSTOM_C6N_IPC || type == AddDeviceType.EZVIZ_C6N_IPC) {
            // 此类设备跳到配网类型选择页面
            val intent = Intent(context, DeviceConfigTypeChooseActivity::class.java)
            intent.putExtra("key_device_type_id", type.id)
            context.startActivity(intent)
        } else {
            context.startActivity(Intent(context, ApOpenDeviceWiFiActivity::class.java))
        }
    }

    override fun openAddDeviceScan(activity: Activity) {
        activity.startActivity(Intent(activity, WiFiQRGenerateActivity::class.java))
    }
    override fun openAddDeviceFlow(
        activity: Activity,
        type: AddDeviceType?,
        netConfigType: NetConfigType,
        deviceId: String?,
        deviceModel: String?,
        extra: String?,
        showBarCode: Boolean
    ) {
        // Resets and fills the shared config for reconfiguration before navigating. The QR capture
        // extras hide the edit box and the add tip, set the reconfig flag and pass through the
        // caller's barcode choice.
        prepareReconfigState(type, netConfigType, deviceId, deviceModel, extra)

        ARouter.getInstance()
            .build("/device/add/qrCodeCaptureActivity")
            .withBoolean("com.hikvision.hikconnectEXTRA_QRCODE_IS_SHOW_EDIT", false)
            .withBoolean("com.hikvision.hikconnectEXTRA_IS_NETRECONFIG", true)
            .withBoolean("com.hikvision.hikconnectEXTRA_QRCODE_IS_SHOW_ADD_TIP", false) //不展示添加提示
            .withBoolean("com.hikvision.hikconnectEXTRA_SHOW_BAR_CODE", showBarCode)
            .navigation(activity)
    }

    override fun openAddDeviceHome(activity: Activity) {
        activity.startActivity(Intent(activity, SADPDeviceListActivity::class.java))
    }
    override fun openShareDeviceAdd(activity: Activity, localDevice: DeviceInfo, isShared: Boolean) {
        // The cast throws ClassCastException if the DeviceInfo is not a LocalDevice. The device
        // reaches AddDeviceHomeActivity through a static field, not the intent; action key 1 here
        // versus 0 in openAddDeviceSuccess is what tells the two callers apart.
        AddDeviceHomeActivity.currentDevice = localDevice as LocalDevice
        val intent = Intent(activity, AddDeviceHomeActivity::class.java)
        intent.putExtra("device_action_key", 1)
        activity.startActivity(intent)
    }
    override fun openDeviceSerialInput(activity: Activity, deviceNo: String) {
        activity.startActivity(Intent(activity, CurrentChimeInfoActivity::class.java).apply {
            putExtra("KEY_SERIAL", deviceNo)
        })
    }

    override fun openDeviceAddResult(activity: Activity, isFromDeviceSetting: Boolean?, serialNo: String?) {
        activity.startActivity(Intent(activity, ResetIntroduceActivity::class.java).apply {
            putExtra("key_is_from_device_setting", isFromDeviceSetting)
            putExtra("SerialNo", serialNo)
        })
    }

    override fun openAddDeviceHelp(activity: Activity, deviceSerial: String) {

        // When DeviceManager has a local device, it becomes the receiver of run and is passed as
        // this to the SITE_GUIDE step. When local() gives null, the account page is opened through
        // ActivityUtilsService; if that service cannot be found, nothing is opened.
        DeviceManager.getDevice(deviceSerial).local()?.run {
            CompleteProcessController.launchSimpleSet(
                CompleteProcessController.SimpleSetItem.SITE_GUIDE,
                activity,
                this,
                1
            )
        } ?: ARouter.getInstance()
            .navigation(ActivityUtilsService::class.java)?.openAccountPage(activity, true)
    }

    override fun openAddDeviceForResult(activity: Activity, deviceNo: String, pageFrom: Int) {// 跳入门铃选择类型画面
        activity.startActivity(Intent(activity, ChimeTypeSelectActivity::class.java).apply {
            putExtra("key_page_from", pageFrom)
            putExtra("key_device_id", deviceNo)
        })
    }
    override fun openAddDeviceWithOptions(
        activity: Activity,
        deviceSerial: String,
        isAddingProcess: Boolean,
        resetConfig: Boolean
    ) {
        // With resetConfig, the shared AddConfigManager instance is dropped before the repair page
        // opens, so values from an earlier add session are not kept on that instance.
        if (resetConfig) {
            AddConfigManager.instance = null
        }
        val intent = Intent(activity, RepairFindDeviceActivity::class.java).apply {
            putExtra("key_device_searialNo", deviceSerial)
            putExtra("key_is_adding_process", isAddingProcess)
        }
        activity.startActivity(intent)
    }

    override fun openDeviceWifiConfig(activity: Activity, deviceSerial: String) {

        DeviceManager.getDevice(deviceSerial).local()?.run {
            // Picks the step by model group: a device whose model belongs to CHIME gets
            // LINK_DOORBELL, and any other device gets LINK_CHIME. A missing local device falls
            // back to the account page as in openAddDeviceHelp.
            if (DeviceModelGroup.CHIME.isBelong(deviceModel)) {
                CompleteProcessController.launchSimpleSet(
                    CompleteProcessController.SimpleSetItem.LINK_DOORBELL,
                    activity,
                    this,
                    1
                )
            } else {
                CompleteProcessController.launchSimpleSet(
                    CompleteProcessController.SimpleSetItem.LINK_CHIME,
                    activity,
                    this,
                    1
                )
            }
        } ?: ARouter.getInstance()
            .navigation(ActivityUtilsService::class.java)?.openAccountPage(activity, true)
    }

    override fun openAddDeviceByCode(
        activity: Activity,
        deviceNo: String,
        isSmbPortalApMode: Boolean,
        countTime: Int
    ) {

        activity.startActivity(Intent(activity, ReconfigNetworkActivity::class.java).apply {
            putExtra("SerialNo", deviceNo)
            putExtra("bunde_is_smb_portal_ap_model", isSmbPortalApMode)
            putExtra("bunde_count_time", countTime)
        })
    }


    override fun openQrCodeAddResult(activity: Activity, deviceNo: String, veriCode: String?, deviceType: String?, macIp: String?, netMode: String?, ext: QrCodeExt?) {

        activity.startActivity(Intent(activity, SerialNumSearchActivity::class.java).apply {
            putExtra("SerialNo", deviceNo)
            putExtra("type", 1)
            // Each optional value is put only when it is non-null, so the search page sees an
            // absent extra rather than a null one; type is always 1 here.
            veriCode?.let { putExtra("very_code", it) }
            deviceType?.let { putExtra("key_device_type", it) }
            macIp?.let { putExtra("MAC_IP", it) }
            netMode?.let { putExtra("BUNDLE_NET_MODE", it) }
            ext?.let {  putExtra("BUNDLE_QR_CODE_EXT", it) }
        })
    }


    override fun clearAddDeviceStack() {
        // Drops the shared config, then sets purpose USE_CONFIG_NETWORK_TOOL on the instance
        // returned by getInstance(). refreshAddDeviceList follows the same pattern with
        // DEVICE_ADD.
        AddConfigManager.instance = null
        AddConfigManager.getInstance().netConfigPurpose = NetConfigPurpose.USE_CONFIG_NETWORK_TOOL
    }
    override fun openAddDeviceSuccess(activity: Activity) {
        val localDevice = LocalDevice()
        // The registration mode follows the DDNS switch. It is written both globally to
        // RegModeManager and onto the new LocalDevice: DDNS when enabled, IP_DOMAIN otherwise. The
        // device is then passed through the static field with action key 0.
        if (AppContext.instance.isDdnsEnabled()) {
            RegModeManager.getInstance().setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.DDNS.modeValue)
            localDevice.regMode = DeviceConstant.REG_MODE_TYPE_ENUM.DDNS
        } else {
            RegModeManager.getInstance().setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.IP_DOMAIN.modeValue)
            localDevice.regMode = DeviceConstant.REG_MODE_TYPE_ENUM.IP_DOMAIN
        }
        AddDeviceHomeActivity.currentDevice = localDevice
        val intent = Intent(activity, AddDeviceHomeActivity::class.java)
        intent.putExtra("device_action_key", 0)
        activity.startActivity(intent)
    }

    override fun closeAddDevicePage() {
        // Only registers FlutterPageType.INSTANCE as a plugin with the bridge API; if
        // IFlutterBridgeApi cannot be found, nothing happens.
        ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)?.apply {
            registerPlugin(FlutterPageType.INSTANCE)
        }
    }

    override fun openNetConfigPage(
        activity: Activity,
        type: AddDeviceType?,
        netConfigType: NetConfigType,
        deviceId: String?,
        deviceModel: String?,
        extra: String?
    ) {

        prepareReconfigState(type, netConfigType, deviceId, deviceModel, extra)
        // Same routing rule as openAddDeviceEntry, but applied after the reconfiguration setup.
        // The !! cannot throw, because the check above passes only for a non-null type.
        if (type == AddDeviceType.CUSTOM_C6N_IPC || type == AddDeviceType.EZVIZ_C6N_IPC) {
            activity.startActivity(Intent(activity, DeviceConfigTypeChooseActivity::class.java).apply {
                putExtra("key_device_type_id", type!!.id)
            })
        } else {
            activity.startActivity(Intent(activity, ApOpenDeviceWiFiActivity::class.java))
        }
    }


    override fun openDeviceAddGuide(activity: Activity, deviceSerial: String) {
        // Opens the YS_PIRSETTING step for a local device, with the same account-page fallback as
        // the other serial-based methods.
        DeviceManager.getDevice(deviceSerial).local()?.run {
            CompleteProcessController.launchSimpleSet(
                CompleteProcessController.SimpleSetItem.YS_PIRSETTING,
                activity,
                this,
                1
            )
        } ?: ARouter.getInstance()
            .navigation(ActivityUtilsService::class.java)?.openAccountPage(activity, true)
    }

    override fun refreshAddDeviceList() {
        AddConfigManager.instance = null
        AddConfigManager.getInstance().netConfigPurpose = NetConfigPurpose.DEVICE_ADD
    }

    /**
     * Drops the current config, then writes purpose RECONFIG_NETWORK and all five caller values,
     * nulls included, so none of these fields keeps a value from an earlier flow. It is shared by
     * openAddDeviceFlow and openNetConfigPage.
     */
    fun prepareReconfigState(type: AddDeviceType?, netConfigType: NetConfigType?, deviceId: String?, deviceModel: String?, extra: String?) {
        AddConfigManager.instance = null
        AddConfigManager.getInstance().netConfigPurpose = NetConfigPurpose.RECONFIG_NETWORK
        AddConfigManager.getInstance().addDeviceType = type
        AddConfigManager.getInstance().netConfigType = netConfigType
        AddConfigManager.getInstance().deviceId = deviceId
        AddConfigManager.getInstance().deviceModel = deviceModel
        AddConfigManager.getInstance().extra = extra
    }
}
