package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListPresenter

/**
 * Rows of the alarm host's messages: the message's title (its text when it has none) and time,
 * unread ones in bold. In edit mode each row shows a check box; checks are kept by message id.
 */
class PyronixMessageAdapter(private val context: Context) : BaseMessageAdapter<PyroMsgInfo>() {

    private var checkMode = false

    private val checkedIds = HashSet<String>()

    /** Shows the first page the phone keeps at once, before the page's own load answers. */
    fun loadData() = refreshData(PyroMessageDb.getInstance(context).getMessages(1, PyronixMessageListPresenter.PAGE_SIZE))

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(context).inflate(R.layout.message_calling_list_item, parent, false)

    override fun onBindItemView(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int, viewType: Int) {
        val message = items[position]
        val titleView = holder.itemView.findViewById<TextView>(R.id.message_from)
        titleView.text = if (message.title.isNullOrEmpty()) message.alert else message.title
        titleView.setTypeface(null, if (message.isRead == 0) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.message_time).text = message.time
        val check = holder.itemView.findViewById<CheckBox>(R.id.message_check)
        check.visibility = if (checkMode) View.VISIBLE else View.GONE
        check.setOnCheckedChangeListener(null)
        check.isChecked = checkedIds.contains(message.msgId)
        check.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) checkedIds.add(message.msgId) else checkedIds.remove(message.msgId)
            checkListener?.onItemChecked(view, position, isChecked)
        }
        holder.itemView.setOnClickListener { view ->
            if (checkMode) check.toggle() else itemListener?.onItemClick(view, position)
        }
        holder.itemView.setOnLongClickListener { view ->
            itemListener?.onItemLongClick(view, position)
            true
        }
    }

    override fun getSelectedIds(): List<String> = items.map { it.msgId }.filter { checkedIds.contains(it) }

    override fun isEditMode(): Boolean = items.isNotEmpty() && items.all { checkedIds.contains(it.msgId) }

    override fun setEditMode(editMode: Boolean) {
        if (checkMode != editMode) {
            checkMode = editMode
            clearSelection()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshData(list: List<PyroMsgInfo>) {
        if (items !== list) {
            items.clear()
            items.addAll(list)
        }
        checkedIds.retainAll(list.map { it.msgId }.toSet())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearSelection() {
        checkedIds.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun selectAll() {
        items.forEach { checkedIds.add(it.msgId) }
        notifyDataSetChanged()
    }
}
