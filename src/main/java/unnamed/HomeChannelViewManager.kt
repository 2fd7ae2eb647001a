/*
 * Draws the home list's load-failed row: the name text shows the load-fail string, and a tap on
 * the row calls onRetryClick on the listener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

/**
 * Shows [DeviceListData]: the device list failed to load, and a tap asks for it again.
 */
class HomeChannelViewManager(private val itemListener: HomeLineItemListener) : ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = R.layout.line_adapter_channel_home_item

    override fun createViewHolder(view: View): Any = view

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        // The holder is the row's view itself, as createViewHolder returns it, so this cast holds.
        val view = viewHolder as View
        view.findViewById<TextView>(R.id.tv_device_name).setText(R.string.load_fail)
        view.setOnClickListener { itemListener.onRetryClick() }
    }
}
