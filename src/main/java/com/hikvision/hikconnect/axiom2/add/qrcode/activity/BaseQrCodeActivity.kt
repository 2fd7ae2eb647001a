package com.hikvision.hikconnect.axiom2.add.qrcode.activity

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import unnamed.CameraHolder
import unnamed.PermissionCallback3

/**
 * A page that shows the camera preview to scan a QR label. The camera is a device: it is held
 * while the page is in front and shown on [getPreviewView].
 */
abstract class BaseQrCodeActivity : BaseActivity() {

    /** Takes the scanner's messages on the main thread; made in onCreate. */
    var captureHandler: Handler? = null

    /** Whether the camera permission is asked for as the page opens. */
    open fun isNeedRequestPermission(): Boolean = true

    abstract fun getPreviewView(): SurfaceView

    abstract fun getViewfinderView(): ViewfinderView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureHandler = Handler(Looper.getMainLooper())
        if (isNeedRequestPermission()) {
            checkAndRequestPermission(object : PermissionCallback3 {
                override fun onPermissionGranted(perms: List<String>) {}
                override fun onPermissionDenied(perms: List<String>) = finish()
            }, Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        CameraHolder.instance.open(getPreviewView().holder)
    }

    override fun onPause() {
        CameraHolder.instance.close()
        super.onPause()
    }
}
