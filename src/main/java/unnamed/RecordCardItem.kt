package unnamed

import com.hikvision.hikconnect.ysplayer.api.model.playback.IPlaybackFile

/**
 * One playback record card: a piece of recording from [start] to [end] (milliseconds), the record
 * types found in it ([tags]: 2 alarm, 3 vehicle, 4 person) and the file it was cut from.
 */
class RecordCardItem(val start: Long, val end: Long, val tags: List<Int>, val source: IPlaybackFile) {
    var isSelected = false
}
