/*
 * Shows a site ID and a QR code for it, with buttons to copy the ID, retry the QR code and share
 * the code image. Both IDs come from intent extras. SiteIdQRCodePresenter builds the code at size
 * 240 and calls back showQrCode or showRetryView. Sharing stores the bitmap in MediaStore and
 * opens a share chooser, and onResume later deletes that stored image.
 */
package com.hikvision.hikconnect.convergence.page.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.utils.Utils
import unnamed.PermissionCallback3
import unnamed.R
import unnamed.ShareSiteIdView
import unnamed.ViewIds7
import unnamed.isNotNull

class ShareSiteIdActivity : BaseActivity() ,ShareSiteIdView{
    /**
     * Set only by showQrCode with a non-null bitmap; the share button does nothing while it is
     * null.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Uri of the last image inserted for sharing, which onResume deletes.
     */
    private var shareImageUri: Uri? = null
    private var siteId: String = ""
    /**
     * Text encoded in the QR code. It is kept apart from siteId, which is the value the screen
     * shows and copies.
     */
    private var qrCodeSiteId: String = ""
    /**
     * Created on first use, which is the generateQrCode call near the end of onCreate.
     */
    private val presenterLazy = lazy {  SiteIdQRCodePresenter(this) }

    override fun showRetryView() {
        findViewById<RelativeLayout>(ViewIds7.retry_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds7.content_layout).visibility = View.GONE
    }

    /**
     * A null bitmap falls back to the same retry layout that showRetryView sets.
     */
    override fun showQrCode(bitmap: Bitmap?) {
        if (bitmap.isNotNull()) {
            findViewById<RelativeLayout>(ViewIds7.retry_layout).visibility=View.GONE
            findViewById<LinearLayout>(ViewIds7.content_layout).visibility=View.VISIBLE
            qrBitmap = bitmap
            val qrCode = findViewById<ImageView>(ViewIds7.img_qrcode)
            qrCode?.setImageBitmap(bitmap)
        } else {
            findViewById<RelativeLayout>(ViewIds7.retry_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds7.content_layout).visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_siteid)
        siteId = intent?.getStringExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SITE_ID") ?: ""
        qrCodeSiteId = intent?.getStringExtra("com.hikvision.hikconnect.EXTRA_QRCODE_SITE_ID")?:""
        findViewById<TitleBar>(ViewIds7.title_bar).setTitle(R.string.saas_share_qrcode)
        findViewById<TitleBar>(ViewIds7.title_bar).setupButton(
            findViewById<TitleBar>(ViewIds7.title_bar).leftButton, 0, View.OnClickListener {
                finish()
            }
        )

        findViewById<TextView>(ViewIds7.share_tv).setOnClickListener {
            if (qrBitmap.isNotNull()) {
                // From API 30 (Android 11) the image is inserted without asking for storage
                // permissions. Earlier versions request read and write external storage first and
                // show a no-permission toast if they are denied.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    saveAndShareBitmap(qrBitmap!!)
                }else{
                    checkAndRequestPermission(object : PermissionCallback3 {

                        override fun onPermissionDenied(perms: List<String>) {
                            Utils.showToast(this@ShareSiteIdActivity, R.string.no_permission)
                        }

                        override fun onPermissionDeniedPermanently() {
                            Utils.showToast(this@ShareSiteIdActivity, R.string.no_permission)
                        }

                        override fun onPermissionGranted(perms: List<String>) {
                            saveAndShareBitmap(qrBitmap!!)
                        }
                    },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

            }
        }
        // Retries with the same ID and size as the first attempt in onCreate.
        findViewById<ImageView>(ViewIds7.retry_iv).setOnClickListener {
            presenterLazy.value.generateQrCode(qrCodeSiteId,240)

        }
        findViewById<ImageView>(ViewIds7.site_id_copy_iv).setOnClickListener {
            val  clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, siteId)
            clipboard.setPrimaryClip(clip)
            showToast(R.string.copy_success)
        }
        presenterLazy.value.generateQrCode(qrCodeSiteId,240)
        findViewById<TextView>(ViewIds7.site_id_tv)?.text = "ID: $siteId"
        // An empty site ID hides the copy button, so the "ID: " label is then shown with nothing
        // to copy.
        if(siteId.isEmpty()){
            findViewById<ImageView>(ViewIds7.site_id_copy_iv).visibility= View.GONE
        }else{
            findViewById<ImageView>(ViewIds7.site_id_copy_iv).visibility= View.VISIBLE
        }
    }

    /**
     * Runs on every resume, including on return from the share chooser. The stored image is
     * removed then, and a failed delete is only logged.
     */
    override fun onResume() {
        super.onResume()
        if (shareImageUri != null) {
            try {
                contentResolver.delete(shareImageUri!!, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Inserts the bitmap into the shared image collection with no title or description, then opens
     * a chooser for ACTION_SEND with that image as the stream. The Uri is kept so onResume can
     * delete it. Any exception is only logged, and no chooser opens.
     */
    private fun saveAndShareBitmap(bitmap: Bitmap) {
        try {
            val insertImage = MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null)
            val imageUri = Uri.parse(insertImage)
            if (imageUri != null) {
                shareImageUri = imageUri
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                }
                val chooserIntent = Intent.createChooser(shareIntent, getString(R.string.saas_share_qrcode))
                startActivity(chooserIntent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
