/*
 * Builds and binds a card that shows up to four channels of one device in four fixed slots.
 * createViewHolder collects the slot views, in order, into the holder's list. bindViewHolder then
 * walks slots 0 to 3, binding a channel to each slot that has one and hiding the rest.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager

class FourChannelItemViewHolderManager(private val clickListener: CameraListItemClickListener, private val context: Context) : BaseViewHolderManager<ChannelGroupData, ChannelGroupViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.card_adapter_four_channel_item
    }

    override fun createViewHolder(parent: ViewGroup): ChannelGroupViewHolder {
        val view = inflate(parent)
        // List order sets which channel each view shows: channels[0] goes to base_channel_item0,
        // channels[1] to base_channel_item1, and so on.
        val channelItems: MutableList<ChannelItemView?> = mutableListOf()
        channelItems.add(ChannelItemView(view.findViewById(ViewIds2.base_channel_item0)))
        channelItems.add(ChannelItemView(view.findViewById(ViewIds2.base_channel_item1)))
        channelItems.add(ChannelItemView(view.findViewById(ViewIds2.base_channel_item2)))
        channelItems.add(ChannelItemView(view.findViewById(ViewIds2.base_channel_item3)))
        return ChannelGroupViewHolder(view, channelItems)
    }

    override fun bindViewHolder(data: ChannelGroupData, viewHolder: ChannelGroupViewHolder) {
        val fourChannelData: ChannelGroupData = data
        val groupViewHolder:ChannelGroupViewHolder = viewHolder
        if (fourChannelData.channels.size > 4 || fourChannelData.channels.isEmpty()) {
        }
        // The loop visits indices 0 through 3 and returns after index 3. For example, with two
        // channels, slots 0 and 1 are bound and shown, while slots 2 and 3 are set INVISIBLE and
        // keep their space in the layout.
        var index = 0
        while (true) {
            val i = index + 1
            if (index <= fourChannelData.channels.size - 1) {
                groupViewHolder.channelItems[index]?.itemView?.visibility = View.VISIBLE

                // A new binder is created for each bound slot. The `!!` throws if the slot entry
                // is null, but createViewHolder puts a non-null view in all four entries.
                val itemBinder = ChannelItemBinder(clickListener,context)
                itemBinder.bindChannel(DeviceCameraPair(fourChannelData.device, fourChannelData.channels[index]),groupViewHolder.channelItems[index]!!)
            } else {
                groupViewHolder.channelItems[index]?.itemView?.visibility = View.INVISIBLE
            }
            if (i > 3) {
                return
            }
            index = i
        }
    }
}
