/*
 * Tracks the load of a licence plate alarm's related picture: the holder's relationImageState is 0
 * while loading, 2 on failure and 1 on success, and the holder redraws its pictures after either
 * end.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener
import unnamed.AlarmSettingView.MessageImageItem

/** The related alarm's picture of a licence plate alarm (slot 1); relationImageState as MessageImageLoadingListener keeps the main one's. */
class RelatedImageLoadingListener(
    private val holder: AlarmPresenterHolder,
    private val alarmInfo: AlarmLogInfoEx,
    private val imageKey: String,
    private val viewHolder: MessageImageItem.ImageItemHolder
) : ImageLoadingListener {

    override fun onLoadingStarted(imageUri: String?, view: View?) {
        holder.relationImageState = 0
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        holder.relationImageState = 2
        holder.updateImages(holder.bitmaps, alarmInfo, failReason, imageKey)
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        holder.relationImageState = 1
        // The picture goes into slot 1 of the shared bitmaps before the redraw, so updateImages
        // sees it.
        holder.bitmaps[1] = loadedImage
        holder.updateImages(holder.bitmaps, alarmInfo, null, imageKey)
    }

    /**
     * A cancelled load changes neither state nor pictures; only the item's progress view is
     * hidden.
     */
    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        viewHolder.progress.visibility = View.GONE
    }
}
