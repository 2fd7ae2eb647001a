package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment

/**
 * A device row of the multi-select picker: the device's name, checked while any of its channels
 * is picked; a tap hands the device to onChecked, or to the page's onDeviceChecked when that is
 * null, which picks or drops all its channels.
 */
class MultiCameraPairItemViewManager(
    private val listFragment: BaseChannelListExpandListViewFragment,
    private val onChecked: ((DeviceInfo2) -> Unit)?
) : BaseListAdapter<BaseListAdapter.DeviceViewHolder, DeviceInfo2>(listFragment) {

    override fun getItemLayoutId(): Int = android.R.layout.simple_list_item_multiple_choice

    override fun createViewHolder(view: View): BaseListAdapter.DeviceViewHolder = BaseListAdapter.DeviceViewHolder(view)

    override fun bindViewHolder(viewHolder: BaseListAdapter.DeviceViewHolder, dataSource: DeviceInfo2, context: Context, isLastItem: Boolean, position: Int) {
        val row = viewHolder.itemView.findViewById<CheckedTextView>(android.R.id.text1)
        row.text = dataSource.deviceName
        row.isChecked = listFragment.getPresenter().hasSelectedCamera(dataSource)
        row.setOnClickListener { onChecked?.invoke(dataSource) ?: listFragment.onDeviceChecked(dataSource) }
    }
}
