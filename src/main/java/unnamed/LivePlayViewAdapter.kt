/*
 * Provides the views for the talk screen's live grid. Empty slots get a fill layout and slots
 * holding a channel get a PlayView.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.playview.PlayView

/**
 * 实现了语音对讲界面，呼叫时的直播画面。
 */
public class LivePlayViewAdapter(context: Context) : PlaySourceAdapter(context) {

    /** An empty slot (no channel) is type 0, a channel's window type 1. */
    override fun getItemViewType(position: Int): Int = if (playSources.getOrNull(position) == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType: 0 inflates the fill view, and any other value
        // builds a PlayView.
        val holder = when (viewType) {
            // 呼叫界面，FillView
            0 -> {
                PlayViewHolder(LayoutInflater.from(context).inflate(R.layout.live_fill_view, parent, false))
            }

            // 其他类型使用PlayView画面
            else -> {
                val livePlayView = object : PlayView(parent.context) {}
                // setInnerRatio gets 0f before the view is wrapped in its holder.
                livePlayView.setInnerRatio(0f)
                PlayViewHolder(livePlayView)
            }
        }
        Logger2.logDebug("LivePlayViewAdapter", "onCreateViewHolder: $holder")
        return holder
    }

}
