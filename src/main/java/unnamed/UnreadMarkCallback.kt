package unnamed

import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment

/** Run once a read mark lowered the unread counts: the tab strip recounts its badges. */
class UnreadMarkCallback(private val fragment: EventMessageListFragment) : () -> Unit {
    override fun invoke() {
        fragment.listener?.onRetry()
    }
}
