/*
 * Binds each permission string to a plain TextView made in code, one row per entry. The list is
 * fixed at construction and has no method to replace it.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The device usage permissions granted to a site, one line each. */
class UsagePermissionAdapter(private val permissions: List<String>) :
    RecyclerView.Adapter<UsagePermissionAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * No layout is inflated, so each row keeps the TextView's default size and style.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = permissions[position]
    }

    override fun getItemCount() = permissions.size
}
