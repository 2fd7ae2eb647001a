package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment

/** Hides the filter bar while the event list scrolls on and shows it again when scrolled back. */
class MessageScrollListener(private val fragment: EventMessageListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val filterBar = fragment.view?.findViewById<View>(R.id.ll_hc_message_filter) ?: return
        fragment.animateNeedHiddenView(dy, filterBar)
    }
}
