/*
 * A selectable item component for device lists that inflates the site authorization release row
 * and shows one policy row for each code in the device's relPolicy. bindViewHolder hides all six
 * policy rows and then reveals the row for each code from 0 to 5. Code 5 also fills the
 * third-party attendance text with the device's company name.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.model.BaseSaaSDeviceItemComponent
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity

class SiteAuthReleaseAdapter(
        private val context: Context
) : BaseSaaSDeviceItemComponent() {


    override fun isSelectable(): Boolean {
        return true
    }

    public override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(context)
                .inflate(
                        R.layout.saas_site_auth_release_item,
                        parent,
                        false
                )
        return SiteAuthViewHolder(itemView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, device: DevicesEntity, selected: Boolean) {
        // Holders of any other type are left untouched.
        if (holder !is SiteAuthViewHolder) return

        holder.deviceNameText.text = device.deviceName
        // Rows are reset first because holders are recycled, and rows left visible by the previous
        // device would otherwise stay on screen.
        holder.policyPreviewLayout.visibility = View.GONE
        holder.policyConfigLayout.visibility = View.GONE
        holder.policyArcLayout.visibility = View.GONE
        holder.policyReplayLayout.visibility = View.GONE
        holder.policyAttendanceLayout.visibility = View.GONE
        holder.policyThirdAttendanceLayout.visibility = View.GONE

        // A null list leaves every row hidden. Codes outside 0 to 5 are ignored, and repeated
        // codes just set the same row visible again.
        device.relPolicy?.let {
            it.forEach { policy ->
                when (policy) {
                    0 -> holder.policyPreviewLayout.visibility = View.VISIBLE
                    1 -> holder.policyConfigLayout.visibility = View.VISIBLE
                    2 -> holder.policyArcLayout.visibility = View.VISIBLE
                    3 -> holder.policyReplayLayout.visibility = View.VISIBLE
                    4 -> holder.policyAttendanceLayout.visibility = View.VISIBLE
                    5 -> {
                        holder.policyThirdAttendanceLayout.visibility = View.VISIBLE
                        // A null company name is formatted as an empty string.
                        holder.thirdAttendanceText.text = context.resources.getString(R.string.attendance_service_permission_key_new, device.thirdPartyCompanyName ?: "")
                    }
                }
            }
        }


    }

    /**
     * All views are looked up once in the constructor, so binding needs no findViewById calls.
     */
    class SiteAuthViewHolder : RecyclerView.ViewHolder {
        val deviceNameText: TextView
        val policyPreviewLayout: RelativeLayout
        val policyConfigLayout: RelativeLayout
        val policyArcLayout: RelativeLayout
        val policyReplayLayout: RelativeLayout
        val policyAttendanceLayout: RelativeLayout
        val policyThirdAttendanceLayout: RelativeLayout
        val thirdAttendanceText: TextView
        val policyArcStatusIcon: ImageView
        val moreIcon: ImageView


        constructor(itemView: View) : super(itemView) {
            deviceNameText = itemView.findViewById(R.id.tv_device_name)
            policyPreviewLayout = itemView.findViewById(R.id.policy_preview_layout)
            policyConfigLayout = itemView.findViewById(R.id.policy_config_layout)
            policyArcLayout = itemView.findViewById(R.id.policy_arc_layout)
            policyReplayLayout = itemView.findViewById(R.id.policy_replay_layout)
            policyAttendanceLayout = itemView.findViewById(R.id.policy_attendance_layout)
            policyThirdAttendanceLayout = itemView.findViewById(R.id.policy_third_attendance_layout)
            thirdAttendanceText = itemView.findViewById(R.id.third_attendance_textview)
            policyArcStatusIcon = itemView.findViewById(R.id.policy_arc_status_imageview)
            moreIcon = itemView.findViewById(R.id.ic_more)
        }
    }
}
