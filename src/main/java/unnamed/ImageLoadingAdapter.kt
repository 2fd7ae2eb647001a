/*
 * Image loading listener whose four callbacks all do nothing, so start, failure, completion and
 * cancellation of a load are ignored by whoever passes it in.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener

class ImageLoadingAdapter : ImageLoadingListener {
    override fun onLoadingStarted(imageUri: String, view: View?) {
    }

    override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {
    }

    override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap) {
    }

    override fun onLoadingCancelled(imageUri: String, view: View?) {
    }
}
