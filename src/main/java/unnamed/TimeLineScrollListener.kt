/*
 * Ties playback to drags of the time bar. A drag start records the play time, cancels a pending
 * restore, marks the fragment as scrolling and reports playback stopped. Each position change
 * during the drag turns the scroll offset into a time for the page holder and fragment. On stop,
 * the restore is rescheduled, a seek happens only when the time moved more than one second, and
 * playback is reported started.
 */
package unnamed

import android.widget.HorizontalScrollView
import com.ez.stream.LogUtil
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLineFragment
import com.hikvision.hikconnect.playui.base.view.TimeBarHorizontalScrollView
import java.util.Calendar
import kotlin.math.abs

/**
 * Monitor ScrollView
 */
class TimeLineScrollListener(val fragment: PlaybackTimeLineFragment) :
    TimeBarHorizontalScrollView.ScrollListener {

    // Play time when scrolling started
    private var startTime: Long = 0L

    /**
     * Last time computed during the current drag; it stays null until a position change yields one
     * and is reset on every stop.
     */
    private var scrollTime: Calendar? = null

    override fun onScrollStart(scrollView: HorizontalScrollView) {
        val playMgr = fragment.playSource4
        val playTime = playMgr?.currentPlayTime
        startTime = if (playMgr != null && playTime != null) {
            playTime.timeInMillis
        } else {
            0L
        }

        //Clear Handler in onScrollStopped.
        fragment.scrollHandler.removeCallbacks(fragment.restoreTask)

        fragment.isScrolling = true
        fragment.pageHolder?.onPlaybackStopped()
    }

    override fun onScrollStopped(scrollView: HorizontalScrollView) {
        fragment.isScrolling = false

        //Delay 1s before running the restore task.
        fragment.scrollHandler.removeCallbacks(fragment.restoreTask)
        fragment.scrollHandler.postDelayed(fragment.restoreTask, 1000)

        if (scrollTime != null) {
            val offset: Long = abs(scrollTime!!.timeInMillis - startTime)
            // Example: a start of 10:00:00.000 and a scrollTime of 10:00:00.800 give 800 ms, so no
            // seek happens. With no play source, startTime is 0, so any non-null time passes.
            if (offset > 1000) {
                LogUtil.d("ScrollBug", "onScrollStop newTime >>> " + scrollTime?.time)
                fragment.getScrollView(scrollTime!!)
            }
        }
        fragment.pageHolder?.onPlaybackStarted()
        scrollTime = null
    }

    override fun onScrollPositionChanged(left: Int, top: Int, startX: Int, endX: Int, scrollView: HorizontalScrollView) {
        if (fragment.isScrolling) {
            val time = fragment.scrollArrow?.remoteFileSearch
                ?.timeAt(fragment.goBack().getScrollX(),
                fragment.timeBarView().getViewWidth(),
                fragment.timeBarView().getScreenWidth())
            scrollTime = time
            if (time != null) {
                LogUtil.d("ScrollBug", "onScrollChanged newTime >>> " + time.time)

                fragment.pageHolder?.onPlaybackTimeChanged(time)

                fragment.onTimeScrolled(time)
            }
        }
    }

    override fun onTouchDown(scrollView: HorizontalScrollView) {
        fragment.isTouching = true
    }

    override fun onTouchUp(scrollView: HorizontalScrollView) {
        fragment.isTouching = false
    }

}
