/*
 * Shows an upgrade prompt for a newly added device whose serial comes from the intent, finishing
 * at once when the serial is missing or blank. In forced mode the skip link is hidden and the
 * forced-upgrade text is shown. Otherwise the text and the skip visibility depend on whether
 * CameraListService reports the device as supported and on the DANGEROUS_DEVICE_UPGRADE gray
 * config, and skip passes the DEVICE_UPGRADE step to CompleteProcessController.nextStep. The
 * upgrade button logs a click for supported cameras and opens device settings through
 * DeviceSettingService. The back key is ignored.
 */
package com.hikvision.hikconnect.add.complete

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog

import kotlinx.android.synthetic.main.activity_add_device_upgrade.*

import unnamed.R

class AddDeviceUpgradeActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra keys shared by start and onCreate.
         */
        const val KEY_SERIAL = "KEY_SERIAL"
        const val KEY_FORCE_UPGRADE = "KEY_FORCE_UPGRADE"

        /**
         * 跳转到设备升级页
         * @param forceUpgrade 强升场景
         */
        fun start(context: Context, deviceSerial: String, forceUpgrade: Boolean) {
            // Passing forceUpgrade false is the only way to get the non-forced layout, because a
            // missing flag reads as forced.
            context.run {
                startActivity(
                    Intent(this, AddDeviceUpgradeActivity::class.java)
                        .apply {
                            putExtra(KEY_SERIAL, deviceSerial)
                            putExtra(KEY_FORCE_UPGRADE, forceUpgrade)
                        }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_device_upgrade)

        // An absent, empty or blank serial finishes the page, and the return stops onCreate before
        // any listener is set.
        val deviceSerial = intent?.getStringExtra(KEY_SERIAL)
            .orEmpty()
            .takeIf { it.isNotBlank() }
            ?: run {
                finish()
                return
            }

        // Returns the force-upgrade extra, defaulting to true when the intent or the extra is
        // absent.
        if (onBackPressEnable(intent)) {
            tv_add_complete_skip.visibility = View.GONE
            tv_add_complete_need_upgrade_tips.setText(R.string.ax2_add_forceupgrade_tips)
        } else {
            val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local()
            if (deviceInfoExt == null) {
                // With no local device no skip listener is set, but the upgrade button below is
                // still wired.
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                    ?.openAccountPage(this, true)
            } else {
                (ARouter.getInstance().navigation(CameraListService::class.java)
                    ?.takeIf { it.isCameraSupported(deviceInfoExt) }
                    ?.let {
                        // Logs the serial, wrapped in a list, with event id 210000 for supported
                        // cameras only.
                        HashMap<String, Any>().apply {
                            put("serial", mutableListOf(deviceSerial))
                            YsLog.log(AppBtnEvent(210000, AppBtnEvent.contentFromMap(this)))
                        }
                        val text = getString(R.string.device_upgrade_danger_tips)

                        val isGrayOpen = GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get()
                        // A gray value of exactly 1 hides skip; any other value shows it.
                        if (isGrayOpen == 1) {
                            tv_add_complete_skip.visibility = View.GONE
                        } else {
                            tv_add_complete_skip.visibility = View.VISIBLE
                        }
                        text
                    }
                    ?: kotlin.run {
                        // Used when the service is unavailable or the device is not a supported
                        // camera, and skip is always shown then.
                        val text = getString(R.string.device_upgrade_normal_tips)
                        tv_add_complete_skip.visibility = View.VISIBLE
                        text
                    })
                    .also { text -> tv_add_complete_need_upgrade_tips.text = text }

                // 跳过
                tv_add_complete_skip.setOnClickListener {
                    // Skip hands the upgrade step on with the device and the value 1.
                    CompleteProcessController.nextStep(
                        CompleteProcessController.SimpleSetItem.DEVICE_UPGRADE, this@AddDeviceUpgradeActivity,
                        deviceInfoExt,
                        1
                    )
                }
            }
        }

        // 升级
        bt_add_complete_need_upgrade.setOnClickListener {
            // The device is read again at click time and may be null here; it is passed to
            // isCameraSupported as is.
            val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local()
            ARouter.getInstance().navigation(CameraListService::class.java)
                ?.takeIf { it.isCameraSupported(deviceInfoExt) }
                ?.let {
                    HashMap<String, Any>().apply {
                        put("serial", mutableListOf(deviceSerial))
                        YsLog.log(AppBtnEvent(210001, AppBtnEvent.contentFromMap(this)))
                    }
                }
            // The same gray flag that controls skip decides the last flag passed to
            // setDeviceOptions.
            val isGrayOpen = GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get()
            if (isGrayOpen == 1) {
                ARouter.getInstance().navigation(
                    DeviceSettingService::class.java
                ).setDeviceOptions(this, deviceSerial, true, true, true)
            } else {
                ARouter.getInstance().navigation(
                    DeviceSettingService::class.java
                ).setDeviceOptions(this, deviceSerial, true, true, false)
            }
        }
    }

    /**
     * The empty body also stops the base class from finishing the page, in both forced and normal
     * modes.
     */
    override fun onBackPressed() {} // prevent from pressing back key

}

/**
 * 是否强制升级
 */
private fun onBackPressEnable(intent: Intent?): Boolean =
    intent?.getBooleanExtra(AddDeviceUpgradeActivity.KEY_FORCE_UPGRADE, true) ?: true
