/*
 * Shows the screen after a device has been added, looked up by the serial in the intent; if no
 * local device is found it opens the account page and finishes. Otherwise it rebuilds
 * CompleteProcessController.simpleSetItems from the device's model and capability flags, and picks
 * the first registered DeviceAddExtension that supports the serial. When such an extension exists,
 * its page is embedded and the title bar's complete action is used; otherwise the port
 * configuration links and the bottom complete button are shown. Each completion control goes to
 * the extension page's onComplete when one was attached, else to navigateNext. navigateNext opens
 * the forced-upgrade page or the alias rename page.
 */
package com.hikvision.hikconnect.add.complete

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.sdk.eventbus.SetRefreshingChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.ys.devicemgr.DeviceManager

import org.greenrobot.eventbus.EventBus

import unnamed.AddConfigManager
import unnamed.AppContext
import unnamed.DeviceAddExtension
import unnamed.DeviceAddExtensionManager
import unnamed.NextStepCallback
import unnamed.R
import unnamed.getStringExtraWithDefault
import unnamed.setPortraitOrientation

/**
 * @Description 添加完成后的界面
 */
class AddDeviceCompleteActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun proceedToNextStep(activity: AddDeviceCompleteActivity) {
            activity.navigateNext()
        }
    }

    /**
     * Stays null when the local lookup fails; in that case no click listeners are registered,
     * which is what keeps the device!! in onClick from being reached with null.
     */
    private var device: DeviceInfoExt? = null
    /**
     * Assigned first thing in onCreate from the intent extra, before any other member reads it.
     */
    private lateinit var deviceSerial: String

    /**
     * The first extension whose isSupport accepts the serial; it stays null when none matches or
     * when the device has no deviceInfoEx.
     */
    private var extensionHandler: DeviceAddExtension? = null
    /**
     * Set only when the created page is also a Fragment and was added; while non-null it takes
     * over both completion clicks through onComplete.
     */
    private var extensionFragment: DeviceAddExtension.ExtensionPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setPortraitOrientation()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_device_complete_activity)
        deviceSerial = getStringExtraWithDefault(intent, "com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        // A null result leads to the account-page branch below, and the later run block is
        // skipped.
        device = DeviceManager.getDevice(deviceSerial).local()
        val tvTips = findViewById<TextView>(R.id.add_completed_tv)
        tvTips.text = getString(R.string.add_device_adding_completed)

        val currentDevice = device
        // Both branches post the refresh event, so the channel list is refreshed even when the
        // screen closes at once.
        if (currentDevice == null) {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                .openAccountPage(this, true)
            EventBus.getDefault().post(SetRefreshingChannelListViewEvent())
            finish()
        } else {
            EventBus.getDefault().post(SetRefreshingChannelListViewEvent())
            // 根据设备能力筛选需要展示的简易设置项
            CompleteProcessController.simpleSetItems.clear()
            // Items are matched by their ordinal, so reordering or inserting SimpleSetItem
            // constants changes which rule applies to which item; any constant past index 7 is
            // never added.
            for (item in CompleteProcessController.SimpleSetItem.values()) {
                val isNeeded = when (item.ordinal) {
                    0 -> true
                    1 -> {
                        // The audio item needs supportAudioOnoff == 1 and a model that is IPC, in
                        // the doorbell group, YS_LC1 or YS_C6N.
                        if (currentDevice.deviceSupport.supportAudioOnoff == 1) {
                            val deviceModel = currentDevice.deviceModel
                            deviceModel == DeviceModel.IPC || DeviceModelGroup.YS_DOORBELL.isBelong(deviceModel)
                                    || deviceModel == DeviceModel.YS_LC1 || deviceModel == DeviceModel.YS_C6N
                        } else {
                            false
                        }
                    }
                    2 -> DeviceModelGroup.CHIME.isBelong(currentDevice.deviceModel)
                    3 -> DeviceModelGroup.YS_DOORBELL.isBelong(currentDevice.deviceModel)
                    4 -> currentDevice.deviceSupport.supportPirSetting == 1
                            && DeviceModelGroup.YS_DOORBELL.isBelong(currentDevice.deviceModel)
                    // && binds tighter than ||, so the thermal check applies only to IPC; e.g. an
                    // IPC with SupportThermalAp 0 outside NOT_SUPPORT_CONVERGENCE is included,
                    // while the same IPC with SupportThermalAp 1 is not.
                    5 -> !(DeviceModelGroup.NOT_SUPPORT_CONVERGENCE.isBelong(currentDevice.deviceModel)
                            || DeviceModel.IPC == currentDevice.deviceModel
                            && currentDevice.deviceSupport.SupportThermalAp >= 1)
                    6 -> currentDevice.deviceInfoEx.hasUpgrade()
                    // Both the capability flag and a device type starting with "DS-K1T502DB" are
                    // required.
                    7 -> currentDevice.deviceSupport.supportApRmVericodeMode == 1
                            && currentDevice.deviceInfo.deviceType.startsWith("DS-K1T502DB")
                    else -> false
                }
                if (isNeeded) {
                    CompleteProcessController.simpleSetItems.add(item)
                }
            }
            // firstOrNull means list order decides when several extensions support the same
            // serial.
            currentDevice.deviceInfoEx?.let { deviceInfoEx ->
                DeviceAddExtensionManager.extensions.let { handlerList ->
                    extensionHandler = handlerList?.firstOrNull { handler ->
                        handler.isSupport(deviceInfoEx.deviceSerial)
                    }
                }
            }
        }

        // Inside run the receiver is the device, so the activity must be named explicitly wherever
        // it is needed.
        currentDevice?.run {
            // navigateNext runs directly when no extension page was attached.
            findViewById<TitleBar>(R.id.title_bar).setRightText(getString(R.string.complete_txt)) {
                extensionFragment?.onComplete(NextStepCallback(this@AddDeviceCompleteActivity))
                    ?: navigateNext()
            }

            findViewById<Button>(R.id.complete_btn).setOnClickListener {
                extensionFragment?.onComplete(NextStepCallback(this@AddDeviceCompleteActivity)) ?: navigateNext()
            }

            findViewById<BottomLineTextView>(R.id.configuration_tv1).setOnClickListener(this@AddDeviceCompleteActivity)
            findViewById<ImageView>(R.id.explain_iv1).setOnClickListener(this@AddDeviceCompleteActivity)
            findViewById<BottomLineTextView>(R.id.configuration_tv2).setOnClickListener(this@AddDeviceCompleteActivity)
            findViewById<ImageView>(R.id.explain_iv2).setOnClickListener(this@AddDeviceCompleteActivity)
            // Missing deviceSupport counts as unsupported for both flags.
            val ddns = this.deviceSupport != null && this.deviceSupport!!.supportDdns == 1
            val gl = this.deviceSupport != null && this.deviceSupport!!.supportGL == 1
            val addConfigManager = AddConfigManager.getInstance()
            val netConfigType = addConfigManager.netConfigType
            val addDeviceType = addConfigManager.addDeviceType
            // The port links are hidden if DDNS is unsupported, GL is supported, the network was
            // configured in either AP mode, or the add type is MAIN_WIRELESS_IPC; e.g. ddns 1, gl
            // 0, a non-AP mode and another add type shows them.
            if (!ddns || gl || netConfigType === NetConfigType.AP_MODE || netConfigType === NetConfigType.YS_AP_MODE || addDeviceType === AddDeviceType.MAIN_WIRELESS_IPC) {
                findViewById<BottomLineTextView>(R.id.configuration_tv1).visibility = View.GONE
                findViewById<ImageView>(R.id.explain_iv1).visibility = View.GONE
                findViewById<BottomLineTextView>(R.id.configuration_tv2).visibility = View.GONE
                findViewById<ImageView>(R.id.explain_iv2).visibility = View.GONE
            } else {
                findViewById<BottomLineTextView>(R.id.configuration_tv1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.explain_iv1).visibility = View.VISIBLE
                findViewById<BottomLineTextView>(R.id.configuration_tv2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.explain_iv2).visibility = View.VISIBLE
            }

            // 释放一些对象，让他们GC
            AddConfigManager.getInstance().run { cachedData = null }

            // find handler
            val handler = extensionHandler
            // With an extension, its container and the title bar's complete action replace the
            // DDNS container and the bottom button.
            if (handler != null) {
                findViewById<LinearLayout>(R.id.ll_ddns_container1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_ddns_container2).visibility = View.VISIBLE
                findViewById<TitleBar>(R.id.title_bar).visibility = View.VISIBLE
                findViewById<Button>(R.id.complete_btn).visibility = View.GONE

                // If createPage returns null or something that is not a Fragment, nothing is added
                // and extensionFragment stays null, so completion falls back to navigateNext.
                handler.createPage(this@AddDeviceCompleteActivity.deviceSerial)?.also { fragment ->
                    if (fragment is Fragment) {
                        supportFragmentManager.beginTransaction().run {
                            add(R.id.fl_extension_container, fragment)
                            // commit schedules the transaction rather than running it immediately.
                            commit()
                        }
                        extensionFragment = fragment
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_ddns_container1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_ddns_container2).visibility = View.GONE
                // INVISIBLE keeps the title bar's space in the layout, unlike GONE.
                findViewById<TitleBar>(R.id.title_bar).visibility = View.INVISIBLE
                findViewById<Button>(R.id.complete_btn).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The account page is opened after super.onBackPressed, so leaving this screen by back also
     * returns to that page.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        (ARouter.getInstance().build("/common/activity/service").navigation() as ActivityUtilsService?)
            ?.openAccountPage(this, true)
    }

    /**
     * Shared by the four port views: either configuration text opens port settings with page mode
     * 1, and either explain icon opens the port description web page.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.configuration_tv1 || id == R.id.configuration_tv2) {
            ARouter.getInstance()
                .build("/devicesetting/portInfo/setting")
                .withString(
                    "com.hikvision.hikconnect.EXTRA_DEVICE_ID",
                    device!!.deviceSerial
                )
                .withInt("com.hikvision.hikconnectEXTRA_PAGE_MODE", 1)
                .navigation()
        } else if (id == R.id.explain_iv1 || id == R.id.explain_iv2) {
            ARouter.getInstance()
                .build("/main/common/web")
                .withString(
                    "url", AppContext.instance.getWebDomain() +
                            "/views/terms/docs/basic/portConfigureDesc.html"
                )
                .withBoolean("cangoBack", true)
                .withString("postData", "")
                .navigation()
        }
    }

    private fun navigateNext() {
        // Anything but a true result, including a null device or deviceInfoEx, goes to the alias
        // page.
        if (device?.deviceInfoEx?.isNeedForceUpgradeDevice() == true) {
            AddDeviceUpgradeActivity.start(
                this,
                device?.deviceSerial.orEmpty(),
                forceUpgrade = true
            )
        } else {
            val intent = Intent(this, ModifyAliasNameActivity::class.java)
            // The extra is null when the device is null.
            intent.putExtra("KEY_DEVICE_ID", device?.deviceSerial)
            startActivity(intent)
        }
    }

}
