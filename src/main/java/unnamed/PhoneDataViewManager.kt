/*
 * Reuses the channel row layout to show a fixed no-device message, and the row view itself serves
 * as the holder.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

/**
 * Shows [HomeEmptyData]: the account has no device.
 */
class PhoneDataViewManager(itemListener: HomeLineItemListener) : ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = R.layout.line_adapter_channel_home_item

    override fun createViewHolder(view: View): Any = view

    /**
     * The data source, expansion state and group position are ignored, so every bind sets the same
     * text.
     */
    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        (viewHolder as View).findViewById<TextView>(R.id.tv_device_name).setText(R.string.no_device)
    }
}
