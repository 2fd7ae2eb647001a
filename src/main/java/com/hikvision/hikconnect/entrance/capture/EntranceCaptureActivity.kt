package com.hikvision.hikconnect.entrance.capture

import android.Manifest
import android.os.Bundle
import com.hikvision.hikconnect.sdk.main.RootActivity
import unnamed.EntranceCapturePermissionCallback

/**
 * The entrance door's capture page ([EntranceCapturePermissionCallback]): it asks for the camera
 * and closes when that is refused. It is opened by its class name.
 */
class EntranceCaptureActivity : RootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAndRequestPermission(EntranceCapturePermissionCallback(this), Manifest.permission.CAMERA)
    }
}
