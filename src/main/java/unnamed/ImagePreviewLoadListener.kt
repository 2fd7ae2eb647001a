package unnamed

import android.graphics.Bitmap
import android.view.View
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener

/** The preview's picture load: the loaded picture is kept for saving; a failed one leaves nothing to save. */
class ImagePreviewLoadListener(private val activity: CommonImagePreviewActivity) : ImageLoadingListener {
    override fun onLoadingStarted(imageUri: String?, view: View?) {
        activity.bitmap = null
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        activity.bitmap = null
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        activity.bitmap = loadedImage
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {}
}
