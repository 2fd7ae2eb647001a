package com.hikvision.hikconnect.liveplay.vis.page

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.PlaySourceAdapter

/**
 * The door station page's windows, one a page. The ratio (height over width, 0 for the window's
 * own) is the shape its windows take; full screen changes it and puts it back.
 */
class VisLivePlayAdapter(context: Context) : PlaySourceAdapter(context) {

    var ratio = 0f
        private set

    override fun setPlaySources(playSources: List<PlaySource?>?) {
        super.setPlaySources(playSources)
        if (selectedIndex == -1) {
            setSelectedIndex(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayViewHolder(PlayView(context).apply { setInnerRatio(ratio) })
    }

    fun updateRatio(ratio: Float) {
        this.ratio = ratio
        val layout = this.layout ?: return
        for (i in 0 until layout.childCount) {
            (layout.getChildAt(i) as? PlayView)?.setInnerRatio(ratio)
        }
        layout.requestLayout()
    }
}
