/*
 * Shows a device's channels in a fixed card of four slots. createViewHolder gathers the four
 * channel views from the layout in index order, and bindViewHolder walks indexes 0 to 3, binding a
 * channel into each slot that has one and hiding the rest. The data must be a ChannelGroupData and
 * the holder a ChannelGroupViewHolder, or the casts fail.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager

class FourChannelAdapterManager(val clickListener: CameraListItemClickListener, val context: Context) : BaseViewHolderManager<Any, BaseViewHolder>() {
    override fun getLayoutId(): Int {
        return R.layout.card_adapter_four_channel_item
    }

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        val channelGroupData = data as ChannelGroupData
        val channelGroupViewHolder = holder as ChannelGroupViewHolder
        if (channelGroupData.channels.size <= 4) {
            channelGroupData.channels.isEmpty()
        }
        // The loop covers exactly four slots and stops after index 3. With 2 channels, slots 0 and
        // 1 are bound and shown and slots 2 and 3 are hidden; channels past the fourth are never
        // shown.
        var i = 0
        while (true) {
            val size = channelGroupData.channels.size
            val view: View?
            if (i <= size - 1) {
                // Each bound slot gets a new ChannelAdapter, and the slot view must exist here
                // because bindChannel takes it with !!.
                view = channelGroupViewHolder.channelItemViews[i]?.view
                view?.visibility = View.VISIBLE
                val channelAdapter = ChannelAdapter(clickListener, context)
                channelAdapter.bindChannel(
                    DeviceCameraPair(channelGroupData.deviceInfo, channelGroupData.channels[i]),
                    channelGroupViewHolder.channelItemViews[i]!!
                )
            } else {
                view = channelGroupViewHolder.channelItemViews[i]?.view
                // INVISIBLE rather than GONE keeps the empty slot's space, so the card's layout
                // stays the same for any channel count.
                view?.visibility = View.INVISIBLE
            }
            if (i < 3) {
                i++
            } else {
                return
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val inflate = inflateItemView(parent)
        val baseChannelItems = ArrayList<ChannelItemView?>()
        baseChannelItems.add(ChannelItemView(inflate.findViewById(R.id.base_channel_item0)))
        baseChannelItems.add(ChannelItemView(inflate.findViewById(R.id.base_channel_item1)))
        baseChannelItems.add(ChannelItemView(inflate.findViewById(R.id.base_channel_item2)))
        baseChannelItems.add(ChannelItemView(inflate.findViewById(R.id.base_channel_item3)))
        return ChannelGroupViewHolder(inflate, baseChannelItems)
    }
}
