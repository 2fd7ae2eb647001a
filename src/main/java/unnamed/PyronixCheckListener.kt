package unnamed

import android.view.View
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListFragment

/** A check change in the alarm host messages' edit mode tells the page, which shows its bar again. */
class PyronixCheckListener(private val fragment: PyronixMessageListFragment) : BaseMessageAdapter.ItemCheckListener {
    override fun onItemChecked(view: View, position: Int, checked: Boolean) {
        fragment.onVisibilityChanged(true)
    }
}
