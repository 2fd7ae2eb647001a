/*
 * Fills one channel-list cell from a device/camera pair. updateViewHolder sets the parts of the
 * cell in order: background image, name, share and cloud icons, unread message and call badges,
 * then last capture time. Most of these depend on the device and camera being online. After that,
 * the two top container layouts are shown or hidden based on whether those children are visible.
 * Data comes from CloudDeviceCache and PreferenceKeys. Subclasses can hide the time label or
 * change the placeholder image by overriding the two open hooks.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

abstract class CameraListItemManager<V : ChannelViewHolder>(val context: Context,
                                                            val clickListener: ICameraListItemClickListener) :
    BaseViewHolderManager<DeviceCameraPair2, V>() {
    /**
     * Subclasses return false to suppress the capture time label. It is checked together with
     * online status in updateViewHolder.
     */
    open fun isTimeLabelVisible(): Boolean {
        return true
    }

    /**
     * Drawable assigned as defaultImageRes to the snapshot loader for online cameras. Offline
     * cells use a fixed offline image instead.
     */
    open fun getPlaceholderImage(): Int {
        return R.drawable.image_default_no_picture
    }

    override fun updateViewHolder(data: DeviceCameraPair2, viewHolder: V) {
        val deviceInfo = data.deviceInfo
        val cameraInfo = data.cameraInfo
        // A live snapshot needs both the device and the camera online. Otherwise the offline image
        // and offline label are shown and the name is dimmed to white_a60.
        if (deviceInfo.isOnline && cameraInfo.isOnline) {
            viewHolder.offlineText.visibility = View.GONE
            viewHolder.channelBgImage.visibility = View.VISIBLE
            viewHolder.channelBgImage.scaleType = ImageView.ScaleType.FIT_XY
            viewHolder.channelNameText
                .setTextColor(context.resources.getColor(R.color.white))
            // CLOUD_HOST devices load the camera with the "playback" type, and all others use
            // plain loadCamera. Both paths apply getPlaceholderImage.
            if (deviceInfo.enumModel == DeviceModel.CLOUD_HOST) {
                DetectionBitmapBuilder(context)
                    .loadCameraWithType(cameraInfo, "playback")
                    .apply { defaultImageRes = getPlaceholderImage() }
                    .into(viewHolder.channelBgImage)
            } else {
                DetectionBitmapBuilder(context)
                    .loadCamera(cameraInfo)
                    .apply { defaultImageRes = getPlaceholderImage() }
                    .into(viewHolder.channelBgImage)
            }
        } else {
            viewHolder.channelNameText
                .setTextColor(context.resources.getColor(R.color.white_a60))
            viewHolder.channelBgImage.visibility = View.VISIBLE
            viewHolder.channelBgImage.setImageResource(R.drawable.image_default_picture_offline)
            viewHolder.offlineText.visibility = View.VISIBLE
        }

        // Needs the device shared and online and the camera shared. The camera's own online state
        // is not checked here.
        if (deviceInfo.isSharing && deviceInfo.isOnline && cameraInfo.isSharing) {
            viewHolder.shareImage.visibility = View.VISIBLE
        } else {
            viewHolder.shareImage.visibility = View.GONE
        }

        viewHolder.channelNameText.text = cameraInfo.cameraName
        // The name is always set, but it is shown only when the device has two or more cameras.
        if (deviceInfo.cameraListObj.size <= 1) {
            viewHolder.channelNameText.visibility = View.GONE
        } else {
            viewHolder.channelNameText.visibility = View.VISIBLE
        }
        // Takes the first cached entry that matches both serial and channel number. With no match,
        // the cloud icon is hidden regardless of online state.
        val cloudDeviceInfo = CloudDeviceCache.cloudDeviceInfos.firstOrNull {
            it.serial == deviceInfo.deviceSerial && it.channelNo == cameraInfo.channelNo
        }
        if (cloudDeviceInfo == null) {
            viewHolder.cloudImage.visibility = View.GONE
        } else if (deviceInfo.isOnline && cameraInfo.isOnline) {
            // Status 0, 1 and 2 each select a different cloud icon. Any other value hides it.
            when (cloudDeviceInfo.status) {
                0 -> {
                    viewHolder.cloudImage.visibility = View.VISIBLE
                    viewHolder.cloudImage.setImageResource(R.drawable.ic_info_cloud_storage_st)
                }
                1 -> {
                    viewHolder.cloudImage.visibility = View.VISIBLE
                    viewHolder.cloudImage.setImageResource(R.drawable.ic_info_cloud_storage_video)
                }
                2 -> {
                    viewHolder.cloudImage.visibility = View.VISIBLE
                    viewHolder.cloudImage.setImageResource(R.drawable.ic_info_cloud_expire_st)
                }
                else -> viewHolder.cloudImage.visibility = View.GONE
            }
        } else {
            viewHolder.cloudImage.visibility = View.GONE
        }

        // Unread badges apply only to non-local, online devices whose camera is online. Otherwise
        // both badges are hidden.
        if (!deviceInfo.isLocal && deviceInfo.isOnline && cameraInfo.isOnline) {
            val message = CloudDeviceCache.deviceMessages
                .firstOrNull {
                    // The match key is what appendDeviceSerial writes with '_' as separator,
                    // followed by the channel number. It is rebuilt for every cached message
                    // checked.
                    val builder = StringBuilder()
                    CommonHelpers.appendDeviceSerial(deviceInfo, builder, '_')
                    it.deviceSerial == builder.append(cameraInfo.channelNo).toString()
                }
            if (message == null) {
                viewHolder.messageText.visibility = View.GONE
            } else {
                // A null unread count counts as 0. For example, unread 3 shows "3", while 0 or
                // null hides the badge.
                if ((message.unread ?: 0) > 0) {
                    viewHolder.messageText.visibility = View.VISIBLE
                    viewHolder.messageText.text = (message.unread ?: 0).toString()
                } else {
                    viewHolder.messageText.visibility = View.GONE
                }
            }

            // Same lookup and badge rule as above, but against deviceMessages2 and shown in
            // callText.
            val message2 = CloudDeviceCache.deviceMessages2
                .firstOrNull {
                    val builder = StringBuilder()
                    CommonHelpers.appendDeviceSerial(deviceInfo, builder, '_')
                    it.deviceSerial == builder.append(cameraInfo.channelNo).toString()
                }
            if (message2 == null) {
                viewHolder.callText.visibility = View.GONE
            } else {
                if ((message2.unread ?: 0) > 0) {
                    viewHolder.callText.visibility = View.VISIBLE
                    viewHolder.callText.text = (message2.unread ?: 0).toString()
                } else {
                    viewHolder.callText.visibility = View.GONE
                }
            }
        } else {
            viewHolder.messageText.visibility = View.GONE
            viewHolder.callText.visibility = View.GONE
        }

        if (deviceInfo.isOnline && cameraInfo.isOnline && isTimeLabelVisible()) {
            val keyBuilder = StringBuilder()
            // This key uses '-' instead of '_', so it differs from the message key for the same
            // channel.
            CommonHelpers.appendDeviceSerial(deviceInfo, keyBuilder, '-')
            val serviceCaptureKey = keyBuilder.append(cameraInfo.channelNo).toString()
            // A missing cache entry becomes 0, which hides the label.
            val ts = PreferenceKeys.channelServiceCaptureCache.getValue(serviceCaptureKey) ?: 0L
            if (ts == 0L) {
                viewHolder.captureTimeText.visibility = View.GONE
            } else {
                val dateTimeText = DateTimeUtil.formatDateTime(ts)
                // SimpleDateFormat uses the default time zone, the same one Calendar.getInstance
                // uses for the same-day check below.
                val timeText = SimpleDateFormat("HH:mm:ss").format(Date(ts))
                val lastCaptureCalendar = Calendar.getInstance()
                lastCaptureCalendar.timeInMillis = ts
                val nowCalendar = Calendar.getInstance()
                // Captures from today show only the time of day
                if (DateTimeUtil.isSameDay(lastCaptureCalendar, nowCalendar)) {
                    viewHolder.captureTimeText.text = timeText
                } else {
                    viewHolder.captureTimeText.text = dateTimeText
                }
                viewHolder.captureTimeText.visibility = View.VISIBLE
            }
        } else {
            viewHolder.captureTimeText.visibility = View.GONE
        }

        // Must run after every badge above is set, because it reads their final visibility. If any
        // of the four is visible, topUnreadLayout is shown.
        if (viewHolder.shareImage.visibility == View.VISIBLE
            || viewHolder.cloudImage.visibility == View.VISIBLE
            || viewHolder.messageText.visibility == View.VISIBLE
            || viewHolder.callText.visibility == View.VISIBLE) {
            viewHolder.topUnreadLayout.visibility = View.VISIBLE
        } else {
            viewHolder.topUnreadLayout.visibility = View.GONE
        }

        // Depends on topUnreadLayout, so this step must stay last. For example, with no badges but
        // a capture time, topInfoLayout is still shown.
        if (viewHolder.topUnreadLayout.visibility == View.VISIBLE
            || viewHolder.captureTimeText.visibility == View.VISIBLE) {
            viewHolder.topInfoLayout.visibility = View.VISIBLE
        } else {
            viewHolder.topInfoLayout.visibility = View.GONE
        }
    }
}
