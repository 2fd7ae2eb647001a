/*
 * Shows service providers in a RecyclerView, one card each with a logo, name, four service
 * sections and a monthly served count. setProviders replaces the adapter's own copy of the list
 * and rebinds everything. onBindViewHolder uses each provider's service statistics to decide which
 * sections a row shows. Taps go to the optional ServiceProviderClickListener. The title area
 * reports the row position, and the served-times area reports the provider's id and name.
 */
package unnamed

import com.bumptech.glide.Glide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.main.provider.ServiceProviderInfo

class ServiceProviderAdapter(val context: Context) : RecyclerView.Adapter<ServiceProviderAdapter.ServiceProviderViewHolder>() {



    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * getItemCount and onBindViewHolder read this list; changes made without setProviders are not
     * followed by a notify call.
     */
    val providers = mutableListOf<ServiceProviderInfo>()
    var listener: ServiceProviderClickListener? = null

    /**
     * Copies the given elements, so later changes to the caller's list do not reach the adapter.
     * notifyDataSetChanged then rebinds every row.
     */
    fun setProviders(providers: List<ServiceProviderInfo>) {
        this.providers.clear()
        this.providers.addAll(providers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return providers.size
    }

    override fun onBindViewHolder(holder: ServiceProviderViewHolder, position: Int) {
        val provider = providers[position]
        // An empty logo string hides the image; otherwise the trimmed value is handed to Glide as
        // the load source.
        if (provider.logo.isEmpty()) {
            holder.logoImageView.visibility = View.GONE
        } else {
            holder.logoImageView.visibility = View.VISIBLE
            Glide.with(context).asDrawable()
                    .load(provider.logo.trim())
                    .into(holder.logoImageView)
        }
        holder.nameTextView.text = provider.name

        val serviceInfo = provider.serviceStatistic
        // All four service sections follow the same rule. A count of 0 hides the section, and any
        // other count shows it with the number, a CRLF, then a label. For example, arcDeviceCount
        // 5 gives "5", a line break and the authorize_device string.
        if (serviceInfo.arcDeviceCount == 0) {
            holder.arcServiceFunction.visibility = View.GONE
        } else {
            holder.arcServiceFunction.visibility = View.VISIBLE
            holder.arcServiceDevicesNum.text = "" + serviceInfo.arcDeviceCount + "\r\n" + context.getString(R.string.authorize_device)
        }
        if (serviceInfo.cloudStorageCameraCount == 0) {
            holder.cloudStorageFunction.visibility = View.GONE

        } else {
            holder.cloudStorageFunction.visibility = View.VISIBLE

            holder.cloudStorageDevicesNum.text = "" + serviceInfo.cloudStorageCameraCount + "\r\n" + context.getString(R.string.camera)
        }
        if (serviceInfo.healthMonitoringDeviceCount == 0) {
            holder.healthMonitoringFunction.visibility = View.GONE

        } else {
            holder.healthMonitoringFunction.visibility = View.VISIBLE

            holder.healthMonitoringDevicesNum.text = "" + serviceInfo.healthMonitoringDeviceCount + "\r\n" + context.getString(R.string.authorize_device)
        }
        if (serviceInfo.trustDeviceCount == 0) {
            holder.trustServiceFunction.visibility = View.GONE

        } else {
            holder.trustServiceFunction.visibility = View.VISIBLE

            holder.trustServiceDevicesNum.text = "" + serviceInfo.trustDeviceCount + "\r\n" + context.getString(R.string.authorize_device)
        }
        // The count is turned into a string before it is passed as the format argument of the
        // resource.
        holder.servedTimesText.text =  context.getString(R.string.saas_served_times_this_month,serviceInfo.servedTimesThisMonth.toString())
        // The divider is hidden only when the four counts sum to 0; with counts 0, 0, 2, 0 the sum
        // is 2 and it shows.
        if ((serviceInfo.trustDeviceCount + serviceInfo.healthMonitoringDeviceCount + serviceInfo.cloudStorageCameraCount + serviceInfo.arcDeviceCount) == 0){
            holder.lineView.visibility = View.GONE
        }else{
            holder.lineView.visibility = View.VISIBLE
        }

        // The position is captured at bind time, so the listener gets the index this row had when
        // it was last bound.
        holder.titleLayout.setOnClickListener { onItemClick(position, it) }
        holder.servedTimesLayout.setOnClickListener { onProviderClick(provider, it) }
    }

    /**
     * With no listener set, taps do nothing.
     */
    fun onItemClick(position: Int, view: View) {
        listener?.onItemSelected(position)
    }

    fun onProviderClick(provider: ServiceProviderInfo, view: View) {
        listener?.onProviderSelected(provider.id, provider.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceProviderViewHolder {
        val view = inflater.inflate(R.layout.item_service_provider_list, parent, false)
        return ServiceProviderViewHolder(view)
    }

    /**
     * Looks up every child view once per holder, so binding does not repeat findViewById.
     */
    class ServiceProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleLayout: View = itemView.findViewById(R.id.item_provider_title_layout)
        val logoImageView: ImageView = itemView.findViewById(R.id.item_provider_logo_imageview)
        val nameTextView: TextView = itemView.findViewById(R.id.item_provider_name_imageview)

        val trustServiceFunction: View = itemView.findViewById(R.id.item_trust_service_function)
        val trustServiceDevicesNum: TextView = itemView.findViewById(R.id.item_trust_service_function_devices_num_tv)//信任服务 授权x台设备

        val healthMonitoringFunction: View = itemView.findViewById(R.id.item_health_monitoring_service_function)
        val healthMonitoringDevicesNum: TextView = itemView.findViewById(R.id.item_health_monitoring_service_devices_num_tv)

        val arcServiceFunction: View = itemView.findViewById(R.id.item_arc_service_function)
        val arcServiceDevicesNum: TextView = itemView.findViewById(R.id.item_arc_service_devices_num_tv)//预警服务 授权x台设备

        val cloudStorageFunction: View = itemView.findViewById(R.id.item_cloud_storage_service_function)
        val cloudStorageDevicesNum: TextView = itemView.findViewById(R.id.item_cloud_storage_service_devices_num_tv)//云存储服务 x台摄像机

        val servedTimesLayout: View = itemView.findViewById(R.id.item_served_times_this_month_layout)
        val servedTimesText: TextView = itemView.findViewById(R.id.item_served_times_this_month_tv)

        val arrowRight: ImageView = itemView.findViewById(R.id.arrow_right)

        val lineView: TextView = itemView.findViewById(R.id.line_view)
    }

    /**
     * Receives taps on a provider card: a row position from the title area, or a provider id and
     * name from the served-times area.
     */
    interface ServiceProviderClickListener {
        //点击Item后的回调
        fun onItemSelected(position: Int)

        //本月服务xxx次 点击后的回调
        fun onProviderSelected(providerId: String, providerName: String)
    }
}
