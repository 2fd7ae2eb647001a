/*
 * Shows a share page whose title bar has a left button that closes the screen and an added right
 * button that saves a bundled QR code image to the photo album. saveImageToAlbum decodes the
 * drawable, writes it as a JPEG into the app's private picture folder, registers that file with
 * MediaStore and asks the media scanner to index it. The success toast appears only when all of
 * these steps finish without an IOException.
 */
package com.hikvision.hikconnect.localmgt.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.R

@Route(path = "/localmgt/share_qr")
class ShareQRCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_qrcode)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.go_hikconnect_share_page)

        val bar = findViewById<TitleBar>(R.id.title_bar)
        bar.setButton(bar.leftButton, 0) { onBackClick(it) }

        val rightBtn = Button(this)
        rightBtn.isClickable = true
        rightBtn.setBackgroundResource(R.drawable.icon_save)
        rightBtn.setOnClickListener { saveImageToAlbum(it) }
        // The 10 dp value is converted to pixels for the current screen density before the button
        // is added. Tapping the button runs saveImageToAlbum.
        findViewById<TitleBar>(R.id.title_bar).addRightView(rightBtn, Utils.dp2px(this, 10f))
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun saveImageToAlbum(view: View) {
        var saveSuc = false
        // 保存图片到相册
        val bm = BitmapFactory.decodeResource(resources, R.drawable.share_qr_code)

        // 首先保存图片
        val appDir = File(filesDir.absolutePath + File.separator + "picture")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The millisecond timestamp gives each save a new name of the form share_qr_<millis>.jpg,
        // so earlier saves are not overwritten.
        val fileName = "share_qr_" + System.currentTimeMillis() + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, fileName, null)
            val uri = Uri.fromFile(file)
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            saveSuc = true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Recycling in finally frees the decoded bitmap's pixel memory whether or not the save
            // succeeded, so bm must not be used after this point.
            bm.recycle()
        }

        if (saveSuc) {
            Utils.showToast(this, R.string.save_to_album)
        }
    }
}
