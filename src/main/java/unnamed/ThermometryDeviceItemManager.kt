/*
 * Base manager for thermometry device rows. It binds the device and site names, colors both by
 * online state, and sends row clicks to the click listener along with the row's device.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.hikvision.hikconnect.thermometry.multiadapter.recycler.BaseViewHolderManager

abstract class ThermometryDeviceItemManager<DATA, VH: ThermometryDeviceViewHolder>(val itemClickListener: IThermometryItemClickListener, val context: Context) : BaseViewHolderManager<DATA, VH>() {
  fun notifyItemClick(data: ThermometryDevice, view: View) {
    itemClickListener.onItemClick(data)
  }

  @SuppressLint("SetTextI18n")
  fun bindDeviceItem(data: ThermometryDevice, siteName: String, viewHolder: ThermometryDeviceViewHolder) {
    viewHolder.deviceNameText.text = data.deviceName
    viewHolder.siteNameText.text = siteName
    // Both branches set both colors, so a reused holder never keeps the previous row's colors.
    // Offline rows use c5 for both texts, while online rows use c4 for the name and c13 for the
    // site.
    if (!data.isOnline)
      context.resources.let {
        viewHolder.deviceNameText.setTextColor(it.getColor(R.color.c5))
        viewHolder.siteNameText.setTextColor(it.getColor(R.color.c5))
      }
    else
      context.resources.let {
        viewHolder.deviceNameText.setTextColor(it.getColor(R.color.c4))
        viewHolder.siteNameText.setTextColor(it.getColor(R.color.c13))
      }
    // The listener is replaced on every bind and captures this row's data.
    viewHolder.itemLayout.setOnClickListener { notifyItemClick(data, it) }
  }
}
