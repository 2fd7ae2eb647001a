package com.hikvision.hikconnect.axiom2.add.qrcode.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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

    private var permissionCallback: PermissionCallback3? = null

    /** Whether the camera permission is asked for as the page opens. */
    open fun isNeedRequestPermission(): Boolean = true

    abstract fun getPreviewView(): SurfaceView

    abstract fun getViewfinderView(): ViewfinderView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureHandler = Handler(Looper.getMainLooper())
        if (isNeedRequestPermission()) {
            checkPermissions(object : PermissionCallback3 {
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

    /**
     * Calls [callback] with the permissions granted, asking the user for those not granted yet.
     */
    fun checkPermissions(callback: PermissionCallback3, vararg permissions: String) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(permissions.toList())
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallback ?: return
        if (requestCode != REQUEST_PERMISSIONS) return
        permissionCallback = null
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            denied.isEmpty() -> callback.onPermissionGranted(permissions.toList())
            denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(this, it) } -> callback.onPermissionDeniedPermanently()
            else -> callback.onPermissionDenied(denied)
        }
        callback.onRequestFinished()
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 0x51
    }
}
