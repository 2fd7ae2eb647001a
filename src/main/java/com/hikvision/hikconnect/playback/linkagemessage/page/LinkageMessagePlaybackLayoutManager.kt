package com.hikvision.hikconnect.playback.linkagemessage.page

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.routertemp.api.constant.Constant

/**
 * Lays the linked alarms' windows out one under the other on a phone and side by side on a pad,
 * each as wide as the list.
 */
class LinkageMessagePlaybackLayoutManager(context: Context) : LinearLayoutManager(
        context, if (Constant.isPad) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
}
