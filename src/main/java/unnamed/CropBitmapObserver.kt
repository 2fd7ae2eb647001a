/*
 * Receives a loaded bitmap from an Rx stream and places it in the activity's crop view; on error
 * it shows a load-failure toast instead, and completion needs no action.
 */
package unnamed

import android.graphics.Bitmap
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import com.theartofdev.edmodo.cropper.CropImageView
import io.reactivex.observers.DefaultObserver

class CropBitmapObserver(private val activity: CropActivity) : DefaultObserver<Bitmap>() {
    override fun onNext(bitmap: Bitmap) {
        activity.findViewById<CropImageView>(R.id.crop_image).setImageBitmap(bitmap)
    }

    override fun onError(e: Throwable) {
        activity.showToast(R.string.load_fail)
    }

    override fun onComplete() {}
}
