/*
 * Tracks loading of an alarm message's main image and reports it to the AlarmPresenterHolder.
 * mainImageState is set to 0 on start, 1 on success and 2 on failure. Completion and failure both
 * call updateImages with the holder's bitmap array, the alarm and the image key, and only failure
 * supplies a reason.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener
import unnamed.AlarmSettingView.MessageImageItem

class MessageImageLoadingListener(
    private val holder: AlarmPresenterHolder,
    private val alarmInfo: AlarmLogInfoEx,
    private val imageKey: String,
    private val viewHolder: MessageImageItem.ImageItemHolder
) : ImageLoadingListener {

    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        // Cancellation only hides the progress view. mainImageState keeps its last value, which is
        // 0 if loading had started, and no image update is sent.
        viewHolder.progress.visibility = View.GONE
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        Logger2.logDebug(
            "MessageDetailPresenter",
            alarmInfo.getDeviceSerial() + " loadSpecialImage main complete }"
        )
        holder.mainImageState = 1
        // The main image always occupies slot 0. A null bitmap is stored as it is.
        holder.bitmaps[0] = loadedImage
        holder.updateImages(holder.bitmaps, alarmInfo, null, imageKey)
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        Logger2.logDebug(
            "MessageDetailPresenter",
            alarmInfo.getDeviceSerial() + " loadSpecialImage main fail }"
        )
        holder.mainImageState = 2
        // On failure slot 0 keeps its previous content, and the fail reason replaces the null
        // passed on success.
        holder.updateImages(holder.bitmaps, alarmInfo, failReason, imageKey)
    }

    override fun onLoadingStarted(imageUri: String?, view: View?) {
        holder.mainImageState = 0
    }
}
