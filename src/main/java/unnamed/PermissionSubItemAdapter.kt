/*
 * Shows a list of permission strings in a RecyclerView, one row per string. Each row is inflated
 * from saas_arc_permission_item and bound by setting its permissionText.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PermissionSubItemAdapter(
    private val subPermissionStrings: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return subPermissionStrings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder, which only builds
        // PermissionViewHolder.
        val viewHolder = holder as PermissionViewHolder
        viewHolder.permissionText.setText(subPermissionStrings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.saas_arc_permission_item, 
            parent, 
            false
        )
        return PermissionViewHolder(view)
    }
}
