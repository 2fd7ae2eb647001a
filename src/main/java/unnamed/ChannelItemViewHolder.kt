/*
 * Looks up the channel row's layout, background image, name text, share text and offline overlay
 * once, in the constructor. Binding code can then read them as fields instead of searching the
 * view again.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * ViewHolder for channel item
 */
class ChannelItemViewHolder(v: View): BaseViewHolder(v) {
    /**
     * This is the same view that is passed to BaseViewHolder.
     */
    val  itemView: View
    val channelItemLayout: ViewGroup
    val channelBgImage: ImageView
    val channelNameText: TextView
    val shareText: TextView
    val offlineLayout: ViewGroup

    init {
        itemView = v
        channelItemLayout = itemView.findViewById(R.id.channel_item_layout)
        channelBgImage = itemView.findViewById(R.id.channel_bg_iv)
        channelNameText = itemView.findViewById(R.id.channel_name_tv)
        shareText = itemView.findViewById(R.id.share_tv)
        offlineLayout = itemView.findViewById(R.id.offline_layout)
    }

}
