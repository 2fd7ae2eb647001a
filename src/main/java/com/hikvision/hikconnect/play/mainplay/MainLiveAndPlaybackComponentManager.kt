/*
 * Builds the component sets for a main play fragment and swaps between them when the play mode
 * changes. The init block fills three lists, one each for live, event playback and main playback,
 * and adds several of the same instances to more than one list, so those components keep their
 * state across mode switches. updatePlayMode hands one list to the base class through
 * setComponents and then tells every current component the new mode. setPlaySource only reacts to
 * a real change of source: clearing it drops queued handler messages and refreshes the overlay,
 * while the first source after none schedules the overlay to hide.
 */
package com.hikvision.hikconnect.play.mainplay

import com.hikvision.hikconnect.playui.base.component.limit.LimitComponent
import com.hikvision.hikconnect.playui.base.component.playbackquality.PlaybackQualityComponent
import com.hikvision.hikconnect.playui.base.component.speed.SpeedPlayComponent
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.ComponentManager
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import com.hikvision.hikconnect.playui.common.source.PlaySource

import unnamed.BackToLiveComponent
import unnamed.CustomButtonsBarController
import unnamed.ChannelNamePlayComponent
import unnamed.EventCoverComponentFactory
import unnamed.EventListComponent
import unnamed.EventListProvider
import unnamed.FishEyeComponent
import unnamed.FixedButtonBarComponent
import unnamed.FragmentPlayComponent
import unnamed.LiveActionComponent
import unnamed.LiveControlComponent
import unnamed.LiveDialogComponent
import unnamed.LiveMenuComponent
import unnamed.LiveOrPlaybackHandComponent
import unnamed.LiveOverlayComponent
import unnamed.LivePanelComponent
import unnamed.LiveStateComponent
import unnamed.LiveToolbarComponent
import unnamed.MainStatusComponent
import unnamed.NoiseCancellingComponent2
import unnamed.NoiseCancellingFactory
import unnamed.PaginationComponent
import unnamed.PlayComponent
import unnamed.PlayComponentFactory
import unnamed.PlayFragmentComponent
import unnamed.PlayFragmentDelegate
import unnamed.PlayFragmentDelegate2
import unnamed.PlayFragmentPresenter
import unnamed.PlayFragmentPresenter2
import unnamed.PlayFragmentSubComponent
import unnamed.PlayFragmentController2
import unnamed.PlayFullScreenController
import unnamed.PlayIntercomComponent
import unnamed.PlayPageFactory
import unnamed.PlaybackPanelComponent
import unnamed.SeekBarComponent
import unnamed.SupplementLightComponent
import unnamed.TipComponent
import unnamed.TrafficLandscapeTab

class MainLiveAndPlaybackComponentManager(private val playFragment: MainPlayFragment, componentLayout: ReferenceLayout) : ComponentManager(playFragment, componentLayout) {

    /**
     * Components used when the play mode is live; like the other two lists, it keeps the order in
     * which the init block adds them.
     */
    private val liveComponents: ArrayList<PlayComponent> = ArrayList()

    /**
     * Components used for PlayMode.PLAY_BACK_EVENT only.
     */
    private val eventPlaybackComponents: ArrayList<PlayComponent> = ArrayList()

    /**
     * Components used for PlayMode.PLAY_BACK_MAIN only.
     */
    private val mainPlaybackComponents: ArrayList<PlayComponent> = ArrayList()

