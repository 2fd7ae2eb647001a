package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager
import com.hikvision.hikconnect.cameralist.msgFilter.MsgFilterLineChannelListContract

/** A channel row with a tick: its name, ticked while it is picked; a tap reports it to the picker. */
class DeviceCameraPairBinder(private val callback: MsgFilterLineChannelListContract.Callback2) :
    ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = android.R.layout.simple_list_item_multiple_choice

    override fun createViewHolder(view: View): Any = view.findViewById<CheckedTextView>(android.R.id.text1)

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        val pair = dataSource as DeviceCameraPair2
        val row = viewHolder as CheckedTextView
        row.text = pair.cameraInfo.cameraName
        row.isChecked = callback.isCameraChecked(pair.cameraInfo)
        row.setOnClickListener { callback.onCameraChecked(pair.deviceInfo, pair.cameraInfo) }
    }
}
