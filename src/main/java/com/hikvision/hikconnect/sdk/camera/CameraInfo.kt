package com.hikvision.hikconnect.sdk.camera

/** The camera as the lists read it: CameraInfoEx under the name the list pages use. */
typealias CameraInfo = CameraInfoEx
