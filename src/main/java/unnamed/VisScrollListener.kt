/*
 * Forwards scroll state changes of the message list to the fragment's optional scroll state
 * listener, but only while the current tab has messages.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.liveplay.vis.component.message.page.VisMessageListFragment

class VisScrollListener(val fragment: VisMessageListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (fragment.mCurrentTab.messageList.isEmpty()) {
            return
        } else {
            // States 0, 1 and 2 are RecyclerView's idle, dragging and settling constants, and they
            // are passed on as the same numbers; other values are ignored.
            when (newState) {
                0 -> {
                    fragment.scrollStateListener?.onScrollStateChanged(0)
                }
                1 -> {
                    // The current tab and the scroll offset are read, their values are not used
                    fragment.mCurrentTab
                    recyclerView.computeVerticalScrollOffset()
                    fragment.scrollStateListener?.onScrollStateChanged(1)
                }
                2 -> {
                    fragment.scrollStateListener?.onScrollStateChanged(2)
                }
            }
        }
    }
}
