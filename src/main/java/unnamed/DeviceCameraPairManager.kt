/*
 * Binds one channel row of the home line list's expandable list. The row layout is inflated by the
 * base manager, its name view is kept in a Holder, and each bind sets the channel's name, a c5
 * background while homeLineItemListener reports the channel playing (white otherwise), and a click
 * handler. Taps go to homeLineItemListener, or to itemClickListener when the channel's device is
 * disabled.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

/**
 * A channel row under its device in the home line list: the channel's name, marked while it plays
 * in the float player; a tap plays it.
 */
class DeviceCameraPairManager(
    private val homeLineItemListener: HomeLineItemListener,
    private val itemClickListener: ICameraListItemClickListener
) : ExpandListViewViewHolderManager() {

    class Holder(val view: View) {
        val nameView: TextView = view.findViewById(R.id.tv_device_name)
    }

    override fun getLayoutId(): Int = R.layout.line_adapter_channel_home_item

    override fun createViewHolder(view: View): Any = Holder(view)

    /**
     * The viewHolder must be the Holder made by createViewHolder and the dataSource a
     * DeviceCameraPair2; any other type throws ClassCastException.
     */
    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        viewHolder as Holder
        val pair = dataSource as DeviceCameraPair2
        viewHolder.nameView.text = pair.cameraInfo.cameraName
        // The background is set again on every bind, so a recycled row never keeps another
        // channel's playing mark.
        viewHolder.view.setBackgroundResource(
            if (homeLineItemListener.isCameraPlaying(pair.cameraInfo)) R.color.c5 else R.color.white
        )
        viewHolder.view.setOnClickListener {
            // isEnable is read when the row is tapped, not when it is bound, so a device disabled
            // after the bind still gets the disabled-device handling.
            if (!pair.deviceInfo.isEnable) {
                itemClickListener.onDisabledDeviceClick()
            } else {
                homeLineItemListener.onCameraClick(pair.deviceInfo, pair.cameraInfo)
            }
        }
    }
}
