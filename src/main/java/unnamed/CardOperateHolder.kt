/*
 * Holds the views of a device card's operate area, each looked up once from the item view. The
 * nullable fields may be missing from a layout, but the operate layout and both channel items must
 * be present because their fields are non-null.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

class CardOperateHolder(view: View) : DeviceItemViewHolder(view) {

    val operateLayout: ViewGroup = view.findViewById(ViewIds2.card_operate_layout)

    val disableMaskLayout: LinearLayout? = view.findViewById(ViewIds2.disable_mask_layout)

    val channelItem1: ChannelItemView = ChannelItemView(view.findViewById(ViewIds2.base_channel_item1))

    val channelItem2: ChannelItemView = ChannelItemView(view.findViewById(ViewIds2.base_channel_item2))

    val disturbLayout: FrameLayout? = view.findViewById(ViewIds2.fl_ipc_disturb)

    val disturbIcon: ImageView? = view.findViewById(ViewIds2.iv_ipc_disturb)
}
