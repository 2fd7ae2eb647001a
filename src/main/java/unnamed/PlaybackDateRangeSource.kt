/*
 * Builds a playback source for one camera that covers one whole calendar day. Non-local devices
 * that support record filtering also get a fixed list of record types, and the seek point is the
 * calendar passed in.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import java.util.Calendar

open class PlaybackDateRangeSource(deviceCameraInfo: DeviceCameraItem, date: Calendar) : PlaybackSource() {

    init {
        this.playInfo = deviceCameraInfo
        //本地视频不支持过滤查询
        if (!deviceCameraInfo.deviceInfoEx.isLocal) {
            //录像时间过滤查询的录像时间类型
            if (deviceCameraInfo.deviceInfoEx.isSupportRecordFilter) {
                // Set only for non-local devices with record filtering; otherwise channelList
                // stays at the PlaybackSource default.
                val channelList = arrayListOf(
                    3,
                    1,
                    2,
                    4
                )
                this.channelList = channelList
            }
        }
        setDayRange(date)
    }

    // 设置视频查询开始结束时间
    fun setDayRange(calendar: Calendar) {
        // 开始时间
        startTime = Calendar.getInstance()
        // Keeps only the date: for a calendar at 14:30, start is 00:00:00.000 of that day.
        startTime.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0, 0)
        startTime.set(Calendar.MILLISECOND, 0)
        // 结束时间
        stopTime = Calendar.getInstance()
        // Stop is 23:59:59.999 of the same day, so the range covers every millisecond of it.
        stopTime.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59, 59)
        stopTime.set(Calendar.MILLISECOND, 999)
        // 回放指定时间
        seekTime = calendar
    }

    /**
     * Same as setDayRange: start, stop and seek all move to the new day.
     */
    fun setDate(date: Calendar) {
        setDayRange(date)
    }
}
