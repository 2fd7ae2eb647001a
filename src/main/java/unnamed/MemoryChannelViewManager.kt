package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

/**
 * The memory channels row of the home line list: a tap plays the channels last played together.
 */
class MemoryChannelViewManager(private val itemClickListener: ICameraListItemClickListener) :
    ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = R.layout.line_adapter_channel_home_item

    override fun createViewHolder(view: View): Any = view

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        val view = viewHolder as View
        view.findViewById<TextView>(R.id.tv_device_name).setText(R.string.memory_channel)
        view.setOnClickListener { itemClickListener.playMemoryChannels() }
    }
}
