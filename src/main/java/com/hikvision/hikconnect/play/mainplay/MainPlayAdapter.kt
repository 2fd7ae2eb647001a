/*
 * Adapts play sources to scrollable play views and shows only the sources that suit the current
 * play mode. Every non-null source it is given is stored in allSources, and a mode-specific
 * filtered subset is passed to the ScrollPlayAdapter base: live sources, permitted playback
 * sources or, on a full set in event mode, alarm playback sources. Removals are matched against
 * allSources, so the stored instances are removed. View types decide between a fill view with no
 * playback (0) and a MainPlayView (1 online, 2 offline). Selection changes go through
 * setSelectedIndex, which does nothing while selectionLocked is true.
 */
package com.hikvision.hikconnect.play.mainplay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.base.frame.BaseLayout

import unnamed.AlarmPlaybackSource
import unnamed.AppUtils
import unnamed.Logger2
import unnamed.PlayController2
import unnamed.PlaySourceAdapter.PlayViewHolder
import unnamed.PlayViewCallback
import unnamed.PlaybackLivePlayRoute
import unnamed.PlaybackController2
import unnamed.R
import unnamed.ScrollPlayAdapter
import unnamed.ViewIdConstants

class MainPlayAdapter(fragment: PlayFragment, playMode: PlayMode) : ScrollPlayAdapter(fragment.requireContext()) {

    private val logTag: String = "MainPlayAdapter"

    private var playMode: PlayMode = playMode

    /**
     * The unfiltered record of every non-null source added or set; the base class's sourceList
     * holds only the filtered part.
     */
    private val allSources = mutableListOf<PlaySource>()
    /**
     * While true, every selection change is ignored, including clicks and the automatic selection
     * of index 0 in setPlaySources.
     */
    var selectionLocked: Boolean = false

    init {
        // A tap selects the tapped position only when the item has a source.
        addItemClickListener { playSource, position ->
            if (playSource != null) {
                setSelectedIndex(position)
            }
        }
    }

    private fun filterLiveSources(source: List<PlaySource>): List<PlaySource> {
        return source.filterIsInstance<LivePlaySource>()
    }

    /**
     * Keeps PlaybackSource items; a shared one stays only if remotePlayPermission is 1. Example:
     * shared with permission 0 is dropped, shared with no cameraInfo is dropped (null is not 1),
     * and an unshared one is kept.
     */
    private fun filterPlaybackSources(source: List<PlaySource>): List<PlaySource> {
        return source.filter {
            val isPlayback = it is PlaybackSource
            // Shared devices are only kept when remote playback is permitted
            val isValid = if (it.playInfo?.isShared == true) {
                it.playInfo?.cameraInfo?.remotePlayPermission == 1
            } else {
                true
            }
            isPlayback && isValid
        }
    }

    override fun addPlaySource(position: Int, playSource: PlaySource) {
        addPlaySources(position, listOf(playSource))
    }

    /**
     * Type 0 is used when there is no source or no playInfo, 1 when online and 2 when offline;
     * isOnline must be non-null once playInfo exists, or the !! throws.
     */
    override fun getItemViewType(position: Int): Int {
        val source = sourceList[position]
        return if (source?.playInfo == null) {
            0
        } else if (source.playInfo?.isOnline!!) {
            1
        } else {
            2
        }
    }

    /**
     * Null entries are dropped before anything is stored or filtered.
     */
    override fun addPlaySources(position: Int, sources: List<PlaySource?>) {
        val playSources = sources.filterNotNull()

        Logger2.logDebug(logTag, "addPlaySources >>> ${playSources.joinToString()}")
        Logger2.logDebug(logTag, "setPlaySources >>> ${playSources.joinToString()}")
        // Sources are recorded in allSources before filtering, so the sources that the mode
        // filters out are still kept there.
        allSources.addAll(playSources)
        val temp = when {
            playMode.isLivePlay() -> filterLiveSources(playSources)
            // Any playback mode, event playback included, uses the shared-permission filter here.
            playMode.isPlayback() -> filterPlaybackSources(playSources)
            else -> return
        }
        super.addPlaySources(position, temp)
    }

