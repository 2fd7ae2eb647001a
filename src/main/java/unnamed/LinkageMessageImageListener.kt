/*
 * Drives the message image's progress indicator from image-loading events: it is shown when
 * loading starts and hidden on cancel, completion or failure. It also records on the image view,
 * under R.id.tag_key_value, whether loading failed on a decryption-code error; a successful load
 * resets that tag to false.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import com.hikvision.hikconnect.playback.linkagemessage.component.main.playview.LinkageMessagePlaybackMainPlayView
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener

class LinkageMessageImageListener(private val playView: LinkageMessagePlaybackMainPlayView): ImageLoadingListener {
    override fun onLoadingCancelled(imageUri: String, view: View) {
        playView.messageImageProgress?.visibility = View.GONE
    }

    override fun onLoadingComplete(imageUri: String, view: View, bitmap: Bitmap?) {
        view.setTag(R.id.tag_key_value, false)
        playView.messageImageProgress?.visibility = View.GONE
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        // Other failure types, and cancellation, leave the tag as it was.
        if (failReason.type == FailReason.FailType.DECRYPT_CODE_ERROR) {
            view.setTag(R.id.tag_key_value, true)
        }
        playView.messageImageProgress?.visibility = View.GONE
    }

    override fun onLoadingStarted(imageUri: String, view: View) {
        playView.messageImageProgress?.visibility = View.VISIBLE
    }
}
