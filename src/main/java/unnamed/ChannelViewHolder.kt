/*
 * Holds a channel tile's views, each looked up once by id when the holder is created, and exposes
 * them again under a second set of names. Those aliases are getters returning the same view
 * objects, so changing a view through either name changes one view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class ChannelViewHolder(view: View) : BaseViewHolder(view) {
    val channelBgImage = view.findViewById<ImageView>(ViewIds2.channel_bg_iv)
    val channelNameText = view.findViewById<TextView>(ViewIds2.channel_name_tv)
    val offlineText = view.findViewById<TextView>(ViewIds2.offline_tv)
    val shareImage = view.findViewById<ImageView>(ViewIds2.share_iv)
    val cloudImage = view.findViewById<ImageView>(ViewIds2.cloud_iv)
    val messageText = view.findViewById<TextView>(ViewIds2.message_tv)
    val callText = view.findViewById<TextView>(ViewIds2.call_tv)

    val topInfoLayout = view.findViewById<LinearLayout>(ViewIds2.ll_channel_top_info)
    val captureTimeText = view.findViewById<TextView>(ViewIds2.channel_capture_time_tv)

    val topUnreadLayout = view.findViewById<ViewGroup>(ViewIds2.ly_top_unread)

    // The same views under the names the channel card (CameraListCardManager) and the cards that
    // hold one give them.
    val image get() = channelBgImage
    val offlineMask get() = offlineText
    val sharingIcon get() = shareImage
    val name get() = channelNameText
    val cloudIcon get() = cloudImage
    /**
     * The two unread counters are distinct views: unreadCount is the message text and unreadCount2
     * is the call text.
     */
    val unreadCount get() = messageText
    val unreadCount2 get() = callText
    val playbackTime get() = captureTimeText
    val badgeGroup get() = topUnreadLayout
    /**
     * container is the top info row, a different view from badgeGroup, which is the top unread
     * group.
     */
    val container get() = topInfoLayout
    /**
     * cardView and contentView both return the whole item view.
     */
    val cardView: View get() = itemView
    val contentView: View get() = itemView
}

/** A channel's card (card2_common_channel_layout): the channel tile's holder. */
typealias CameraCardViewHolder = ChannelViewHolder
