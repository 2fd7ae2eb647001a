/*
 * Extends the device home list binding so each camera row also shows whether its device is enabled
 * and reacts to its swipe layout. After the base binding, a disabled device gets a visible overlay
 * whose taps go to the disabled-device handler. The swipe listener logs an event when the row
 * opens and forwards a tap on it with the bound item.
 */
package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.library.view.SwipeDragLayout
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

class HomeLineDelegate(
    listener: HomeLineItemListener,
    itemClickListener: CameraListItemClickListener
): DeviceHomeListAdapter(listener, itemClickListener) {

    override fun bindViewHolder(
        holder: CameraViewHolder,
        listItem: DeviceInfo2,
        context: Context,
        showLine: Boolean,
        lineColor: Int
    ) {
        super.bindViewHolder(holder, listItem, context, showLine, lineColor)
        if (listItem.isEnable()) {
            holder.disabledView.visibility = View.GONE
        } else {
            holder.disabledView.visibility = View.VISIBLE
            holder.disabledView.setOnClickListener { itemClickListener.onDisabledDeviceClick() }
        }
        // The listener is replaced on every bind, so it always captures the item now bound to this
        // holder, not one from an earlier recycle.
        holder.swipeLayout.swipeListener = object : SwipeDragLayout.SwipeListener {
            override fun onOpened(layout: SwipeDragLayout) {
                YsLog.log(AppBtnEvent(100018))
            }

            override fun onClick(layout: SwipeDragLayout) {
                itemClickListener.onSwipeItemClick(listItem)
            }

            override fun onClosed(layout: SwipeDragLayout) {
            }

            override fun onUpdate(layout: SwipeDragLayout, offset: Float) {
            }
        }
    }

}
