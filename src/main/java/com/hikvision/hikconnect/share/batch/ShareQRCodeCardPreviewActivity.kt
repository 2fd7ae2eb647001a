/*
 * Shows a printable share card and lets the user save it as an image. `onCreate` reads a QR id
 * from the intent and encodes it into a QR picture inside a fixed group-share payload. It also
 * fills the tip text with the app name and picks the logo by build number, the same way
 * `ShareServiceImpl.getShareLogoRes` does. When the id is missing, the QR and lock images are
 * hidden. Save draws the whole card container into a bitmap and hands it to `BitmapSaver`. The
 * `saved` flag makes later taps only repeat the success message without writing again. Cancel
 * simply closes the screen.
 */
package com.hikvision.hikconnect.share.batch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.utils.bitmap.BitmapUtils

import java.util.Hashtable

import unnamed.BitmapSaver
import unnamed.R

@Route(path = "/hc_share/qr/preview")
class ShareQRCodeCardPreviewActivity: BaseActivity() {

    /**
     * Becomes true only after `BitmapSaver.save` succeeds; from then on Save shows success without
     * re-rendering or saving.
     */
    @JvmField
    var saved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_qrcode_card_preview)
        val qrId = intent.getStringExtra("com.hikvision.hikconnectEXTRA_SHARE_QR_QR_CODE_STRING")
        if (qrId != null) {
            // For qrId abc this gives HC_DEVICE_GROUP_SHARE:{"qrId":"abc","isEncrypt":true}; the
            // id is inserted as-is.
            val content = "HC_DEVICE_GROUP_SHARE:" + "{\"qrId\":\"" + qrId + "\",\"isEncrypt\":true}"
            // Converts 200 dp to pixels and rounds to nearest: at density 2.0, 400.5 becomes 400
            // px.
            val qrWidth = (200f * resources.displayMetrics.density + 0.5f).toInt()
            var bitmap: Bitmap? = null
            try {
                if (content.isNotEmpty()) {
                    val hints = Hashtable<EncodeHintType, String>()
                    hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                    // opaque black for set modules, transparent white otherwise
                    bitmap = BitmapUtils.qrCode(content, qrWidth, qrWidth, hints, 0x00FFFFFF)
                }
            } catch (e: WriterException) {
                e.printStackTrace()
                bitmap = null
            }
            // If encoding fails, the image view is still made visible below, keeping whatever
            // drawable the layout gives it.
            if (bitmap != null) {
                findViewById<ImageView>(R.id.iv_qr).setImageBitmap(bitmap)
            }
            findViewById<ImageView>(R.id.iv_qr).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_qr).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_lock).visibility = View.GONE
        }
        // The "{1}" placeholder in the tip string is replaced with the app name.
        findViewById<TextView>(R.id.tv_top_tip).text =
            getString(R.string.scan_share_qr_code).replace("{1}",getString(R.string.hc_app_name))
        val buildNumber = ARouter.getInstance().navigation(ApplicationService::class.java)
            ?.getBuildNumber()
        val logoRes = if (buildNumber == 55 || buildNumber == 57 || buildNumber == 349) {
            R.drawable.icon_share_card_logo
        } else {
            R.drawable.hikconnect_logo
        }
        findViewById<ImageView>(R.id.iv_logo).setImageResource(logoRes)
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            onSaveClick(it)
        }
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            onCancelClick(it)
        }

    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        if (saved) {
            Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_LONG).show()

        } else {
            val container = findViewById<ConstraintLayout>(R.id.qr_card_container)
            var bitmap: Bitmap ?= null
            try {
                // Uses the container's measured size, so the card must already be laid out; a zero
                // width or height makes `createBitmap` throw. That exception is swallowed here,
                // leaving `bitmap` null, which leads to the failure toast.
                bitmap = Bitmap.createBitmap(
                    container.measuredWidth,
                    container.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                // Clears the new bitmap to fully transparent, so any areas the container does not
                // paint stay transparent in the saved image.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                container.draw(canvas);
            } catch (e: Exception) {

            }

            // A failed save leaves `saved` false, so the user can tap Save again to retry.
            if (bitmap != null && BitmapSaver.save(bitmap, this)) {
                saved = true
                Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, getString(R.string.save_fail), Toast.LENGTH_LONG).show()
            }
        }
    }
}
