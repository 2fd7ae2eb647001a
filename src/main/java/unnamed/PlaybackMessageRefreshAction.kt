/*
 * Runs when the playback message list is pulled to refresh or to load more. It first hides the
 * failure and no-message text views, then stops if the fragment has no device. Otherwise it stores
 * the refresh flag on the fragment and asks the presenter to load that device's messages for the
 * current day. A full refresh asks for the whole range from dayStartTime to dayEndTime. Loading
 * more keeps dayStartTime but ends the range at the alarm start time of the last message already
 * held.
 */
package unnamed

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.playback.segment.component.message.page.SegmentPlaybackMessageListFragment

class PlaybackMessageRefreshAction(val mSegmentPlaybackMessageListFragment: SegmentPlaybackMessageListFragment) :

    (PullToRefreshBase<ListView>, Boolean) -> Unit {

    override fun invoke(view: PullToRefreshBase<ListView>, refresh: Boolean) {
        (mSegmentPlaybackMessageListFragment.view?.findViewById<View>(R.id.failure) as TextView).setVisibility(View.GONE)

        (mSegmentPlaybackMessageListFragment.view?.findViewById<View>(R.id.no_message) as TextView).setVisibility(View.GONE)
        // When no device is found, the text views stay hidden and no load is started.
        if (SegmentPlaybackMessageListFragment.findDevice(mSegmentPlaybackMessageListFragment) == null) {
            return
        }
        // The flag is stored before loading, so the fragment can later tell a full refresh from an
        // appended page.
        mSegmentPlaybackMessageListFragment.isRefresh = refresh

        if (refresh) {
            SegmentPlaybackMessageListFragment.getPresenter(mSegmentPlaybackMessageListFragment).loadMessages(
                mSegmentPlaybackMessageListFragment.getDevice()!!.deviceSerial,
                mSegmentPlaybackMessageListFragment.dayStartTime,
                mSegmentPlaybackMessageListFragment.dayEndTime
            )
        } else {
            // Loading more starts from where the loaded list stops by using the last message's
            // alarm start time as the new end bound.
            SegmentPlaybackMessageListFragment.getPresenter(mSegmentPlaybackMessageListFragment).loadMessages(
                mSegmentPlaybackMessageListFragment.getDevice()!!.deviceSerial,
                mSegmentPlaybackMessageListFragment.dayStartTime,
                mSegmentPlaybackMessageListFragment.messages.last().alarmStartTime
            )
        }
    }
}
