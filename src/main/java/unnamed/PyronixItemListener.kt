package unnamed

import android.view.View
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListFragment

/** Row taps of the alarm host messages: a tap marks an unread message read; a long press enters edit mode. */
class PyronixItemListener(private val fragment: PyronixMessageListFragment) : BaseMessageAdapter.ItemListener {
    override fun onItemClick(view: View, position: Int) {
        val message = fragment.adapter?.items?.getOrNull(position) ?: return
        if (message.isRead == 0) fragment.mMessagePresenter.markRead(true, message.msgId)
    }

    override fun onItemLongClick(view: View, position: Int) {
        fragment.setLoading(true)
    }
}
