package com.hikvision.hikconnect.playback.segment.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.playback.segment.component.message.page.SegmentPlaybackMessageListFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.R
import unnamed.SegmentPlaybackAdapter
import unnamed.SegmentPlaybackSource

/**
 * The segment page, which the SD segment strip of the playback page opens (EXTRA_DEVICE_ID,
 * EXTRA_START_TIME): one window over the camera's alarms of that day; the alarm picked plays its
 * clip from the memory card in the window.
 */
class SegmentPlaybackFragment : PlayFragment(), SegmentPlaybackMessageListFragment.Listener {

    /** The source to start once its window is bound. */
    private var pendingPlay: PlaySource? = null

    /** The source whose window the components were last put on. */
    private var shownSource: PlaySource? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.segment_playback_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.segment_title_bar).apply {
            setTitle(R.string.segment_playback_title)
            addBackButton()
        }
        bindComponentManager(SegmentPlaybackComponentManager(this))
        bindAdapter(LinearLayoutManager(requireContext()), SegmentPlaybackAdapter(requireContext()))
        getPlayLayout()?.setCanDragChild(false)
        getPlayLayout()?.layoutChangeListeners?.add { startPendingPlay() }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.message_list_layout, SegmentPlaybackMessageListFragment().also { it.arguments = arguments })
                    .commit()
        }
    }

    override fun getPlayLayout(): PlayLayout? = view?.findViewById(R.id.play_layout)

    /** The alarm's clip takes the window; with [play] it starts as soon as the window shows it. */
    override fun onMessageSelected(alarm: AlarmLogInfoEx, play: Boolean) {
        val source = try {
            SegmentPlaybackSource(alarm)
        } catch (e: IllegalArgumentException) {
            return
        }
        if (playSources.firstOrNull() != source) {
            stopAllPlayers()
            setPlaySources(listOf(source))
            playAdapter.notifyDataSetChanged()
        }
        pendingPlay = if (play) source else null
        getPlayLayout()?.requestLayout()
        startPendingPlay()
    }

    /**
     * Once the window shows the picked source, the components take it (the window's bar comes on, as a page's
     * components do when it resumes), and a pending play starts.
     */
    private fun startPendingPlay() {
        val layout = getPlayLayout() ?: return
        for (i in 0 until layout.childCount) {
            val window = layout.getChildAt(i) as? PlayView ?: continue
            val source = window.playSource ?: continue
            if (window.playController == null) continue
            if (shownSource != source) {
                shownSource = source
                componentManager?.components?.forEach { it.restorePlay() }
            }
            if (source == pendingPlay) {
                pendingPlay = null
                window.playController?.stopPlay()
                window.playController?.startPlay(true)
                return
            }
        }
    }
}
