/*
 * Play-source adapter whose rows are segment playback views. When sources are set and nothing is
 * selected yet, it selects the first source automatically.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.segment.playview.SegmentPlaybackView
import com.hikvision.hikconnect.playui.common.source.PlaySource

public class SegmentPlaybackAdapter : PlaySourceAdapter {

    constructor(context: Context) : super(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayViewHolder(SegmentPlaybackView(context, null, 0))
    }

    override fun setPlaySources(playSources: List<PlaySource?>?) {
        super.setPlaySources(playSources)
        // Selection stays at -1 if the first source is null, even when later sources are not.
        if (selectedIndex == -1 && sourceList.isNotEmpty()) {
            val playSource = sourceList[0]
            if (playSource != null) {
                setSelectedIndex(0)
            }
        }
    }

}
