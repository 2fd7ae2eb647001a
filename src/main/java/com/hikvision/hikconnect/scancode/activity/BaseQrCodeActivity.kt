package com.hikvision.hikconnect.scancode.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.view.SurfaceView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.utils.Utils
import com.zijunlin.Zxing.Demo.view.ViewfinderView
import unnamed.CameraHolder
import unnamed.PermissionCallback3
import unnamed.QrCodeScanHandler
import unnamed.R

/**
 * A page that scans a code: the camera preview is shown on [getPreviewView] while the page is in
 * front and its frames are read by the scan loop ([QrCodeScanHandler]), and a picture chosen from
 * the gallery (request 404) is read for a code. The text of a code found goes to [handleDecode].
 */
abstract class BaseQrCodeActivity : BaseActivity() {

    /** The scan loop while the page is in front: it takes restart_preview and the decoder's results. */
    var handler: Handler? = null

    val isPad: Boolean
        get() = Utils.isPad(this)

    /** Whether the camera permission is asked for as the page opens. */
    open fun isNeedRequestPermission(): Boolean = true

    abstract fun getPreviewView(): SurfaceView

    abstract fun getViewfinderView(): ViewfinderView

    abstract fun handleDecode(resultString: String?)

    /** A code read by the scan loop. */
    fun onScanResult(text: String?) = handleDecode(text)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        handler = QrCodeScanHandler(this, null, null)
    }

    override fun onPause() {
        (handler as? QrCodeScanHandler)?.quitSynchronously()
        handler = null
        CameraHolder.instance.close()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val text = try {
            decodeImage(contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) })
        } catch (e: Exception) {
            null
        }
        if (text == null) {
            showToast(R.string.kSelectQRCodePic)
        } else {
            handleDecode(text)
        }
    }

    companion object {
        const val REQUEST_GALLERY = 404

        /** The text of the code in [bitmap]; throws when it holds none. */
        @JvmStatic
        fun decodeImage(bitmap: android.graphics.Bitmap): String {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            val hints = mapOf(DecodeHintType.TRY_HARDER to true)
            return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        }
    }
}
