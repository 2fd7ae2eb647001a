/*
 * Receives image loader callbacks for the image detail screen. A completed load stores the bitmap
 * on the activity, a failure only logs a warning, and start and cancel do nothing.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import com.hikvision.hikconnect.thermometry.message.ImageDetailActivity
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener

class ImageDetailLoadingListener(val activity: ImageDetailActivity) : ImageLoadingListener {

    override fun onLoadingStarted(imageUri: String, view: View) {
    }

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        // Only this callback sets imageBitmap, so after a failed load it keeps whatever value it
        // had before.
        activity.imageBitmap = loadedImage
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        Logger2.logWarn("ImageDetailActivity", "onLoadingFailed()")
    }

    override fun onLoadingCancelled(imageUri: String, view: View) {
    }
}
