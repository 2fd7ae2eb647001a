/*
 * Adapter for paged play views that picks a selection as soon as sources are set and gives every
 * page a new PlayView.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 *
 * @param context Context
 */
open class PlayViewPagerAdapter(context: Context) :
    PlaySourceAdapter(context) {

    override fun setPlaySources(playSources: List<PlaySource?>?) {
        super.setPlaySources(playSources)
        // -1 means nothing is selected, so the first item becomes selected even for a null or
        // empty list; an existing selection is kept.
        if (selectedIndex == -1) {
            setSelectedIndex(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayViewHolder(PlayView(context))
    }
}
