package com.hikvision.hikconnect.thermometry.perview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.thermometry.entity.FaceCapture

/** The thermometry live page's state: its device, the running face capture (-1: none) and the last face captured. */
class ThermometryLivePlayViewModel : ViewModel() {
    var captureHandle = -1
    var deviceInfo: DeviceInfoEx? = null
    val faceCaptureData = FaceCaptureData()

    /** The last face captured; a capture may arrive on any thread. */
    class FaceCaptureData : MutableLiveData<FaceCapture>() {
        fun update(capture: FaceCapture) = postValue(capture)
    }
}
