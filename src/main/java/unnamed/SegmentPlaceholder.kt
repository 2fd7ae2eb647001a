package unnamed

import com.hikvision.hikconnect.playback.timebar.component.main_v2.widget.PlaybackSDSegmentAdapter

/** The empty slot that fills the SD segment strip up to its length. */
object SegmentPlaceholder {
    @JvmField
    val ITEM = PlaybackSDSegmentAdapter.Item("", null, false, null, null)
}
