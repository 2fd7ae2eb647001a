package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of an ARC permission's sub-permissions: its text. */
class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val permissionText: TextView = view.findViewById(R.id.permission_text)
}
