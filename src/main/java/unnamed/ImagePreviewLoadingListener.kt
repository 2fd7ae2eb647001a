/*
 * Drives the preview screen's progress view and download button from image-loading events. Loading
 * shows progress, and failure, cancellation or completion hide it. Only completion stores the
 * bitmap on the activity and reveals the download button.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener

class ImagePreviewLoadingListener(private val activity: CommonImagePreviewActivity) : ImageLoadingListener {

    override fun onLoadingStarted(imageUri: String, view: View) {
        activity.findViewById<LinearLayout>(R.id.iv_common_image_preview_progress).visibility = View.VISIBLE
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        Logger2.logWarn("ImageDetailActivity", "onLoadingFailed()")
        activity.findViewById<LinearLayout>(R.id.iv_common_image_preview_progress).visibility = View.GONE
    }

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        // Stored before the download button appears, so the button only shows once a bitmap is
        // set.
        activity.mBitmap = loadedImage

        activity.findViewById<LinearLayout>(R.id.iv_common_image_preview_progress).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.iv_common_image_preview_download).visibility = View.VISIBLE
    }

    override fun onLoadingCancelled(imageUri: String, view: View) {
        activity.findViewById<LinearLayout>(R.id.iv_common_image_preview_progress).visibility = View.GONE
    }

}
