/*
 * Inflates one tag view for each permission string shown in the tag flow layout.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.widget.tag.FlowLayout

/** A user's permissions as tags, one per permission name. */
class PermissionTagAdapter(val context: Context, data: List<String>) : BaseTagAdapter<String>(data) {
    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        // Inflated with the parent's layout params but not attached, so the view is left for the
        // layout to add.
        val view = LayoutInflater.from(context).inflate(R.layout.tag_subsys_tag_layout_axiom2_component, parent, false)
        view.findViewById<TextView>(R.id.tv_tag).text = t
        return view
    }
}
