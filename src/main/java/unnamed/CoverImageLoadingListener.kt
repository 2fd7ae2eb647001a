/*
 * Reacts to image loader callbacks for the event cover view. When a load starts, it hides the
 * no-picture marker. When a load fails, it puts the default cover picture into the cover image and
 * shows the marker again. Cancelled and completed loads change nothing here, so after a cancel the
 * marker stays hidden.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.play.mainplay.component.eventcover.MainEventCoverView
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener

class CoverImageLoadingListener(private val view: MainEventCoverView) : ImageLoadingListener {

    override fun onLoadingStarted(imageUri: String, loadingView: View?) {
        view.findViewById<ImageView>(ViewIdConstants.iv_no_pic).visibility = View.GONE
    }

    override fun onLoadingFailed(imageUri: String, loadingView: View?, failReason: FailReason) {
        val imageView = view.findViewById<ImageView>(ViewIdConstants.iv_cover)
        imageView.setImageResource(R.drawable.image_default_cover_picture)
        view.findViewById<ImageView>(ViewIdConstants.iv_no_pic).visibility = View.VISIBLE
    }

    override fun onLoadingCancelled(imageUri: String, loadingView: View?) {
        // No action needed
    }

    override fun onLoadingComplete(imageUri: String, loadingView: View?, loadedImage: Bitmap?) {
        // No action needed
    }
}