    /**
     * Live sources are routed through PlaybackLivePlayRoute and playback sources through
     * PlaybackController2. Any other source falls back to the base controller.
     */
    override fun createPlayController(playSource: PlaySource?, playView: PlayView): PlayController2? {
        return when (playSource) {
            is LivePlaySource -> {
                PlaybackLivePlayRoute(playSource, PlayViewCallback(playView))
            }

            is PlaybackSource -> {
                PlaybackController2(playSource, PlayViewCallback(playView))
            }

            else -> {
                super.createPlayController(playSource, playView)
            }
        }
    }

    override fun getSelectedIndex(): Int {
        return selectedPosition
    }

    /**
     * Only online and offline items count as play holders; the type 0 fill view is not one.
     */
    override fun isPlayViewHolder(holder: PlayViewHolder): Boolean {
        return holder.itemViewType == 1 || holder.itemViewType == 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayViewHolder {
        // Type 0 gets the fill view and every other type gets a MainPlayView.
        return if (viewType == 0) {
            PlayViewHolder(LivePlaybackFillView(context))
        } else {
            PlayViewHolder(MainPlayView(context, null, 0))
        }
    }

    override fun onViewAttachedToWindow(playViewHolder: PlayViewHolder) {
        when (val view = playViewHolder.view) {
            is LivePlaybackFillView -> {
                // The fill view's icon forwards clicks to the holder only while attached;
                // detaching clears the listener so a recycled view stops sending them.
                view.findViewById<ImageView>(ViewIdConstants.icon).setOnClickListener(playViewHolder)
            }
        }
        super.onViewAttachedToWindow(playViewHolder)
    }

    override fun onViewDetachedFromWindow(playViewHolder: PlayViewHolder) {

        when (val view = playViewHolder.view) {
            is LivePlaybackFillView -> {
                view.findViewById<ImageView>(ViewIdConstants.icon).setOnClickListener(null)
            }
        }
        super.onViewDetachedFromWindow(playViewHolder)
    }

    override fun removePlaySource(playSource: PlaySource, notifyListeners: Boolean) {
        removePlaySources(listOf(playSource), notifyListeners)
    }

    override fun removePlaySources(playSources: List<PlaySource?>, notifyListeners: Boolean) {
        val temp = mutableListOf<PlaySource>()
        // Each source is compared with every stored one through AppUtils.isSamePlaySource, so the
        // stored instances are removed, not the objects passed in.
        playSources.forEach { source ->
            allSources.forEach {
                if (AppUtils.isSamePlaySource(it, source)) {
                    temp.add(it)
                }
            }
        }
        // toSet removes duplicates when one stored source matches several of the given ones.
        allSources.removeAll(temp.toSet())
        val removedSources = when {
            playMode.isLivePlay() -> filterLiveSources(temp)
            // Playback removals only filter by type, without the shared-permission check used when
            // adding.
            playMode.isPlayback() -> temp.filterIsInstance<PlaybackSource>()
            else -> return
        }
        super.removePlaySources(removedSources, notifyListeners)
    }

    /**
     * Replaces the whole set. In event mode only AlarmPlaybackSource items reach the base, unlike
     * addPlaySources.
     */
    override fun setPlaySources(playSources: List<PlaySource?>?) {

        Logger2.logDebug(logTag, "setPlaySources >>> ${playSources?.joinToString()}")
        allSources.clear()
        playSources?.forEach {
            if (it != null) {
                allSources.add(it)
            }
        }
        if (playMode.isLivePlay()) {
            super.setPlaySources(filterLiveSources(allSources))
        } else if (playMode == PlayMode.PLAY_BACK_EVENT) {
            super.setPlaySources(allSources.filterIsInstance<AlarmPlaybackSource>())
        } else if (playMode == PlayMode.PLAY_BACK_MAIN) {
            super.setPlaySources(filterPlaybackSources(allSources))
        }
        // When nothing is selected yet and the filtered list has items, the first one is selected,
        // unless selectionLocked blocks it.
        if (selectedPosition == -1 && sourceList.isNotEmpty()) {
            setSelectedIndex(0)
        }
    }

    override fun setSelectedIndex(index: Int) {
        if (!selectionLocked) {
            super.setSelectedIndex(index)
        }
    }

    /**
     * A placeholder view inflated from live_fill_view and used for items of view type 0.
     */
    inner class LivePlaybackFillView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseLayout(context, attrs, defStyleAttr) {

        init {
            LayoutInflater.from(context).inflate(R.layout.live_fill_view, this)
        }
    }

}
