/*
 * Builds the page in code: the serial goes in the tip, and an ImageView is added to page_content.
 * The presenter later fills the view with the bitmap, or the tip is swapped for a failure text.
 */
package com.hikvision.hikconnect.account.manager.qrcode

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * A device's share QR code (the device's serial under key_device_id), drawn by
 * DeviceQRCodePresenter. It is started by class name.
 */
class DeviceQRCodeActivity : BaseActivity(), DeviceQRCodePresenter.View {
    private val presenter = DeviceQRCodePresenter(this)
    private lateinit var image: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.device_qr_code_title)
            addBackButton()
        }
        // A missing extra becomes an empty serial, which is still encoded.
        val serial = intent.getStringExtra("key_device_id").orEmpty()
        findViewById<TextView>(R.id.page_tip).text = serial
        image = ImageView(this).apply { id = R.id.device_qr_code_iv }
        findViewById<FrameLayout>(R.id.page_content).addView(image)
        // The size is 240 dp in pixels, truncated by toInt; for example, it is 720 at density 3.0.
        presenter.generateQrCode(serial, (240 * resources.displayMetrics.density).toInt())
    }

    /**
     * image is set in onCreate before generateQrCode is called, so it exists by the time the
     * bitmap arrives.
     */
    override fun showQrCode(bitmap: Bitmap) = image.setImageBitmap(bitmap)

    override fun showQrCodeError() {
        findViewById<TextView>(R.id.page_tip).setText(R.string.device_qr_code_failed)
    }
}
