/*
 * Shows a list of strings in a RecyclerView, one contact_item row per string. A single flag, fixed
 * at construction, decides for every row whether the text goes into the device-name view or the
 * contact view, and the other view is hidden. The inflater is created once from the context in
 * init and reused for each new row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ContactListAdapter(private val context: Context, private val items: List<String>, private val showPrimaryName: Boolean) : RecyclerView.Adapter<ContactListAdapter.ContactViewHolder>() {
    private val inflater: LayoutInflater
    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // Both visibilities are set on each bind, so a row shows exactly one text view whatever
        // the layout's defaults are.
        if (showPrimaryName) {
            holder.deviceNameText.visibility = View.VISIBLE
            holder.contactText.visibility = View.GONE
            holder.deviceNameText.text = items[position]
        } else {
            holder.deviceNameText.visibility = View.GONE
            holder.contactText.visibility = View.VISIBLE
            holder.contactText.text = items[position]
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is still
        // passed so the row's XML layout params apply.
        val view = inflater.inflate(R.layout.contact_item, parent, false)
        return ContactViewHolder(view)
    }

    class ContactViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val contactText: TextView
        val deviceNameText: TextView

        init {
            // The !! makes a layout that lacks either id fail with a NullPointerException as soon
            // as the holder is created.
            contactText = rootView.findViewById<TextView>(R.id.tv_contact)!!
            deviceNameText = rootView.findViewById<TextView>(R.id.tv_device_name)!!
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
