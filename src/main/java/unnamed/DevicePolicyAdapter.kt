/*
 * Shows each device of a site request as a vertical block holding a name label and one checkbox
 * per requested policy. The device list is read through the supplied function every time it is
 * needed, so the row count and the bindings follow whatever list that function returns at that
 * moment. Subclasses can restyle the name label through onDeviceNameBound.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedInfo

/**
 * The devices of a site request, each with the policies asked for; ticking one selects it
 * (isSelected 1) in place, and onChanged is called.
 */
open class DevicePolicyAdapter(
    private val context: Context,
    private val devices: () -> List<SaasMessageInfo.DevicesEntity>?,
    private val onChanged: () -> Unit
) : RecyclerView.Adapter<DevicePolicyAdapter.Holder>() {

    /**
     * The shared info's device list is read lazily, so a null SharedInfo or a null list gives zero
     * rows.
     */
    constructor(context: Context, shared: SharedInfo?, onChanged: () -> Unit) :
        this(context, { shared?.devices }, onChanged)

    class Holder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices()!![position]
        // Recycled holders keep their old children, so clearing them first stops a reused row from
        // stacking the previous device's views under the new ones.
        holder.layout.removeAllViews()
        holder.layout.addView(TextView(context).apply {
            // An empty or null name falls back to the serial, e.g. name "" shows the device's
            // serial.
            text = device.deviceName.takeUnless { it.isNullOrEmpty() } ?: device.deviceSerial
            onDeviceNameBound(this, device)
        })
        device.expPolicy.orEmpty().forEach { policy ->
            holder.layout.addView(CheckBox(context).apply {
                text = policyName(policy)
                // Any isSelected value other than 1, including 0 or null, shows as unchecked.
                isChecked = policy.isSelected == 1
                // The listener is attached after isChecked is set, so filling in the initial state
                // does not call onChanged.
                setOnCheckedChangeListener { _, checked ->
                    policy.isSelected = if (checked) 1 else 0
                    onChanged()
                }
            })
        }
    }

    protected open fun onDeviceNameBound(nameView: TextView, device: SaasMessageInfo.DevicesEntity) {
    }

    /**
     * A policy type with no string resource shows its number, e.g. type 7 shows "7".
     */
    private fun policyName(policy: ExpPolicyEntity): String = when (policy.type) {
        0 -> context.getString(R.string.preview_channel)
        1 -> context.getString(R.string.config_permission)
        2 -> context.getString(R.string.site_device_policy_arc)
        3 -> context.getString(R.string.live_playback)
        4 -> context.getString(R.string.policy_attendance_service)
        else -> policy.type.toString()
    }

    override fun getItemCount() = devices()?.size ?: 0
}
