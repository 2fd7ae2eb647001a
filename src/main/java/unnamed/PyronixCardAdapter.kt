/*
 * Camera-list adapter that draws a device card with a fixed layout. It binds the device's info,
 * recolors the title, hides the secondary line and passes clicks on the card to the list's click
 * listener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PyronixCardAdapter(listener: CameraListItemClickListener, context: Context) :
    CameraListAdapter<Any, DeviceItemViewHolder>(listener, context) {

    override fun getLayoutId(): Int {
        return R.layout.card_adapter_pyronix_item
    }

    override fun getLayoutId(data: DeviceInfo): Int {
        return R.drawable.home_pyronix_card
    }

    override fun bindData(item: Any, viewHolder: BaseViewHolder) {
        // Items must be DeviceCardItem and holders must be CardViewHolder, which createViewHolder
        // supplies; any other type fails the cast.
        val itemData = item as DeviceCardItem
        val data = itemData.deviceInfo
        val holder = viewHolder as CardViewHolder
        bindDevice(data, holder)
        holder.titleView.setTextColor(context.resources.getColor(R.color.c4))
        holder.secondaryView.visibility = View.GONE
        holder.clickView.setOnClickListener { v -> clickListener.onDeviceClick(data) }
    }

    override fun createViewHolder(group: ViewGroup): DeviceItemViewHolder {
        return CardViewHolder(inflateView(group))
    }
}
