/*
 * Shows the panel's message-send phones in a RecyclerView, one TextView row per entry, built in
 * code rather than inflated. Binding reads each entry's phoneAdvanced once and hands that object
 * to the tap or long-press listener, which get null when the entry has none.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo

/** The phones the panel calls and texts, one row each with its number; a tap opens the phone. */
class MessagePhoneAdapter(
    private val context: Context,
    private val phones: List<MessageSendPhoneAdvancedInfo>,
    private val clickListener: OnPhoneItemClickListener,
    private val actionListener: OnPhoneItemActionListener
) : RecyclerView.Adapter<MessagePhoneAdapter.Row>() {

    interface OnPhoneItemClickListener {
        fun onPhoneItemClick(phone: MessageSendPhoneAdvancedInfo.PhoneAdvanced?)
    }

    interface OnPhoneItemActionListener {
        fun onPhoneItemAction(phone: MessageSendPhoneAdvancedInfo.PhoneAdvanced?)
    }

    /**
     * The number TextView is the row's whole view, so it is also the holder's itemView.
     */
    class Row(val number: TextView) : RecyclerView.ViewHolder(number)

    override fun getItemCount() = phones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        // Converts 16 dp to pixels, for example 16 × 2.0 density gives 32 px on each side.
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        return Row(TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val phone = phones[position].phoneAdvanced
        holder.number.text = phone?.numbers
        holder.number.setOnClickListener { clickListener.onPhoneItemClick(phone) }
        holder.number.setOnLongClickListener {
            actionListener.onPhoneItemAction(phone)
            // Returning true consumes the long press, so the tap listener does not fire as well.
            true
        }
    }
}
