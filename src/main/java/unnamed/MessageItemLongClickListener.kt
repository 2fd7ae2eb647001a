package unnamed

import android.view.View
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment

/**
 * Row taps of the event list: opening a row marks its alarm read; a long press enters edit mode
 * the way the menu's edit item does.
 */
class MessageItemLongClickListener(private val fragment: EventMessageListFragment) : BaseMessageAdapter.ItemListener {
    override fun onItemClick(view: View, position: Int) {
        val alarm = fragment.adapter?.items?.getOrNull(position) ?: return
        if (alarm.isOpen) {
            fragment.markAlarmRead(alarm)
        }
    }

    override fun onItemLongClick(view: View, position: Int) {
        fragment.setLoading(true)
    }
}
