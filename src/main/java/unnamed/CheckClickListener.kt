package unnamed

import android.view.View
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListFragment

/** A check change in the calling list's edit mode tells the page, which shows its bar again. */
class CheckClickListener(private val fragment: CallingMessageListFragment) : BaseMessageAdapter.ItemCheckListener {
    override fun onItemChecked(view: View, position: Int, checked: Boolean) {
        fragment.onVisibilityChanged(true)
    }
}
