/*
 * A full-screen image preview on a black background, with a back button and a download button. In
 * onCreate, loadImage reads the intent: a non-blank URL is shown through ImageLoader, and
 * otherwise the bitmap flag shows a placeholder bitmap. The download button goes through saveImage
 * to saveBitmap. saveBitmap checks the storage and the held bitmap, then writes a full image and a
 * thumbnail under an MD5-derived name and reports the saved files through the SDK service. The
 * subclass overrides loadImage and saveImage and reuses saveBitmap and the shared bitmap field.
 */
package com.hikvision.hikconnect.msg.utils.picture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.MD5Util
import com.hikvision.hikconnect.utils.StorageUtils
import com.hikvision.hikconnect.utils.file.GenerateFilePath
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import unnamed.ImagePreviewLoadingListener
import unnamed.PlaceholderBitmaps
import unnamed.R
import unnamed.ViewIds2 as ViewIds

/**
 * @see [MultiPicturePreviewActivity]
 */
open class CommonImagePreviewActivity : BaseActivity() {

    private var url: String = ""
    var bitmap: Bitmap? = null
    /**
     * Another name for the same bitmap field; reads and writes go straight to it.
     */
    var mBitmap: Bitmap?
        get() = bitmap
        set(value) { bitmap = value }
    private var fromBitmap: Boolean = false
    override fun getNavBarColor(): Int = resources.getColor(R.color.black)

    override fun getStatusBarColor(): Int = resources.getColor(R.color.black)

    override fun isSystemUiLightStyle(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_image_preview)
        loadImage()
        findViewById<ImageView>(ViewIds.iv_common_image_preview_download).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.iv_common_image_preview_download).setOnClickListener {
            onDownloadButtonClick(
                    it
            )
        }
        findViewById<ImageView>(ViewIds.iv_back_common_img_preview).setOnClickListener {
            onBackButtonClick(
                    it
            )
        }
    }

    fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    fun onDownloadButtonClick(view: View) {
        saveImage()
    }

    /**
     * Overridable so a subclass can choose which key string is hashed into the file name.
     */
    open fun saveImage() {
        saveBitmap(url)
    }

    /**
     * The checks run in order: storage present, bitmap held, then free space. Each failure shows
     * its own toast and stops before any file is written.
     */
    fun saveBitmap(imgOriginUrl: String) {
        if (!StorageUtils.isSdCardAvailable()) {
            showToast(R.string.remoteplayback_SDCard_disable_use)
            return
        }
        // Within this class, bitmap is assigned only on the bitmap-flag path of loadImage.
        if (bitmap == null) {
            showToast(R.string.fail_save_by_encrypt)
            return
        }
        // at least 10 MB of free storage is needed
        if (StorageUtils.getAvailableSize() < 10485760L) {
            showToast(R.string.remoteplayback_capture_fail_for_memory)
            return
        }

        // The file name is the MD5 of the given string, so saving the same URL again produces the
        // same path.
        val imgKey = MD5Util.md5(imgOriginUrl)
        var filePath = GenerateFilePath.createFilePath(
            ARouter.getInstance().navigation(HikConnectSDKService::class.java).getAppName(),
            "",
            imgKey
        )
        // If no thumbnail path can be derived, the method returns silently without a toast.
        val thumbnailPath = GenerateFilePath.createThumbnailPath(filePath) ?: return
        // The extension is added only after the thumbnail path is derived from the bare path, so
        // both paths end in ".jpg" exactly once.
        filePath = "$filePath.jpg"
        val thumbnailPathJpg = "$thumbnailPath.jpg"
        // If the write fails, no event is reported and no toast is shown.
        if (GenerateFilePath.saveBitmap(bitmap!!, filePath, thumbnailPathJpg)) {
            ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                .reportEvent(
                    this,
                    imgKey,
                    imgKey,
                    System.currentTimeMillis(),
                    filePath,
                    thumbnailPathJpg,
                    0
                )
            // Trial accounts get a different success message, and push is switched off through the
            // service.
            if (ARouter.getInstance().navigation(HikConnectSDKService::class.java).isTrialAccount()) {
                showToast(R.string.alarm_message_save_success)
                ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                    .setPushEnabled(false)
            } else {
                showToast(R.string.kSaveSucess)
            }
        }
    }

    open fun loadImage() {
        // Both keys must match the ones written by startWithUrl and startWithBitmap; a missing or
        // null URL becomes an empty string.
        url = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_URL") ?: ""
        fromBitmap = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IMAGE_BITMAP", false)
        // A URL takes precedence over the bitmap flag, and with neither present the preview stays
        // empty.
        if (url.isNotBlank()) {
            val options = DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.message_detail_load_failed)
                    .showImageOnFail(R.drawable.message_detail_load_failed)
                    .showImageForEmptyUri(R.drawable.message_detail_load_failed)
                    .showImageOnFail(R.drawable.message_detail_load_failed)
                    .build()
            ImageLoader.getInstance().displayImage(
                url,
                findViewById<ImageView>(ViewIds.iv_common_image_preview),
                options,
                ImagePreviewLoadingListener(this)
            ) { imageUri, view, width, height -> onImageLoadComplete(imageUri, view, width, height) }
        } else if (fromBitmap) {
            val ivPreview = findViewById<ImageView>(ViewIds.iv_common_image_preview)
            findViewById<ImageView>(ViewIds.iv_common_image_preview_download).visibility = View.VISIBLE
            bitmap = PlaceholderBitmaps.placeholder
            ivPreview.setImageBitmap(bitmap)
        }
    }

    private fun onImageLoadComplete(imageUri: String?, view: View?, w: Int, h: Int) {

    }

    companion object {
        @JvmStatic
        fun startWithUrl(context: Context, url: String?) {
            val intent = Intent(context, CommonImagePreviewActivity::class.java)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_URL", url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithBitmap(context: Context) {
            val intent = Intent(context, CommonImagePreviewActivity::class.java)
            intent.putExtra("com.hikvision.hikconnectEXTRA_IMAGE_BITMAP", true)
            context.startActivity(intent)
        }
    }
}
