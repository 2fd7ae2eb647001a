/*
 * Shows a one-time, non-cancelable prompt that offers the device lock setting, or a follow-up
 * note, for the password-free door model. It keeps a per-device password-free flag as a JSON map
 * in a preference. It also forwards gateway-box queries to the IGatewayBoxCommonApi looked up by
 * serial.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.JsonUtils

object FingerprintPromptHelper {

    @JvmStatic
    fun showFingerprintPrompt(deviceSerial: String,
                              lockingStatus: Boolean,
                              deviceModel: DeviceModel?,
                              context: Context) {
        // 仅在首次提示、指纹可用且该设备未开启免密出门时弹窗
        if (AppPreferences.dskFirstDoorHint.get() == true
                && FingerprintUtil.isFingerprintAvailable()
                && !isPasswordFreeEnabled(deviceSerial)) {
            // Returning here leaves the first-time hint set, so a later call with lockingStatus
            // false can still show the prompt.
            if (lockingStatus) {
                return
            }
            if (DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR == deviceModel) {
                // The hint is cleared before the dialog shows, so the prompt appears at most once,
                // whichever button is pressed. Other models leave the hint set.
                AppPreferences.dskFirstDoorHint.set(java.lang.Boolean.FALSE)
                AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setMessage(context.resources.getString(R.string.finger_message))
                        .setNegativeButton(R.string.hc_public_permission_not_yet
                        ) { dialog, which -> showFingerprintSetDialog(context, dialog, which) }
                        .setPositiveButton(R.string.hc_settings
                        ) { dialog, which -> openDeviceSettings(context, deviceSerial, dialog, which) }
                        .show()
            }
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {}

    /**
     * Pressing "not yet" opens a second non-cancelable note whose OK button only closes it.
     */
    private fun showFingerprintSetDialog(context: Context, dialog: DialogInterface, which: Int) {
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(context.resources.getString(R.string.finger_set_message))
                .setPositiveButton(context.resources.getString(R.string.hc_public_ok)
                ) { dialog1, which1 -> onDialogDismissed(dialog1, which1) }
                .show()
    }

    private fun openDeviceSettings(context: Context, deviceSerial: String, dialog: DialogInterface, which: Int) {
        val deviceSettingBiz = ARouter.getInstance().navigation(DeviceSettingService::class.java)
        // The settings button calls setDeviceLock with false for this serial.
        deviceSettingBiz.setDeviceLock(context, deviceSerial, false)
    }

    @JvmStatic
    fun fetchGatewayBoxInfo(deviceSerial: String): DeviceInfo2? {
        // The result of the lookup is cast with as, so anything other than an
        // IGatewayBoxCommonApi, including null, throws here. The same holds for the wrappers
        // below.
        val gatewayBoxCommonApi = CommonHelpers.navigateToClass(deviceSerial, "deviceSerial", IGatewayBoxCommonApi::class.java) as IGatewayBoxCommonApi
        return gatewayBoxCommonApi.getGatewayInfo(deviceSerial)
    }

    @JvmStatic
    fun fetchGatewayBoxString(deviceSerial: String): String? {
        val gatewayBoxCommonApi = CommonHelpers.navigateToClass(deviceSerial, "deviceSerial", IGatewayBoxCommonApi::class.java) as IGatewayBoxCommonApi
        return gatewayBoxCommonApi.getDeviceAddress(deviceSerial)
    }

    @JvmStatic
    fun fetchGatewayBoxStatus(deviceSerial: String): String? {
        val gatewayBoxCommonApi = CommonHelpers.navigateToClass(deviceSerial, "deviceSerial", IGatewayBoxCommonApi::class.java) as IGatewayBoxCommonApi
        return gatewayBoxCommonApi.getDeviceVersion(deviceSerial)
    }

    /**
     * 是否设置无密码出门
     */
    @JvmStatic
    fun isPasswordFreeEnabled(deviceSerial: String): Boolean {
        // The preference holds a JSON object from serial to Boolean. A missing preference or a
        // missing serial yields false.
        val map = JsonUtils.fromJson(AppPreferences.dskFingerPrintEnable.get(), HashMap::class.java) as HashMap<String, Any>?
        val value = map?.get(deviceSerial)

        return value as Boolean? ?: false
    }

    /**
     * 设置无密码出门
     */
    @JvmStatic
    fun setPasswordFreeEnabled(deviceSerial: String, enabled: Boolean) {
        // Reads, changes and writes back the whole map, so other serials keep their flags. For
        // example, setting B to false on {"A":true} stores {"A":true,"B":false}.
        var map = JsonUtils.fromJson(AppPreferences.dskFingerPrintEnable.get(), java.util.HashMap::class.java) as java.util.HashMap<String, Any?>?
        if (map == null) {
            map = java.util.HashMap()
        }
        map[deviceSerial] = enabled
        AppPreferences.dskFingerPrintEnable.set(JsonUtils.toJson(map))
    }

    @JvmStatic
    fun isGatewayBoxFlagSet(deviceSerial: String): Boolean {
        val gatewayBoxCommonApi = CommonHelpers.navigateToClass(deviceSerial, "deviceSerial", IGatewayBoxCommonApi::class.java) as IGatewayBoxCommonApi
        return gatewayBoxCommonApi.isSupported(deviceSerial)
    }

}
