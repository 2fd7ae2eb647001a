/*
 * Base class for playback time sub-components: it keeps a list of components that receive
 * play-time changes, pushes a time to each of them with itself as the trigger, and gives
 * subclasses the playback source as a date range and a way to restart playback on a picked date.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import com.hikvision.hikconnect.playback.timebar.component.main_v2.SubComponentFragment

import android.content.res.Configuration
import java.util.Calendar

import unnamed.PlaybackController

import unnamed.PlaybackComponent
import unnamed.PlaybackDateRangeSource

abstract class PlaybackTimeComponentFragment : SubComponentFragment(), PlaybackComponent {
    /**
     * Components receiving times pushed through notifyTimeChanged, kept in attach order.
     */
    private val timeCallbacks = ArrayList<PlaybackComponent>()

    fun attachTo(playbackComponent: PlaybackComponent) {
        // Attaching twice is ignored, so each component gets one call per change.
        if (timeCallbacks.contains(playbackComponent)) return
        timeCallbacks.add(playbackComponent)
    }

    val playbackSource: PlaybackDateRangeSource?
        get() = playSource as? PlaybackDateRangeSource

    /** Whether the date label also shows the time played: in landscape. */
    val isShowingTime: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Plays the picked day from [date]: the player stops, searches that day and starts again. */
    fun updatePlaybackDate(date: Calendar) {
        (playerHandle?.playController as? PlaybackController)?.restartPlay(date)
    }

    /**
     * Each attached component receives the time with this fragment as the trigger.
     */
    fun notifyTimeChanged(time: Calendar) {
        for (callback in timeCallbacks) {
            callback.onPlayTimeChanged(time, this)
        }
    }

    fun detachFrom(playbackComponent: PlaybackComponent) {
        // Detaching an unknown component does nothing.
        if (!timeCallbacks.contains(playbackComponent)) return
        timeCallbacks.remove(playbackComponent)
    }
}
