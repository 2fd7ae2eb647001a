/*
 * Click handler for the playback quality page; it does nothing when the fragment has no
 * windowGroup.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.playui.base.component.playbackquality.page.PlaybackQualityFragment

/**
 * 点击时以空值通知清晰度变更
 */
class PlaybackQualityClickListener(private val fragment: PlaybackQualityFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.windowGroup?.onQualityChanged(null)
    }
}
