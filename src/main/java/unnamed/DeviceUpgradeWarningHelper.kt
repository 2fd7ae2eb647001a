/*
 * Warns users about devices whose model and firmware match a fixed list, and sends them to device
 * settings to upgrade. checkUpgradeWarning runs for a logged-in user once 24 hours have passed
 * since the stored warning time. It loads devices on the io scheduler, keeps those that show a red
 * dot and pass isVulnerableDevice, and shows a non-cancelable dialog on the main thread. The
 * warning time is stored only when that list is not empty. showUpgradeDialog warns about a single
 * serial. In both flows, the gray config DANGEROUS_DEVICE_UPGRADE chooses which settings call is
 * made, and each step logs an AppBtnEvent with the serial list.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object DeviceUpgradeWarningHelper {

    /**
     * Returns the subscription so the caller can dispose of it, or null when no user is logged in
     * or the last warning is under 24 hours old. Example: a stored time of 1,000 and a current
     * time of 86,401,000 give a difference of 86,400,000, which passes the >= check.
     */
    fun checkUpgradeWarning(context: Context): Disposable? {
        Log.d("WarningHelper", "DeviceUpgradeWarningHelper: " + Thread.currentThread())
        if (UserManager.isLoggedIn()) {
            // The lock covers only reading the stored time and starting the subscription; the time
            // is written later, in showUpgradeWarning.
            synchronized(this) {
                // A missing preference counts as 0, so the first check passes the 24-hour test.
                val deviceLastWarnTime = PreferenceKeys.deviceUpgradeWarnTime.get() ?: 0L
                val currentTime = System.currentTimeMillis()
                // 24 hour
                if (currentTime - deviceLastWarnTime >= 86400000) {
                    // fromCallable defers getWarningDevices until subscription and runs it on the
                    // io scheduler, while results and errors arrive on the main thread where the
                    // dialog is built. currentTime is taken before the work, so the saved time
                    // marks when the check began.
                    return Observable.fromCallable { getWarningDevices() }
                        .subscribeOn(WorkerSchedulers.io)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(
                            { devices -> showUpgradeWarning(currentTime, context, devices) },
                            this::onWarningError
                        )
                }
            }
        }
        return null
    }

    /**
     * The throwable is not logged and no dialog appears; the stored time stays unchanged, so the
     * next call checks again.
     */
    private fun onWarningError(throwable: Throwable?) {
        Logger2.logDebug("DeviceUpgradeWarningHelper", "error")
    }

    /**
     * Filters in two passes, red-dot devices first and then isVulnerableDevice; an empty device
     * list yields an empty result.
     */
    private fun getWarningDevices(): List<DeviceInfoExt> {
        val devices = DeviceManager.getDevice()

        val redDotDevices =
            devices.filterTo(ArrayList()) { it.deviceInfoEx.isShowRedDot }

        return redDotDevices.filterTo(ArrayList()) { isVulnerableDevice(it) }
    }

    /**
     * An empty list shows nothing and saves no time, so the next call repeats the check.
     */
    private fun showUpgradeWarning(currentTime: Long, context: Context, devices: List<DeviceInfoExt>) {
        Logger2.logDebug("DeviceUpgradeWarningHelper", "ok")
        if (devices.isNotEmpty()) {
            // Saving the time here ties the 24-hour window to a warning that was actually shown.
            PreferenceKeys.deviceUpgradeWarnTime.set(currentTime)
            val logParam = HashMap<String, Any>()
            val deviceSerials = ArrayList<String>()
            for (device in devices) {
                deviceSerials.add(device.deviceSerial)
            }
            // The same map is passed on to the confirm handler, so both events carry the same
            // serial list.
            logParam["serial"] = deviceSerials
            YsLog.log(
                AppBtnEvent(
                    210004,
                    AppBtnEvent.contentFromMap(logParam)
                )
            )
            // Because the dialog is not cancelable, it closes only through the OK button.
            AlertDialog.Builder(context)
                .setMessage(R.string.device_upgrade_danger_tips)
                .setPositiveButton(
                    R.string.hc_public_ok
                ) { dialog, which ->
                    DeviceUpgradeWarningHelper.onWarningConfirmed(
                        logParam,
                        devices,
                        context,
                        dialog,
                        which
                    )
                }
                .setCancelable(false)
                .create().show()
        }
    }

    /**
     * Logs the confirm event, then chooses a target from the gray config and the device count.
     * With config 1, more than one device calls resetDevice and exactly one device calls
     * setDeviceOptions with true, false, true. With any other value, only a single device opens
     * setDeviceOptions with its defaults; several devices get only the log event.
     */
    private fun onWarningConfirmed(
        logParam: HashMap<String, Any>,
        devices: List<DeviceInfoExt>,
        context: Context,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        YsLog.log(
            AppBtnEvent(
                210005,
                AppBtnEvent.contentFromMap(logParam)
            )
        )
        val config = GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get()
        // The config value is cast to Number, so a non-numeric value throws ClassCastException
        // here.
        if ((config as Number).toInt() == 1) {
            if (devices.size > 1) {
                val deviceSettingService = ARouter.getInstance()
                    .navigation(DeviceSettingService::class.java)
                // If navigation returns null, the safe call skips the reset.
                deviceSettingService?.resetDevice(context)
            } else if (devices.size == 1) {
                val singleDeviceSerial = devices[0].deviceSerial
                ARouter.getInstance().navigation(DeviceSettingService::class.java)
                    .setDeviceOptions(context, singleDeviceSerial, true, false, true)
            }
        } else {
            if (devices.size == 1) {
                val deviceSettingService = ARouter.getInstance()
                    .navigation(DeviceSettingService::class.java)
                val singleDeviceSerial = devices[0].deviceSerial
                deviceSettingService.setDeviceOptions(
                    context,
                    singleDeviceSerial
                )
            }
        }
    }

    /**
     * Warns about one device. A null context or serial returns before anything is logged or shown.
     * With config 1, the dialog has only an upgrade button. Otherwise it also has an ignore button
     * that dismisses the dialog and runs cancelCallback, so the callback never runs in the config
     * 1 case.
     */
    fun showUpgradeDialog(context: Context?, deviceSerial: String?, cancelCallback: () -> Unit) {
        if (context == null) return
        if (deviceSerial == null) return
        val logParam = HashMap<String, Any>()
        val serialList = mutableListOf<String>()
        serialList.add(deviceSerial)
        logParam["serial"] = serialList
        // The open event is logged before the dialog is built, whichever button is later pressed.
        YsLog.log(
            AppBtnEvent(
                210002,
                AppBtnEvent.contentFromMap(logParam)
            )
        )
        val config = GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get()
        val i = (config as Number).toInt()
        if (i == 1) {
            AlertDialog.Builder(context)
                .setMessage(R.string.device_upgrade_danger_tips)
                .setPositiveButton(
                    R.string.upgrade_now
                ) { dialog, which ->
                    DeviceUpgradeWarningHelper.navigateToDeviceSettings(
                        logParam,
                        context,
                        deviceSerial,
                        dialog,
                        which
                    )
                }
                .setCancelable(false)
                .create().show()
        } else {
            AlertDialog.Builder(context)
                .setMessage(R.string.device_upgrade_danger_tips)
                .setPositiveButton(
                    R.string.upgrade_now
                ) { dialog, which ->
                    openDeviceUpgradePage(
                        logParam,
                        context,
                        deviceSerial,
                        dialog,
                        which
                    )
                }
                .setNegativeButton(
                    R.string.device_ignore_upgrade
                ) { dialog, which ->
                    onCancelClicked(cancelCallback, dialog, which)
                }
                .setCancelable(false)
                .create().show()
        }
    }

    /**
     * Used when the config is 1; it logs the same event id as openDeviceUpgradePage and differs
     * only by passing true, false, true to setDeviceOptions.
     */
    private fun navigateToDeviceSettings(
        logParam: HashMap<String, Any>,
        context: Context,
        deviceSerial: String,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        YsLog.log(
            AppBtnEvent(
                210003,
                AppBtnEvent.contentFromMap(logParam)
            )
        )
        val deviceSettingService = ARouter.getInstance().navigation(DeviceSettingService::class.java)
        deviceSettingService.setDeviceOptions(context, deviceSerial, true, false, true)
    }

    /**
     * Used for any config value other than 1.
     */
    private fun openDeviceUpgradePage(
        logParam: HashMap<String, Any>,
        context: Context,
        deviceSerial: String,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        YsLog.log(
            AppBtnEvent(
                210003,
                AppBtnEvent.contentFromMap(logParam)
            )
        )
        val deviceSettingService = ARouter.getInstance().navigation(DeviceSettingService::class.java)
        // Opens the device settings with the default options
        deviceSettingService.setDeviceOptions(context, deviceSerial)
    }

    /**
     * Dismisses the dialog first, then runs the caller's callback.
     */
    private fun onCancelClicked(cancelCallback: () -> Unit, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        cancelCallback()
    }

    /**
     * Applies the same test as getWarningDevices to one device. It returns false when there is no
     * red dot. A DeviceInfo2 that is not a DeviceInfoEx gives null, which isVulnerableDevice
     * treats as false.
     */
    fun needsUpgradeWarning(iDeviceInfo: DeviceInfo2): Boolean {
        if (!iDeviceInfo.isShowRedDot) {
            return false
        }
        val deviceInfoExt = (iDeviceInfo as? DeviceInfoEx)?.deviceInfoExt
        return isVulnerableDevice(deviceInfoExt)
    }

    // Device models on firmware versions that call for the upgrade warning
    fun isVulnerableDevice(it: DeviceInfoExt?): Boolean {
        if (it == null) {
            return false
        }
        // True when the type is in the first group with one of its three versions, or in the
        // second group with one of its two. Matching is exact string equality. Example: NVR-8-A on
        // V4.31.100 build 210511 matches, while NVR-8-A on V4.30.216 build 210111 does not,
        // because that version is listed only for the first group.
        return ((it.deviceInfo.deviceType == "NVR-4-F" || it.deviceInfo.deviceType == "NVR-8-F" || it.deviceInfo.deviceType == "NVR-16-F") && (it.deviceInfo.version == "V4.30.216 build 210111" || it.deviceInfo.version == "V4.30.217 build 210204" || it.deviceInfo.version == "V4.31.100 build 210511"))
                ||
                ((it.deviceInfo.deviceType == "NVR-4-A" || it.deviceInfo.deviceType == "NVR-8-A" || it.deviceInfo.deviceType == "NVR-4-D" || it.deviceInfo.deviceType == "NVR-8-D") && (it.deviceInfo.version == "V4.30.300 build 210221" || it.deviceInfo.version == "V4.31.100 build 210511"))
    }
}
