/*
 * Starts face capture on a device channel once per view model and stores the returned handle. In
 * area 141 it clears the abnormal flag on captures whose temperature is at or below a fixed
 * threshold for the capture's unit; elsewhere it passes captures on unchanged.
 */
package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.thermometry.entity.FaceCapture
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayViewModel
import com.hikvision.hikconnect.thermometry.sdkapi.SdkApi

suspend fun thermometryLiveSetupJob(
    model: ThermometryLivePlayViewModel,
    deviceInfo: DeviceInfoEx,
    channel: Int,
    mode: Int,
) {
    // A handle other than -1 means capture has already started, so a repeat call does nothing.
    if (model.captureHandle != -1) {
        return
    }
    model.deviceInfo = deviceInfo

    val isTemperatureMode = CloudDomainProvider.getAreaId() == 141

    val temperatureHandler: (FaceCapture) -> Unit = if (isTemperatureMode) {
        { capture: FaceCapture ->
            val threshold = when (capture.unit) {
                Unit1.C -> 37.5f
                Unit1.F -> 99.5f
                Unit1.K -> 310.6f
            }
            // For example, 37.2 °C is at most 37.5, so the copy goes out with abnormal false,
            // while 38.0 °C is passed on as the device reported it.
            if (capture.faceTemperature <= threshold) {
                val modified = capture.copy(abnormal = false)
                model.faceCaptureData.update(modified)
            } else {
                model.faceCaptureData.update(capture)
            }
        }
    } else {
        { capture: FaceCapture ->
            model.faceCaptureData.update(capture)
        }
    }

    val channelNumber = AppUtils.getLanChannelNumber(deviceInfo, channel)
    val result = SdkApi.startFaceCapture(channelNumber, temperatureHandler, mode)
    // If the start does not succeed, the handle stays -1, so a later call tries again.
    if (result is Result3.Success) {
        model.captureHandle = result.value as Int
    }
}
