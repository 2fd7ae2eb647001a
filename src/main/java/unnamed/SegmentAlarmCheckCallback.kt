/*
 * Handles a tap on an alarm message in the segment playback list. It requires the fragment's
 * listener, marks an unread message as read both locally and on the server, then selects the
 * message at the given position.
 */
package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.Null
import com.hikvision.hikconnect.playback.segment.component.message.page.SegmentPlaybackMessageListFragment

class SegmentAlarmCheckCallback(private val target: SegmentPlaybackMessageListFragment) : Function2<AlarmLogInfoEx, Int, Unit> {

    override fun invoke(alarm: AlarmLogInfoEx, position: Int) {
        SegmentPlaybackMessageListFragment.getListener(target) ?: throw NullPointerException()
        // 未查看的消息标记为已查看并通知服务端
        if (alarm.checkState == 0) {
            alarm.checkState = 1
            // The request is sent without a listener, so checkState stays 1 even if the server
            // call fails.
            MarkReadRequest(alarm.alarmLogId)
                    .asyncGet(null as AsyncListener<Null, YSNetSDKException>?)
        }
        target.selectMessage(position, alarm, true)
    }
}
