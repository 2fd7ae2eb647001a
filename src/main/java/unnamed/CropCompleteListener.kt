/*
 * Saves a finished crop to a JPEG file away from the main thread. It then hands the file's path to
 * CropActivity.uploadPicture and closes the page. A failed crop or a failed save shows only a
 * toast.
 */
package unnamed

import android.app.Activity
import android.os.Environment
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import com.theartofdev.edmodo.cropper.CropImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The cropped picture is written into the area pictures folder and kept for the area; the
 * subsystem pages are told, and the crop page closes with RESULT_OK.
 */
class CropCompleteListener(private val activity: CropActivity) : CropImageView.OnCropImageCompleteListener {
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val bitmap = result.bitmap
        // A failed crop, or one without a bitmap, stops here and writes nothing.
        if (!result.isSuccessful || bitmap == null) {
            activity.showToast(R.string.load_fail)
            return
        }
        val dir = "${activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}AX Pro${File.separator}Area"
        // Naming the file by the current millisecond time keeps successive crops from sharing a
        // name.
        val path = "$dir${File.separator}${System.currentTimeMillis()}.jpg"
        // The save runs on the io scheduler and its result is observed on the main thread, so the
        // toast and finish below touch the activity on its own thread. An exception from the save
        // reaches the error lambda.
        Observable.fromCallable { CropActivity.saveCroppedBitmap(activity, bitmap, path) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs only after the save has finished, so the file at path exists by then.
                CropActivity.uploadPicture(activity, path)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }, { activity.showToast(R.string.load_fail) })
    }
}
