package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.linkagemessage.playview.LinkageMessagePlaybackView

class LinkageMessageAdapter(context: Context) : PlaySourceAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType gets the same holder type. Views are built with null attrs and default
        // style 0.
        return PlayViewHolder(LinkageMessagePlaybackView(context, null, 0))
    }
}
