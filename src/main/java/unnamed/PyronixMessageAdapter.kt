package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.base.CheckableMessageAdapter
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListPresenter

/**
 * Rows of the alarm host's messages: the message's title (its text when it has none) and time,
 * unread ones in bold. In edit mode each row shows a check box; checks are kept by message id.
 */
class PyronixMessageAdapter(private val context: Context) : CheckableMessageAdapter<PyroMsgInfo>() {

    /** Shows the first page the phone keeps at once, before the page's own load answers. */
    fun loadData() = refreshData(PyroMessageDb.getInstance(context).getMessages(1, PyronixMessageListPresenter.PAGE_SIZE))

    override fun itemId(item: PyroMsgInfo): String? = item.msgId

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(context).inflate(R.layout.message_calling_list_item, parent, false)

    override fun onBindItemView(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int, viewType: Int) {
        val message = items[position]
        val titleView = holder.itemView.findViewById<TextView>(R.id.message_from)
        titleView.text = if (message.title.isNullOrEmpty()) message.alert else message.title
        titleView.setTypeface(null, if (message.isRead == 0) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.message_time).text = message.time
        bindCheck(holder, position, holder.itemView.findViewById(R.id.message_check))
    }
}
