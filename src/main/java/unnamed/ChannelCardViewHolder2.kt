/*
 * Holds the views of a card with two channel rows, each row wrapped in its own
 * ChannelItemViewHolder. The disable views are nullable because findViewById returns null when the
 * layout lacks them.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class ChannelCardViewHolder2(view: View) : BaseCardViewHolder(view) {

    val disableLayout: FrameLayout? = view.findViewById(R.id.disable_layout)
    val disableTv: TextView? = view.findViewById(R.id.disable_tv)
    val cardOperateLayout: ViewGroup = view.findViewById(R.id.card_operate_layout)
    val channelItem1: ChannelItemViewHolder = ChannelItemViewHolder(view.findViewById(R.id.base_channel_item1))
    val channelItem2: ChannelItemViewHolder = ChannelItemViewHolder(view.findViewById(R.id.base_channel_item2))
}
