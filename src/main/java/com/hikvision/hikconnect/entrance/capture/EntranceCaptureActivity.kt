package com.hikvision.hikconnect.entrance.capture

import android.Manifest
import android.os.Bundle
import com.hikvision.hikconnect.sdk.main.RootActivity
import unnamed.EntranceCapturePermissionCallback

/**
 * The entrance door's capture page, written from its one piece, [EntranceCapturePermissionCallback]:
 * it asks for the camera (a guess from the page's name) and closes when that is refused. No file
 * of the tree opens it or says what it captures; it is opened by its class name.
 */
class EntranceCaptureActivity : RootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAndRequestPermission(EntranceCapturePermissionCallback(this), Manifest.permission.CAMERA)
    }
}
