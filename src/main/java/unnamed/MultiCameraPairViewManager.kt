package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment

/**
 * A channel row of the multi-select picker: the channel's name, checked while the page has it
 * picked; a tap asks the page to add or remove it.
 */
class MultiCameraPairViewManager(private val listFragment: BaseChannelListExpandListViewFragment) :
    ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = android.R.layout.simple_list_item_multiple_choice

    override fun createViewHolder(view: View): Any = view.findViewById<CheckedTextView>(android.R.id.text1)

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        val pair = dataSource as DeviceCameraPair2
        val row = viewHolder as CheckedTextView
        row.text = pair.cameraInfo.cameraName
        row.isChecked = listFragment.isChannelSelected(pair.cameraInfo)
        row.setOnClickListener { listFragment.onAddChannel(pair.deviceInfo, pair.cameraInfo) }
    }
}
