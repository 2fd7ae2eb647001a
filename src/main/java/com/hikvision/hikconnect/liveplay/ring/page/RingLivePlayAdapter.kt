package com.hikvision.hikconnect.liveplay.ring.page

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.PlaySourceAdapter

/**
 * The ring page's live window: one [PlayView] for the calling door station's channel. The picture's
 * ratio (height over width) that its player reports is the page's window ratio.
 */
class RingLivePlayAdapter(context: Context) : PlaySourceAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayViewHolder(object : PlayView(parent.context) {
            override fun onPlaySizeChanged(width: Int, height: Int) {
                super.onPlaySizeChanged(width, height)
                if (width > 0 && height > 0) {
                    FragmentManager.findFragment<RingLivePlayFragment>(this).setWindowRatio(height / width.toFloat())
                }
            }
        })
    }
}
