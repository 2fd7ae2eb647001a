/*
 * Routes taps in the flow group list by the type of the tapped row. A group row opens the device
 * connect screen with its group ID, the empty row reloads the group list and report through the
 * presenter, and the report row opens the passenger flow screen. The group-config button opens
 * grouping configuration only for group rows.
 */
package unnamed

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.flow.control.connect.view.FlowDeviceConnectActivity
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupEmptyModel
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupModel
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupReportModel
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.flow.control.groupconfig.GroupingConfigActivity
import com.hikvision.hikconnect.flow.control.report.PassengerFlowActivity

class FlowGroupItemClickListener(
    val activity: FlowGroupListActivity,
    val recyclerView: RecyclerView
) : FlowGroupAdapter.ItemClickListener {

    override fun onItemClick(position: Int) {
        // position indexes activity.mFlowGroupUiDataList directly, so it must match that list's
        // current contents.
        val data = activity.mFlowGroupUiDataList[position]

        when (data) {
            is FlowGroupModel -> {
                val intent = Intent(recyclerView.context, FlowDeviceConnectActivity::class.java)
                intent.putExtra("FLOW_GROUP_ID", data.groupId)
                activity.startActivity(intent)
            }
            is FlowGroupEmptyModel -> {
                // The presenter state is reset first, then loadGroupList(true, false) and
                // loadReport run in that order.
                with(activity.getPresenter()) {
                    resetState()
                    loadGroupList(true, false)
                    loadReport()
                }
            }
            is FlowGroupReportModel -> {
                val context = recyclerView.context
                // This screen is started from the RecyclerView's context, whereas the group cases
                // use the activity's startActivity.
                context.startActivity(Intent(context, PassengerFlowActivity::class.java))
            }
        }
    }

    override fun onGroupConfigClick(position: Int) {
        val data = activity.mFlowGroupUiDataList[position]
        // Config taps on rows of any other type are ignored.
        if (data is FlowGroupModel) {
            val intent = Intent(recyclerView.context, GroupingConfigActivity::class.java)
            intent.putExtra("FLOW_GROUP_ID", data.groupId)
            activity.startActivity(intent)
        }
    }
}
