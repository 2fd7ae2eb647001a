package com.hikvision.hikconnect.liveplay.ring.page

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.PlaySourceAdapter

/** The ring page's live window: one [PlayView] for the calling door station's channel. */
class RingLivePlayAdapter(context: Context) : PlaySourceAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayViewHolder(PlayView(parent.context))
    }
}
