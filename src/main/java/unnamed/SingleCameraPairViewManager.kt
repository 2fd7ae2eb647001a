/*
 * Shows a channel as a one-line Android list row. The row's TextView is its view holder, and
 * binding sets the camera name and a click that adds this device and camera to the list fragment.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment

/** A channel row of the single-select picker: the channel's name; a tap picks it. */
class SingleCameraPairViewManager(private val listFragment: BaseChannelListExpandListViewFragment) :
    ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1

    /**
     * The holder is the text1 TextView itself, with no wrapper, so bindViewHolder casts it
     * straight back.
     */
    override fun createViewHolder(view: View): Any = view.findViewById<TextView>(android.R.id.text1)

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        // dataSource must be a DeviceCameraPair2; any other type throws ClassCastException here.
        val pair = dataSource as DeviceCameraPair2
        val row = viewHolder as TextView
        row.text = pair.cameraInfo.cameraName
        // The listener is set again on each bind, so a reused row adds the pair it now shows.
        row.setOnClickListener { listFragment.onAddChannel(pair.deviceInfo, pair.cameraInfo) }
    }
}
