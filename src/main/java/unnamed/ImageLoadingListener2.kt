package unnamed

import android.graphics.Bitmap
import android.view.View
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener

/** The event list's thumbnails need no word of their loading: the options' images cover failures. */
class ImageLoadingListener2 : ImageLoadingListener {
    override fun onLoadingStarted(imageUri: String?, view: View?) {}

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {}

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {}

    override fun onLoadingCancelled(imageUri: String?, view: View?) {}
}
