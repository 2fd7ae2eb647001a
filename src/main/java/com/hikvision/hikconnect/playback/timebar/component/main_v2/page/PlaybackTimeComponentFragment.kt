package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import com.hikvision.hikconnect.playback.timebar.component.main_v2.SubComponentFragment

import java.util.Calendar

import unnamed.PlaybackComponent
import unnamed.PlaybackDateRangeSource

/**
 * Base for time-bar subcomponents; forwards play-time changes to the registered components.
 */
abstract class PlaybackTimeComponentFragment : SubComponentFragment(), PlaybackComponent {
    private val timeCallbacks = ArrayList<PlaybackComponent>()

    /**
     * Adding the same component twice is ignored, so each one is called once per change.
     */
    fun addCallback(playbackComponent: PlaybackComponent) {
        if (timeCallbacks.contains(playbackComponent)) return
        timeCallbacks.add(playbackComponent)
    }

    fun getPlaybackSource(): PlaybackDateRangeSource? = playSource as? PlaybackDateRangeSource

    fun notifyTimeChanged(time: Calendar) {
        for (callback in timeCallbacks) {
            // Passes itself as the trigger so receivers can tell where the change came from.
            callback.onPlayTimeChanged(time, this)
        }
    }

    fun removeCallback(playbackComponent: PlaybackComponent) {
        if (!timeCallbacks.contains(playbackComponent)) return
        timeCallbacks.remove(playbackComponent)
    }
}
