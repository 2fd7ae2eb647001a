/*
 * Shows the image passed in the intent for cropping to a fixed 4:3 frame, and offers helpers that
 * store and announce the cropped result for one area. start launches it for a result with the
 * image URI and area id, and onCreate reads those extras before initView and initData, since the
 * background load in initData reads imageUri. The preview is decoded on an IO thread and handed to
 * CropBitmapObserver on the main thread. Tapping complete starts an asynchronous crop whose result
 * goes to CropCompleteListener. saveCroppedBitmap writes a bitmap as a JPEG and records its path
 * for the current user, device and area, and uploadPicture pushes that path into the device
 * notifications.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.room.AreaPictureDao
import com.hikvision.hikconnect.axiom2.util.BitmapUtil
import com.theartofdev.edmodo.cropper.CropImageView

import io.reactivex.Observable

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import unnamed.AreaPicture
import unnamed.AreaPictureCache
import unnamed.CropBitmapObserver
import unnamed.CropCompleteListener
import unnamed.DeviceManager2
import unnamed.DeviceStatusNotifier
import unnamed.R
import unnamed.SubsysInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CropActivity : BaseActivity() {

    /**
     * Built on first use because getExternalFilesDir needs the activity's context;
     * saveCroppedBitmap creates this folder if it is missing.
     */
    private val areaDir: String by lazy {
        "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}AX Pro${File.separator}Area"
    }

    /**
     * Area 1 is used when the intent carries no area id, both here and as the default in onCreate.
     */
    private var areaId = 1
    private var imageUri: Uri? = null

    /**
     * Captured once when the activity is constructed; saves and notifications use this value, not
     * whatever device is current later.
     */
    private val deviceId = DeviceManager2.getInstance().getCurrentDeviceId()
    private var username = DeviceManager2.getInstance().getCurrentUsername()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_axiom2_component)

        areaId = intent.getIntExtra("area_id_key", 1)
        imageUri = intent.getParcelableExtra("uri_key")
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            // Tapping complete only starts the crop; the cropped bitmap arrives through the
            // listener set below.
            findViewById<CropImageView>(R.id.crop_image).getCroppedImageAsync()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
        findViewById<CropImageView>(R.id.crop_image).setOnCropImageCompleteListener(CropCompleteListener(this))

        // With the ratio fixed at 4:3, a crop window 800 pixels wide is always 600 pixels high.
        findViewById<CropImageView>(R.id.crop_image).apply {
            setAspectRatio(4, 3)
            guidelines = CropImageView.Guidelines.ON
            setFixedAspectRatio(true)
        }
    }

    private fun initData() {
        //load bitmap for preview
        Observable.fromCallable { loadBitmap(this) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CropBitmapObserver(this))
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity, uri: Uri, areaId: Int, cropRequestCode: Int) {
            val act = Intent(activity, CropActivity::class.java)
            act.putExtra("uri_key", uri)
            act.putExtra("area_id_key", areaId)
            activity.startActivityForResult(act, cropRequestCode)
        }

        fun loadBitmap(activity: CropActivity): Bitmap {
            // Asks BitmapUtil for a bitmap of imageUri with 1024 by 1024 as the size arguments;
            // initData runs this on an IO thread.
            return BitmapUtil.decodeSampledBitmap(activity, activity.imageUri, 1024, 1024)
        }

        /**
         * Only areaDir is created, not the parent of path, so path is expected to lie inside
         * areaDir for the mkdirs step to cover it.
         */
        fun saveCroppedBitmap(activity: CropActivity, bitmap: Bitmap, path: String) {
            val dir = File(activity.areaDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val outputStream = ByteArrayOutputStream()
            // Quality 100 encodes the whole image into an in-memory JPEG byte array first, which
            // is then copied to the file in 1024-byte chunks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            val inputStream = ByteArrayInputStream(outputStream.toByteArray())
            val file = File(path)
            // Any earlier file at the same path is removed and recreated so the copy starts from
            // an empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            try {
                val fileOutputStream = FileOutputStream(path)
                val bufferedInputStream = BufferedInputStream(inputStream)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = bufferedInputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.close()
                bufferedInputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val dao: AreaPictureDao = AreaPictureCache.getDatabase(activity).areaPictureDao()
            // The row is looked up by the current username, device id and area id together; only
            // that row's old picture file is deleted below.
            val areaPicture = dao.getPicture(activity.username, activity.deviceId, activity.areaId)
            // With no stored row, a new one starts out holding path. With a stored row,
            // pictureToSave is that same object, so the apply below changes what gets saved.
            val pictureToSave = areaPicture ?: AreaPicture(activity.deviceId,
                    activity.areaId,
                    activity.username,
                    null,
                    path)
            // an existing entry drops its previous picture file before taking the new path
            areaPicture?.apply {
                picture?.let {
                    val oldFile = File(it)
                    if (oldFile.exists()) {
                        oldFile.delete()
                    }
                }
                picture = path
            }
            // Inserts either the new row or the existing row, now pointing at path.
            AreaPictureCache.getDatabase(activity).areaPictureDao().insert(pictureToSave)
        }

        /**
         * Wraps path in a single SubsysInfo for this area, notifies for this device with that
         * one-element list, then sends a general refresh.
         */
        fun uploadPicture(activity: CropActivity, path: String) {
            val areaPictures = ArrayList<SubsysInfo>()
            areaPictures.add(SubsysInfo(activity.areaId, null, null,
                    picture = path))
            DeviceStatusNotifier.notifyDeviceList(activity.deviceId, areaPictures)
            DeviceStatusNotifier.notifyRefresh()
        }

    }

}
