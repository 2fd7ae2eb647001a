/*
 * RecyclerView adapter with one row per string in mDeviceList. Each row inflates common_line_item
 * and writes the string into its tv_device_name text view.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class DeviceNameAdapter(val context: Context, val mDeviceList: List<String>, val showDeviceName: Boolean) : RecyclerView.Adapter<DeviceNameAdapter.NameViewHolder>() {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return mDeviceList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        return NameViewHolder(inflater.inflate(R.layout.common_line_item, parent, false))
    }

    /**
     * With showDeviceName false the text is not written, so the row shows whatever the layout or
     * an earlier bind left there.
     */
    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        if (showDeviceName) {
            holder.nameView.text = mDeviceList[position]
        }
    }

    class NameViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_device_name)
    }
}
