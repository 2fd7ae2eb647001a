/*
 * Keeps its own list, filled by setDevices, and binds each row from it. A row's name is looked up
 * by serial among the devices DeviceManager holds. A tap passes that serial to the listener set on
 * the adapter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.ys.devicemgr.DeviceManager

/**
 * The devices of one installer service (as the cloud's device info lists them), one row a device:
 * its name (the serial when the account doesn't hold it) and the installer that serves it.
 */
class TrustDeviceListAdapter(context: Context) : RecyclerView.Adapter<TrustDeviceListAdapter.DeviceHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val devices = ArrayList<SaasDeviceInfoResp.DataEntity>()
    var listener: OnDeviceSelectedListener? = null

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * reach it. Every row is then redrawn, not only the changed ones.
     */
    fun setDevices(list: List<SaasDeviceInfoResp.DataEntity>) {
        devices.clear()
        devices.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder =
        DeviceHolder(inflater.inflate(R.layout.item_service_device, parent, false))

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        val device = devices[position]
        val serial = device.deviceSerial ?: ""
        // Searches all stored devices on every bind. With no matching device, or one without a
        // name, the serial itself is shown.
        holder.nameTv.text = DeviceManager.getDevice().firstOrNull { it.deviceSerial == serial }?.deviceInfo?.name ?: serial
        holder.siteTv.text = device.companyName ?: ""
        // The listener is read at tap time, so one set after binding still gets the tap. With none
        // set, the tap does nothing.
        holder.itemView.setOnClickListener { listener?.onDeviceSelected(serial) }
    }

    class DeviceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: TextView = view.findViewById(R.id.service_device_name_tv)
        val siteTv: TextView = view.findViewById(R.id.service_device_site_tv)
    }

    interface OnDeviceSelectedListener {
        fun onDeviceSelected(serialNo: String)
    }
}
