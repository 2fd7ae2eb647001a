/*
 * Passes each scroll's vertical distance, with the message filter layout, to the calling-message
 * fragment's animation method.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListFragment

class CallingListScrollListener(private val fragment: CallingMessageListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The !! needs the fragment's view to exist whenever a scroll is reported.
        fragment.animateNeedHiddenView(dy, fragment.view!!.findViewById(R.id.include_layout_msg_filter))
    }
}
