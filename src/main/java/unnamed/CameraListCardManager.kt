/*
 * Binds one camera card's data to its view holder. It first chooses between the cover image and
 * the offline placeholder, then sets the sharing icon, the name, the cloud storage icon, two
 * unread counters and the last playback time. It reads the shared caches CloudInfoCache and
 * AppCache.lastPlayTimeCache. The last two steps decide whether the badge group and the outer
 * container show, based on the visibility the earlier steps have just set, so they must stay at
 * the end. Subclasses can change the placeholder image and turn the playback time off.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

open class CameraListCardManager(
    val clickListener: ICameraListItemClickListener,
    val context: Context,
) : BaseViewHolderManager<CameraCardData, CameraCardViewHolder>() {

    /**
     * Placeholder shown while an online camera's cover loads; subclasses may override it with
     * another drawable.
     */
    open val defaultImageResId: Int
        get() = R.drawable.image_default_no_picture

    override fun getLayoutId(): Int = R.layout.card2_common_channel_layout

    override fun createViewHolder(parent: ViewGroup): CameraCardViewHolder =
        CameraCardViewHolder(inflateItemView(parent))

    /**
     * Used whenever either the device or the camera is offline; it leaves the offline mask
     * visible, so the online branch must set the mask back to GONE.
     */
    fun showOfflinePlaceholder(holder: CameraCardViewHolder) {
        holder.image.visibility = View.VISIBLE
        holder.image.setImageResource(R.drawable.image_default_picture_offline)
        holder.offlineMask.visibility = View.VISIBLE
    }

    fun bindCameraItem(data: CameraCardData, holder: CameraCardViewHolder) {
        val ctx = context
        val device = data.deviceInfo
        val camera = data.cameraInfo

        // A card counts as offline if either the device or the camera is offline, even when the
        // other is online.
        if (!device.isOnline || !camera.isOnline) {
            showOfflinePlaceholder(holder)
        } else {
            holder.offlineMask.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            holder.image.scaleType = ImageView.ScaleType.FIT_XY


            // CLOUD_HOST devices load their cover with the "playback" type, while all other models
            // use the plain load; in both cases the placeholder is set before into() is called.
            if (device.enumModel == DeviceModel.CLOUD_HOST) {
                CameraCoverLoader(ctx)
                    .loadWithType(camera, "playback").apply {
                        placeholderResId = defaultImageResId
                        into(holder.image)
                    }
            } else {
                CameraCoverLoader(ctx)
                    .load(camera).apply {
                        placeholderResId = defaultImageResId
                        into(holder.image)
                    }
            }

        } // End of Condition-status
        // The icon needs the device to be shared and online and the camera to be shared; whether
        // the camera is online is not checked here.
        if (device.isSharing && device.isOnline && camera.isSharing) {
            holder.sharingIcon.visibility =View. VISIBLE
        } else {
            holder.sharingIcon.visibility = View.GONE
        }
        holder.name.text = camera.cameraName
        // The camera name is still written but hidden when the device has exactly one camera.
        if (device.cameraListSize == 1) {
            holder.name.visibility = View.GONE
        } else {
            holder.name.visibility = View.VISIBLE
        }
        // Looks up the first cached cloud entry with the same serial and channel number; no match
        // means no cloud icon.
        val cloudInfo = CloudInfoCache.cloudDeviceInfos.firstOrNull {
            it.serial == device.deviceSerial && it.channelNo == camera.channelNo
        }
        when {
            // The null case comes first, so the else branch can read cloudInfo.status without a
            // null check.
            cloudInfo == null -> {
                holder.cloudIcon.visibility = View.GONE
            }
            !device.isOnline || !camera.isOnline -> {
                holder.cloudIcon.visibility = View.GONE
            }
            else -> {
                // Status 0, 1 and 2 each pick their own icon; any other status hides the icon.
                when (cloudInfo.status) {
                    0 -> {
                        holder.cloudIcon.visibility = View.VISIBLE
                        holder.cloudIcon.setImageResource(R.drawable.ic_info_cloud_storage_st)
                    }
                    1 -> {
                        holder.cloudIcon.visibility = View.VISIBLE
                        holder.cloudIcon.setImageResource(R.drawable.ic_info_cloud_storage_video)
                    }
                    2 -> {
                        holder.cloudIcon.visibility = View.VISIBLE
                        holder.cloudIcon.setImageResource(R.drawable.ic_info_cloud_expire_st)
                    }
                    else -> holder.cloudIcon.visibility = View.GONE
                }
            }
        } // End of Cloud-band

        // Unread counters only appear for online, non-local devices; in every other case both
        // counters are hidden.
        if (!device.isLocal && device.isOnline && camera.isOnline) {
            // The lookup key is whatever KeyHelper writes for the device with a '_' separator,
            // followed by the channel number; both message lists use this same key.
            val deviceKey = StringBuilder().also { KeyHelper.appendDeviceSerial(device, it, '_') }
                .append(camera.channelNo).toString()
            val cardMsg = CloudInfoCache.unreadMessages.firstOrNull {
                it.deviceSerial == deviceKey
            }
            when {
                cardMsg == null -> {
                    holder.unreadCount.visibility = View.GONE
                }
                ((cardMsg.unread ?: 0) > 0) -> {
                    holder.unreadCount.visibility = View.VISIBLE
                    holder.unreadCount.text = (cardMsg.unread ?: 0).toString()
                }
                else -> holder.unreadCount.visibility = View.GONE
            }
            // Device messages feed the second counter with the same rules as the first: no match,
            // null or zero hides it.
            val servMsg =
                CloudInfoCache.deviceMessages.firstOrNull { it.deviceSerial == deviceKey }
            when {
                servMsg == null -> {
                    holder.unreadCount2.visibility = View.GONE
                }
                ((servMsg.unread ?: 0) > 0) -> {
                    holder.unreadCount2.visibility = View.VISIBLE
                    holder.unreadCount2.text = (servMsg.unread ?: 0).toString()
                }
                else -> {
                    holder.unreadCount2.visibility = View.GONE
                }
            }
        } else {
            holder.unreadCount.visibility = View.GONE
            holder.unreadCount2.visibility = View.GONE
        }

        if (!device.isOnline || !camera.isOnline || !isPlaybackTimeEnabled()) {
            holder.playbackTime.visibility = View.GONE
        } else { // showPlaybackTime
            // This key uses '-' instead of '_', so it differs from the message key for the same
            // camera.
            val cacheKey = StringBuilder().also { KeyHelper.appendDeviceSerial(device, it, '-') }
                .append(camera.channelNo).toString()
            // A missing cache value becomes 0, which the next check treats as no time to show.
            val time = AppCache.lastPlayTimeCache.getValue(cacheKey) ?: 0L
            if (time != 0L) {
                val dateStr = DateTimeUtil.formatDateTime(time)
                val timeStr = SimpleDateFormat("HH:mm:ss").format(Date(time))
                val targetCal = Calendar.getInstance().apply { timeInMillis = time }
                // A time from today shows only HH:mm:ss; any other day uses
                // DateTimeUtil.formatDateTime. Both strings are built before the choice.
                val isToday = DateTimeUtil.isSameDay(targetCal, Calendar.getInstance())
                if (isToday) {
                    holder.playbackTime.text = timeStr
                } else {
                    holder.playbackTime.text = dateStr
                }
                holder.playbackTime.visibility = View.VISIBLE
            } else { // time == 0L
                holder.playbackTime.visibility = View.GONE
            }
        }
        // The badge group shows if at least one of its four badges was made visible above in this
        // call.
        if (holder.sharingIcon.visibility != View.VISIBLE &&
            holder.cloudIcon.visibility != View.VISIBLE && holder.unreadCount.visibility != View.VISIBLE && holder.unreadCount2.visibility != View.VISIBLE
        ) {
            holder.badgeGroup.visibility = View.GONE
        } else {
            holder.badgeGroup.visibility = View.VISIBLE
        }
        // The container hides only when both the badge group and the playback time are hidden.
        if (holder.badgeGroup.visibility != View.VISIBLE &&
            holder.playbackTime.visibility != View.VISIBLE
        ) {
            holder.container.visibility = View.GONE
        } else {
            holder.container.visibility = View.VISIBLE
        }

    }

    /**
     * Hook for subclasses; returning false always hides the playback time.
     */
    open fun isPlaybackTimeEnabled(): Boolean = true
}
