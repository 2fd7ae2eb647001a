/*
 * Holds one flow-group list row. Every child view is looked up once when the holder is built, so
 * binding code can set the group name, site name, personnel counts, icons, mask and no-device
 * state on these fields without repeated findViewById calls.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FlowGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val flowGroupName: TextView = itemView.findViewById(R.id.flow_group_name)
    val flowGroupSiteName: TextView = itemView.findViewById(R.id.flow_group_site_name)
    val deviceExceptionIcon: ImageView = itemView.findViewById(R.id.device_exception)
    val deviceSettingIcon: ImageView = itemView.findViewById(R.id.device_setting)
    val enterablePersonnelNum: TextView = itemView.findViewById(R.id.enter_able_personnel_num)
    val enteredPersonnelNum: TextView = itemView.findViewById(R.id.entered_personnel_num)
    val maskView: RelativeLayout = itemView.findViewById(R.id.mask_view)
    val noDeviceView: TextView = itemView.findViewById(R.id.no_device_view)
    val contentPartView: LinearLayout = itemView.findViewById(R.id.content_part_view)

}
