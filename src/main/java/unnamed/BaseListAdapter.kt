package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * Builds and binds the row of one kind of device in the expandable device lists: its layout, its
 * holder and how a device is shown in it. [bindCommonViews] shows what every row has, the name.
 */
abstract class BaseListAdapter<VH : BaseListAdapter.DeviceViewHolder, D : DeviceInfo2>(
    @JvmField val itemClickListener: ICameraListItemClickListener
) {

    open class DeviceViewHolder(val itemView: View) {
        val nameView: TextView? = itemView.findViewById(R.id.tv_device_name)
    }

    abstract fun getItemLayoutId(): Int

    abstract fun createViewHolder(view: View): VH

    abstract fun bindViewHolder(viewHolder: VH, dataSource: D, context: Context, isLastItem: Boolean, position: Int)

    open fun bindCommonViews(viewHolder: VH, dataSource: D, context: Context, isLastItem: Boolean, position: Int) {
        viewHolder.nameView?.text = dataSource.deviceName
    }
}
