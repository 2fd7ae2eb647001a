/*
 * Keeps the device serial and the threshold as an ApiResult in LiveData. Each request runs on the
 * IO dispatcher, and its outcome is then stored back on the caller's dispatcher. deviceSerial has
 * to be set before either request is made.
 */
package com.hikvision.hikconnect.thermometry.set

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hikvision.hikconnect.thermometry.sdkapi.SdkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.AppUtils

/** The thermometry settings of a device: its alarm threshold and whether its no-mask alarm is subscribed. */
class ThermometrySettingViewModel : ViewModel() {
    var deviceSerial = ""
    val threshold = MutableLiveData<ApiResult<Float>>()
    val subscribeResult = MutableLiveData<ApiResult<Boolean>>()

    suspend fun loadThreshold() {
        // Only the service call runs on IO. After withContext the code resumes on the caller's
        // dispatcher, which is main under lifecycleScope, so setting threshold.value below happens
        // on the main thread.
        val result = withContext(Dispatchers.IO) { AppUtils.executeAsHcResult(SdkApi.service.getThreshold(deviceSerial)) }
        // A success is unwrapped to the response's threshold float. Any other result becomes a
        // Failure carrying "errorType".
        threshold.value = if (result is ApiResult.Success<*>) ApiResult.Success((result.value as com.hikvision.hikconnect.thermometry.entity.http.ThresholdResp).threshold)
        else ApiResult.Failure("errorType")
    }

    suspend fun saveThreshold(value: Float) {
        val result = withContext(Dispatchers.IO) { AppUtils.executeAsHcResult(SdkApi.service.setThreshold(deviceSerial, value)) }
        // On success the value that was sent is stored, without a reload, so the screen shows 37.5
        // right after saving 37.5.
        threshold.value = if (result is ApiResult.Success<*>) ApiResult.Success(value) else ApiResult.Failure("errorType")
    }
}
