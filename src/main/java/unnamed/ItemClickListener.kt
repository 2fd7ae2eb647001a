package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListFragment
import org.greenrobot.eventbus.EventBus

/**
 * Row taps of the calling list: a tap reports the record as opened (the list marks an unread one
 * read) and opens its playback; a long press enters edit mode as the menu's edit item does.
 */
class ItemClickListener(private val fragment: CallingMessageListFragment) : BaseMessageAdapter.ItemListener {
    override fun onItemClick(view: View, position: Int) {
        val calling = fragment.adapter?.items?.getOrNull(position) ?: return
        EventBus.getDefault().post(CallingReadEvent(calling.callingId, calling.msgStatus))
        val activity = fragment.activity as Activity? ?: return
        ARouter.getInstance().navigation(IMsgTempApi::class.java).openCallingDetail(activity, calling)
    }

    override fun onItemLongClick(view: View, position: Int) {
        fragment.setLoading(true)
    }
}
