package com.hikvision.hikconnect.liveplay.mainlive.page

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.ScrollPlayAdapter

/** The live windows of the main live pages: one [PlayView] a channel, paged by the play layout. */
class MainLivePlayAdapter(context: Context) : ScrollPlayAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayViewHolder(PlayView(parent.context))
    }
}
