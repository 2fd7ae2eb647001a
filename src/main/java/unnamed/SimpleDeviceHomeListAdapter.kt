/*
 * Runs the parent adapter's binding, then hides the extra, owner and subtitle views, sets the
 * title to black text and sends action button clicks to the home line listener with the bound
 * device.
 */
package unnamed

import android.content.Context
import android.view.View

class SimpleDeviceHomeListAdapter(homeLineItemListener: HomeLineItemListener,
                                  itemListener: CameraListItemClickListener):
    DeviceHomeListAdapter(homeLineItemListener, itemListener){
    override fun bindViewHolder(holder: CameraViewHolder, dataSource: DeviceInfo2, context: Context, isShow: Boolean, position: Int) {
        super.bindViewHolder(holder, dataSource, context, isShow, position)

        holder.extraView.visibility = View.GONE
        holder.ownerView.visibility = View.GONE
        holder.titleText.setTextColor(context.resources.getColor(R.color.text_black))
        holder.subtitleView.visibility = View.GONE
        // The listener is replaced on every bind, so a recycled holder reports the device it
        // currently shows.
        holder.actionButton.setOnClickListener { view -> onItemActionClick(dataSource, view) }
    }

    private fun onItemActionClick(dataSource: DeviceInfo2, view: View) {
        homeLineItemListener.onItemAction(dataSource)
    }

}
