/*
 * Passes each RecyclerView scroll's vertical delta to the message list fragment so it can animate
 * its service filter bar.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.page.service.ServiceMessageListFragment

/**
 * ServiceFragment, fragment scroll listener.
 */
internal class ServiceFilterScrollListener(private val fragment: ServiceMessageListFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The !! throws if the fragment has no view yet or lacks the filter layout.
        fragment.animateNeedHiddenView(
            dy,
            fragment.view?.findViewById<View>(R.id.layout_msg_saas_service_filter)!!
        )
    }

}