    /**
     * Each shared component is built once and the same object goes into several lists, so
     * switching mode does not create it again.
     */
    init {
        val main = MainStatusComponent(playFragment)
        liveComponents.add(main)
        mainPlaybackComponents.add(main)
        eventPlaybackComponents.add(main)

        val fragmentPlayComponent = FragmentPlayComponent(playFragment)
        liveComponents.add(fragmentPlayComponent)
        mainPlaybackComponents.add(fragmentPlayComponent)
        eventPlaybackComponents.add(fragmentPlayComponent)

        val subComponent = PlayFragmentSubComponent(playFragment)
        liveComponents.add(subComponent)
        mainPlaybackComponents.add(subComponent)
        eventPlaybackComponents.add(subComponent)

        val fishEye = FishEyeComponent(playFragment)
        liveComponents.add(fishEye)
        mainPlaybackComponents.add(fishEye)
        eventPlaybackComponents.add(fishEye)

        val liveOrPlaybackHand = LiveOrPlaybackHandComponent(playFragment)
        liveComponents.add(liveOrPlaybackHand)
        mainPlaybackComponents.add(liveOrPlaybackHand)
        eventPlaybackComponents.add(liveOrPlaybackHand)

        // Added to the live and main playback lists only; event playback does not get this
        // factory.
        val playComponentFactory = PlayComponentFactory(playFragment)
        liveComponents.add(playComponentFactory)
        mainPlaybackComponents.add(playComponentFactory)

        val noiseCancellingFactory = NoiseCancellingFactory(playFragment)
        liveComponents.add(noiseCancellingFactory)
        mainPlaybackComponents.add(noiseCancellingFactory)

        val noiseCancellingComponent2 = NoiseCancellingComponent2(playFragment)
        liveComponents.add(noiseCancellingComponent2)
        mainPlaybackComponents.add(noiseCancellingComponent2)
        eventPlaybackComponents.add(noiseCancellingComponent2)

        // Live and main playback only, like the factory above.
        val paginationComponent = PaginationComponent(playFragment)
        liveComponents.add(paginationComponent)
        mainPlaybackComponents.add(paginationComponent)

        val fixedButtonBarComponent = FixedButtonBarComponent(playFragment)
        liveComponents.add(fixedButtonBarComponent)
        eventPlaybackComponents.add(fixedButtonBarComponent)
        mainPlaybackComponents.add(fixedButtonBarComponent)

        val customButtonsBarController = CustomButtonsBarController(playFragment)
        liveComponents.add(customButtonsBarController)
        eventPlaybackComponents.add(customButtonsBarController)
        mainPlaybackComponents.add(customButtonsBarController)

        // Live and event playback only; main playback has no event list.
        val eventListComponent = EventListComponent(playFragment)
        liveComponents.add(eventListComponent)
        eventPlaybackComponents.add(eventListComponent)

        val channelNamePlayComponent = ChannelNamePlayComponent(playFragment)
        liveComponents.add(channelNamePlayComponent)
        mainPlaybackComponents.add(channelNamePlayComponent)

        val tipComponent = TipComponent(playFragment)
        liveComponents.add(tipComponent)
        mainPlaybackComponents.add(tipComponent)

        val trafficLandscapeTab = TrafficLandscapeTab(playFragment)
        liveComponents.add(trafficLandscapeTab)
        mainPlaybackComponents.add(trafficLandscapeTab)
        eventPlaybackComponents.add(trafficLandscapeTab)

        // From here down to the live block, these components exist only in main playback.
        mainPlaybackComponents.add(PlaybackPanelComponent(playFragment))
        mainPlaybackComponents.add(PlayFragmentDelegate(playFragment))
        // The speed and quality buttons of playback, with their pages, which no line of the list names.
        mainPlaybackComponents.add(SpeedPlayComponent(playFragment))
        mainPlaybackComponents.add(PlaybackQualityComponent(playFragment))
        // Live-only components follow, down to the last live entry.
        liveComponents.add(LiveOverlayComponent(playFragment))
        liveComponents.add(EventListProvider(playFragment))
        liveComponents.add(LiveControlComponent(playFragment))
        liveComponents.add(LiveToolbarComponent(playFragment))
        liveComponents.add(PlayFragmentComponent(playFragment))
        liveComponents.add(LiveMenuComponent(playFragment))
        liveComponents.add(PlayPageFactory(playFragment))
        liveComponents.add(PlayFragmentPresenter2(playFragment))
        liveComponents.add(PlayFullScreenController(playFragment))
        liveComponents.add(PlayIntercomComponent(playFragment))
        liveComponents.add(LivePanelComponent(playFragment))
        liveComponents.add(PlayFragmentDelegate2(playFragment))
        liveComponents.add(PlayFragmentPresenter(playFragment))
        liveComponents.add(LiveStateComponent(playFragment))
        liveComponents.add(LiveDialogComponent(playFragment))
        liveComponents.add(LiveActionComponent(playFragment))
        // The quality page and its button, which no line of the list names.
        liveComponents.add(PlayFragmentController2(playFragment))
        // The supplement light's button and controller, which no name of the list is.
        liveComponents.add(SupplementLightComponent(playFragment))
        // The play time limit's view over a window that played as long as the cloud allows, which no line of the list names.
        liveComponents.add(LimitComponent(playFragment))

        // Components that only event playback gets.
        eventPlaybackComponents.add(BackToLiveComponent(playFragment))
        eventPlaybackComponents.add(EventCoverComponentFactory(playFragment))
        eventPlaybackComponents.add(SeekBarComponent(playFragment))
    }

    override fun getPlaySource(): PlaySource? {
        return this.currentPlaySource
    }

    override fun setPlaySource(playSource: PlaySource?) {
        // Nothing happens when the new source equals the current one, so setting the same source
        // again does not re-trigger the overlay logic.
        if (this.currentPlaySource != playSource) {
            // The previous source is saved before the base call, so the null check below still
            // sees the old value.
            val oldPS = this.currentPlaySource
            super.setPlaySource(playSource)
            // Clearing the source removes queued messages with code 1 from the fragment's handler
            // and refreshes the overlay at once.
            if (playSource == null) {
                playFragment.handler.removeMessages(1)
                playFragment.onOverlayRefresh()
            }
            // oldPS is null and the sources differ, so playSource is non-null: going from no
            // source to one schedules the overlay hide. Example: null to A schedules the hide; A
            // to null refreshes the overlay; A to B does neither.
            if (oldPS == null) {
                playFragment.scheduleOverlayHide()
            }
        }
    }

    /**
     * isLivePlay is checked first. A mode that is neither live, PLAY_BACK_EVENT nor PLAY_BACK_MAIN
     * leaves the current component set in place, but its components are still notified below.
     */
    fun updatePlayMode(playMode: PlayMode) {
        if (playMode.isLivePlay()) {
            setComponents(liveComponents)
        } else if (playMode == PlayMode.PLAY_BACK_EVENT) {
            setComponents(eventPlaybackComponents)
        } else if (playMode == PlayMode.PLAY_BACK_MAIN) {
            setComponents(mainPlaybackComponents)
        }
        // This runs after setComponents, so it is the newly chosen list that receives the mode.
        components.forEach {
            it.notifyPlayModeChanged(playMode)
        }
    }
}
