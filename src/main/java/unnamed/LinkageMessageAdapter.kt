package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.linkagemessage.playview.LinkageMessagePlaybackView
import com.hikvision.hikconnect.playui.common.source.PlaySource

class LinkageMessageAdapter(context: Context) : PlaySourceAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType gets the same holder type. Views are built with null attrs and default
        // style 0.
        return PlayViewHolder(LinkageMessagePlaybackView(context, null, 0))
    }

    /**
     * As on the main play page, the first linked alarm is the selected one (its window carries the
     * alarm's own controls) until a scroll brings another to the middle.
     */
    override fun setPlaySources(playSources: List<PlaySource?>?) {
        super.setPlaySources(playSources)
        if (selectedPosition == -1 && sourceList.isNotEmpty()) {
            setSelectedIndex(0)
        }
    }
}
