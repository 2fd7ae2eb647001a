/*
 * Extends the device home list binding with entrance door controls. After the base binding,
 * DeviceInfoEx rows show or hide an offline layout, a door button and a retry button according to
 * online state, share permission, enabled state and an entrance status. The swipe listener
 * captures that status and the row's data at bind time, and opening the swipe may unlock the door
 * through the item listener.
 */
package unnamed

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService
import com.hikvision.hikconnect.library.view.SwipeDragLayout
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.Utils
import com.ys.yslog.YsLog

class DeviceListItem (iHomeLineItemListener: HomeLineItemListener, iCameraListItemClickListener: CameraListItemClickListener) : DeviceHomeListAdapter(iHomeLineItemListener, iCameraListItemClickListener)
{
    override fun bindViewHolder(viewHolder: CameraViewHolder, dataSource: DeviceInfo2, context: Context, selectMode: Boolean, position: Int)
    {
        super.bindViewHolder(viewHolder, dataSource, context, selectMode, position)
        if (dataSource is DeviceInfoEx)
        {
            val deviceInfoEx = dataSource
            // a known door status means the entrance is usable; otherwise ask the entrance service
            val acsDoorStatus: Int = deviceInfoEx.statusInfo?.optionals?.acsDoorStatus ?: -1
            val entranceStatus: Int = if (acsDoorStatus != -1) 1 else ARouter
                    .getInstance()
                    .navigation(IEntranceStatusService::class.java)
                    .getEntranceStatus(deviceInfoEx.deviceSerial)
            // The status view is hidden for every DeviceInfoEx row, whatever its state.
            viewHolder.statusView.visibility = View.GONE
            if (deviceInfoEx.isOnline)
            {
                // Shared devices whose first camera lacks unlock permission (any value but 1) get
                // neither the offline layout nor the door button, whatever the entrance status.
                if (deviceInfoEx.isShared && deviceInfoEx.cameraInfos.size > 0 && (deviceInfoEx.cameraInfos[0] as CameraInfoEx).sharePermission.unlockPermission != 1)
                {
                    viewHolder.offlineLayout.visibility = View.GONE
                    viewHolder.doorButton.visibility = View.GONE
                }
                else
                {
                    // A status of 0 shows the offline layout, 1 shows the door button, and 2 keeps
                    // the button's space but hides it. Any other value leaves both views as the
                    // base binding or an earlier bind of a recycled row set them.
                    when (entranceStatus)
                    {
                        0 ->
                        {
                            viewHolder.offlineLayout.visibility = View.VISIBLE
                            viewHolder.doorButton.visibility = View.GONE
                        }
                        1 ->
                        {
                            viewHolder.offlineLayout.visibility = View.GONE
                            viewHolder.doorButton.visibility = View.VISIBLE
                            // Door status 1 shows the close image, and any other known value, for
                            // example 0, shows the open image.
                            if (acsDoorStatus == 1)
                            {
                                viewHolder.doorButton.setBackgroundResource(R.drawable.home_close_list)
                            }
                            else
                            {
                                viewHolder.doorButton.setBackgroundResource(R.drawable.home_open_list)
                            }
                            viewHolder.doorButton.setOnClickListener { homeLineItemListener.onDoorClick(dataSource) }
                        }
                        2 ->
                        {
                            viewHolder.offlineLayout.visibility = View.GONE
                            viewHolder.doorButton.visibility = View.INVISIBLE
                        }
                        else ->
                        {
                        }
                    }
                }
            }
            else
            {
                viewHolder.offlineLayout.visibility = View.GONE
                viewHolder.doorButton.visibility = View.GONE
            }
            // Disabled devices get a retry button wired to the listener.
            if (deviceInfoEx.isEnable)
            {
                viewHolder.retryButton.visibility = View.GONE
            }
            else
            {
                viewHolder.retryButton.visibility = View.VISIBLE
                viewHolder.retryButton.setOnClickListener { homeLineItemListener.onRetryClick() }
            }
            // The listener is replaced on each bind of a DeviceInfoEx row, so opening uses this
            // row's data and the status computed for it.
            viewHolder.swipeLayout.swipeListener = object : SwipeDragLayout.SwipeListener
            {
                override fun onClosed(dragLayout: SwipeDragLayout)
                {}
                override fun onDragStart(dragLayout: SwipeDragLayout)
                {
                    YsLog.log(AppBtnEvent(100018))
                }
                override fun onOpened(dragLayout: SwipeDragLayout)
                {
                    // The online flag is read when the swipe opens, while entranceStatus stays
                    // fixed at the value from bind time.
                    if (!dataSource.isOnline)
                    {
                        return
                    }
                    // Status 0 does nothing and 2 shows a device error toast. A status of 1, or
                    // any value other than 0 or 2, unlocks through the listener.
                    when (entranceStatus)
                    {
                        0 ->
                        {
                        }
                        2 -> Utils.showToast(context, R.string.device_error)
                        else -> homeLineItemListener.onSwipeUnlock(dataSource)
                    }
                }
                override fun onUpdate(dragLayout: SwipeDragLayout, topBottomPercent: Float)
                {}
            }
        }
    }
}
