/*
 * Lists the channel models it is given, with a done button below. A tap flips the tapped model's
 * selected flag, and refresh hands the whole list to the adapter again. setChannels refills the
 * list the same way. The flags are set on the very objects the caller passed in.
 */
package com.hikvision.hikconnect.audioprocess.v2.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelCameraInfoV2Model
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.AudioChannelAdapter
import unnamed.FinishActivityCallback
import unnamed.R

/** The custom audio set-up's channel step: the channels handed in (a tap ticks one that has the capability), and done. */
class CustomAudioConfigV2Fragment : BaseFragment() {

    private val channels = ArrayList<ChannelCameraInfoV2Model>()
    private val adapter = AudioChannelAdapter { position ->
        channels[position].selected = !channels[position].selected
        refresh()
    }

    fun setChannels(list: List<ChannelCameraInfoV2Model>) {
        channels.clear()
        channels.addAll(list)
        refresh()
    }

    private fun refresh() {
        // Each refresh starts over with the whole list, so a single toggle costs a full reload of
        // the rows.
        adapter.clearData()
        adapter.addData(channels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Width -1 with height 0 and weight 1 lets the list take all the height the button
            // leaves.
            addView(RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter },
                LinearLayout.LayoutParams(-1, 0, 1f))
            addView(Button(context).apply { setText(R.string.complete_txt); setOnClickListener { FinishActivityCallback(this@CustomAudioConfigV2Fragment).invoke() } })
        }
}
