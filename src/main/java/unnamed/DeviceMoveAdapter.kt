/*
 * Shows one plain TextView row for each transfer detail. Each row is created in code without a
 * layout, and the row count follows the list given at construction.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.routertemp.api.model.saas.DeviceMoveDetail

/** The devices of a group transfer: name (or serial when it has none) and transfer status. */
class DeviceMoveAdapter(private val context: Context, private val devices: List<DeviceMoveDetail>) :
    RecyclerView.Adapter<DeviceMoveAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        /**
         * takeUnless turns an empty name into null as well, so a device named "" with serial S1
         * shows as "S1 (status)".
         */
        val name = device.deviceName.takeUnless { it.isNullOrEmpty() } ?: device.deviceSerial
        holder.textView.text = "$name (${device.transferStatus})"
    }

    override fun getItemCount() = devices.size
}
