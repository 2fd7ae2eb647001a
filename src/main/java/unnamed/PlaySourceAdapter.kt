/*
 * A RecyclerView adapter over a list of play sources, in which a null entry is an empty window
 * slot. Most changes edit playSources, keep the selection on the right slot, ask the attached
 * PlayLayout for a new layout and pass the old and new lists to playSourcesListeners. When a view
 * is bound, its PlayView gets its source and a play controller, taken either from the shared
 * static controllers map or from createPlayController. Attaching and detaching register each
 * holder as a click listener of its view and report to holderListeners, and selection changes
 * reach selectionListeners as an old and a new source.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.utils.CollectionUtil

abstract class PlaySourceAdapter(@JvmField val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only while the adapter is attached to a PlayLayout. Every use is null-safe, so other
     * hosts skip relayout and scrolling.
     */
    @JvmField var layout: PlayLayout? = null
    /**
     * The number of windows per row. alignToColumns pads the list only when this is above zero.
     */
    @JvmField var columnCount: Int = 0
    /**
     * Adapter positions index straight into this list. A null entry is an empty slot.
     */
    @JvmField var playSources: ArrayList<PlaySource?> = ArrayList()
    /**
     * -1 means nothing is selected. Other members read the selection through getSelectedIndex,
     * which subclasses may override.
     */
    @JvmField var selectedIndex: Int = -1
    /**
     * Each listener gets the previous and the new selected source, and either one may be null.
     */
    @JvmField val selectionListeners: ArrayList<Function2<PlaySource?, PlaySource?, Unit>> = ArrayList()
    /**
     * Each listener gets the clicked slot's source, which is null for an empty slot, and its
     * layout position.
     */
    @JvmField val itemClickListeners: ArrayList<Function2<PlaySource?, Int, Unit>> = ArrayList()
    @JvmField val holderListeners: ArrayList<ViewHolderLifecycleListener> = ArrayList()
    /**
     * The first argument is a snapshot taken before the change. The second is the adapter's own
     * list, not a copy.
     */
    @JvmField val playSourcesListeners: ArrayList<Function2<List<PlaySource?>, List<PlaySource?>, Unit>> = ArrayList()
    /** Told the index of the window that a page's scrolling brings to rest. */
    @JvmField val pageChangeListeners: ArrayList<ScrollPlayLayout.OnPageChangeListener> = ArrayList()

    fun addItemClickListener(listener: Function2<PlaySource?, Int, Unit>) {
        itemClickListeners.add(listener)
    }

    init {
        // Ids come from getItemId, where every empty slot shares id 0.
        setHasStableIds(true)
    }

    /**
     * Duplicates are ignored. Position -1 or a position past the end appends. An empty slot at
     * that position is filled, and otherwise the source is inserted there and later entries shift
     * right.
     */
    open fun addPlaySource(position: Int, playSource: PlaySource) {
        Logger2.logDebug(TAG, "addPlaySource >>> $playSource")
        if (!playSources.contains(playSource)) {
            // This snapshot is taken before the edit, so that listeners can compare the two lists.
            val old = ArrayList(playSources)
            if (position == -1 || position >= playSources.size) {
                playSources.add(playSource)
            } else {
                if (playSources[position] == null) {
                    playSources[position] = playSource
                } else {
                    playSources.add(position, playSource)
                }
            }
            layout?.requestLayout()
            playSourcesListeners.forEach { it.invoke(old, playSources) }
        }
    }

    override fun getItemCount(): Int {
        return playSources.size
    }

    override fun getItemId(i: Int): Long {
        return playSources[i]?.sourceId ?: 0L
    }

    /**
     * Sources already present are dropped. For example, [A, null, null, B] at position 1 with [C,
     * D, E] gives [A, C, D, E, B]: C and D fill the slots, E is inserted, pos ends at 4 and index
     * 3 (E) is selected.
     */
    open fun addPlaySources(position: Int, playSources: List<PlaySource?>) {
        var pos = position
        // Empty input returns before logging, selecting or notifying.
        if (playSources.isEmpty()) {
            return
        }

        Logger2.logDebug(TAG, "addPlaySources >>> ${playSources.joinToString()}")
        val old = ArrayList(this.playSources)
        val filteredPlaySources = ArrayList<PlaySource?>()
        for (playSource in playSources) {
            if (!this.playSources.contains(playSource)) {
                filteredPlaySources.add(playSource)
            }
        }

        if (pos == -1 || pos >= this.playSources.size) {
            this.playSources.addAll(filteredPlaySources)
            pos = this.playSources.size
        } else {
            // Fill empty slots first, then insert the rest at that point
            var same = 0
            while (pos < this.playSources.size && this.playSources[pos] == null && same < filteredPlaySources.size) {
                this.playSources[pos] = filteredPlaySources[same]
                ++same
                ++pos
            }
            val rest = filteredPlaySources.subList(same, filteredPlaySources.size)
            if (rest.isNotEmpty()) {
                this.playSources.addAll(pos, rest)
                pos += rest.size
            }
        }

        // pos points one past the last slot filled, so subtracting one selects the last source
        // added. After an append this is the list's last index.
        pos -= 1
        // Appending nothing to an empty list leaves pos at -1, so the selection is kept.
        if (pos > -1) {
            setSelectedIndex(pos)
        }

        layout?.requestLayout()
        playSourcesListeners.forEach { it.invoke(old, this.playSources) }
    }

    fun addPlaySourcesListener(entry: Function2<List<PlaySource?>, List<PlaySource?>, Unit>) {
        playSourcesListeners.add(entry)
    }

    /**
     * With distinct, empty slots are removed first. The list is then padded with nulls up to a
     * multiple of columnCount: 5 sources in 4 columns become 8 slots, and an empty list gets one
     * full row.
     */
    fun alignToColumns(distinct: Boolean) {
        val old = ArrayList(playSources)
        if (distinct) {
            playSources.removeAll(NullPlaySourcePredicate)
        }
        if (columnCount > 0) {
            // Pad with empty slots so the last row is complete
            var plus = playSources.size % columnCount
            // 0 % columnCount is 0, so the size check is what lets an empty list get padded.
            if (plus > 0 || playSources.size == 0) {
                plus = columnCount - plus
                if (plus > 0) {
                    for (i in 0 until plus) {
                        playSources.add(null)
                    }
                }
            }
            // Only entries before the selection can move it, so index 0 never needs to be
            // remapped. Other indexes are looked up again by the selected source.
            if (distinct
                    && getSelectedIndex() > 0 && getSelectedIndex() < old.size) {
                val temp = old[getSelectedIndex()]
                plus = playSources.indexOf(temp)

                if (getSelectedIndex() != plus) {
                    setSelectedIndex(plus)
                }
            }
            // Listeners are told only when columnCount is positive. This method itself never
            // requests a layout.
            playSourcesListeners.forEach { it.invoke(old, playSources) }
        }
    }

    /**
     * Live sources get a LivePlayPresenter and playback sources a PlaybackController2, each with a
     * new PlayViewCallback. An empty slot or any other type gets null.
     */
    open fun createPlayController(source: PlaySource?, playView: PlayView): PlayController2? {
        return when (source) {
            is LivePlaySource -> {
                LivePlayPresenter(source, PlayViewCallback(playView))
            }
            is PlaybackSource -> {
                PlaybackController2(source, PlayViewCallback(playView))
            }
            else -> {
                null
            }
        }
    }

    /**
     * Other members in this class read the selection through this method, so an override changes
     * which slot they treat as selected.
     */
    open fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /** The selected index as stored, whatever a subclass's [getSelectedIndex] answers. */
    val selectedPosition: Int
        get() = selectedIndex

    /**
     * Returns the list the adapter holds at that moment, typed as read-only. No copy is made.
     */
    val sourceList: List<PlaySource?>
        get() = playSources

    /** Whether the holder's view plays its source; other holders are left unbound. */
    open fun isPlayViewHolder(holder: PlayViewHolder): Boolean = holder.view is PlayView

    /**
     * The holder is added as the view's click listener, so its onClick runs. selectedWindow is set
     * from whether the view plays the selected source. holderListeners are told about every
     * holder, whether or not it holds a PlayView.
     */
    open fun onViewAttachedToWindow(holder: PlayViewHolder) {
        Logger2.logInfo(TAG) { "onViewAttachedToWindow view:" + holder.view + " pos:" + holder.layoutPosition }
        if (holder.view is PlayView) {
            (holder.view as PlayView).onAttached()
            (holder.view as PlayView).clickListeners.add(holder)
            (holder.view as PlayView).selectedWindow.setValue(
                    (holder.view as PlayView).playSource == selectedPlaySource
            )
        }

        for (listener in holderListeners) {
            listener.onHolderAttached(holder)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView is PlayLayout) layout = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PlayViewHolder
        Logger2.logInfo(TAG, BindLogMessage(vh, position))
        val view = vh.view
        if (view is PlayView && isPlayViewHolder(vh)) {
            // The list is read by the bound position, so an empty slot gives null here.
            val ps = playSources[position]
            // === Update PlayView ===
            view.apply {
                playSource = ps

                // Reuse a cached controller when the view has none and the adapter instance changed
                var controller = if (takesLeftController(view)) {
                    // remove takes the controller out of the shared map, so only one view can
                    // receive it.
                    controllers.remove(ps)
                } else {
                    createPlayController(ps, view)
                }
                if (controller != null) {
                    // This points the controller at this view. A controller taken from the map
                    // still has a callback for the view it was made with.
                    controller.setPlayView(PlayViewCallback(view))
                } else {
                    // This runs when the map had no entry for the source.
                    controller = createPlayController(ps, view)
                }
                if (controller != null) {
                    playController = controller
                } else {
                    // No controller exists for this source, so the view shows nothing: nor the player of the
                    // channel it showed before.
                    playSource = null
                    playController = null
                }
            }
            // === Update PlayView ===
        }
    }

    /** Whether the view, with no player, takes one that another adapter's page left in [controllers]. */
    fun takesLeftController(view: PlayView): Boolean = view.playController == null && hashCode() != lastHashCode

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing this stops later changes from relaying out or scrolling a list the adapter has
        // left.
        if (recyclerView is PlayLayout) layout = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The cast requires every holder of this adapter to be a PlayViewHolder, and any other
        // fails with ClassCastException.
        onViewAttachedToWindow(holder as PlayViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onViewDetachedFromWindow(holder as PlayViewHolder)
    }

    /**
     * This undoes the attach step, so a detached holder no longer receives its view's clicks.
     */
    open fun onViewDetachedFromWindow(holder: PlayViewHolder) {
        Logger2.logInfo(TAG) { "onViewDetachedFromWindow view:" + holder.view + " pos:" + holder.layoutPosition }
        if (holder.view is PlayView) {
            (holder.view as PlayView).onDetached()
            (holder.view as PlayView).clickListeners.remove(holder)
        }

        for (listener in holderListeners) {
            listener.onHolderDetached(holder)
        }

    }

    /**
     * An out-of-range position or an empty slot does nothing. Removal then goes by value, so every
     * slot equal to that source is affected.
     */
    open fun removePlaySourceAt(position: Int, replaceWithNull: Boolean) {
        if (position < 0 || position > itemCount - 1) {
            return
        }

        val ps = playSources[position] ?: return

        removePlaySource(ps, replaceWithNull)
    }

    open fun removePlaySource(playSource: PlaySource, replaceWithNull: Boolean) {
        removePlaySources(listOf(playSource), replaceWithNull)
    }

    /**
     * Batch form of removePlaySource. By default it leaves empty slots. Otherwise those slots then close up and
     * the selection goes with its source.
     */
    open fun removePlaySources(playSources: List<PlaySource?>, replaceWithNull: Boolean = true) {
        Logger2.logDebug(TAG, "removePlaySources >>> ${playSources.joinToString()}")
        // The selected source is read before any slot changes, so the method can tell whether it
        // is being removed.
        val old = selectedPlaySource
        val oldSources = ArrayList(this.playSources)

        // With replaceWithNull the work runs, and listeners are notified, even when no slot
        // matches. Without it, something must match.
        val changed = replaceWithNull || oldSources.any { playSources.contains(it) }
        if (changed) {
            // Matched slots become null while the indexes stay the same. selectNextAvailable
            // relies on this.
            val newSources = ArrayList<PlaySource?>(this.playSources.size)
            for (p in this.playSources) {
                newSources.add(if (playSources.contains(p)) null else p)
            }
            this.playSources = newSources
            if (playSources.contains(old)) {
                selectNextAvailable()
            }
            // selectedIndex drops by the number of removed entries before it, bypassing
            // setSelectedIndex because the source stays the same. For example, in [A, B, C, D]
            // with D selected at 3, removing B gives [A, C, D] and index 2. maxOf keeps take from
            // getting -1.
            if (!replaceWithNull) {
                selectedIndex -= oldSources.take(maxOf(selectedIndex, 0)).count { playSources.contains(it) }
                this.playSources = oldSources.filterNotTo(ArrayList()) { playSources.contains(it) }
            }

            layout?.requestLayout()
            playSourcesListeners.forEach { it.invoke(oldSources, this.playSources) }
        }
    }

    fun removePlaySourcesListener(entry: Function2<List<PlaySource?>, List<PlaySource?>, Unit>) {
        playSourcesListeners.remove(entry)
    }

    /**
     * Looks for a non-empty slot among laid-out positions, first after the selection and then from
     * range.first up to it, and otherwise clears the selection. For example, children at 4..7,
     * selection 5 and slots 6 and 7 holding null and D select 7.
     */
    fun selectNextAvailable() {
        var min = -1
        var max = -1

        val olayout = layout
        // Adapter positions of the children currently laid out
        val range: IntProgression = if (olayout == null || olayout.childCount == 0) {
            IntRange.EMPTY
        } else {
            for (i in 0 until layout!!.childCount) {
                val pvh = layout!!.getChildViewHolder(layout!!.getChildAt(i))
                if (min == -1 || pvh.layoutPosition < min) min = pvh.layoutPosition
                if (max == -1 || pvh.layoutPosition > max) max = pvh.layoutPosition
            }
            // The end is max + 1 because the forward loop uses an exclusive `<` test against
            // range.last, so position max is still checked.
            IntRange(min, max + 1)
        }

        var nextIndex = getSelectedIndex() + 1
        while (nextIndex < range.last) {
            // The list can be shorter than the laid-out range after removals.
            if (nextIndex >= playSources.size) break
            // nextIndex is already incremented here, so the slot checked is nextIndex - 1.
            if (playSources[nextIndex++] != null) {
                setSelectedIndex(nextIndex - 1)
                return
            }
        }

        nextIndex = range.first
        val currentIndex = getSelectedIndex()
        while (nextIndex < currentIndex) {
            if (nextIndex >= playSources.size) break
            if (playSources[nextIndex++] != null) {
                setSelectedIndex(nextIndex - 1)
                return
            }
        }

        setSelectedIndex(-1)
    }

    open fun setPlaySources(playSources: List<PlaySource?>?) {
        Logger2.logDebug(TAG, "setPlaySources >>> ${playSources?.joinToString()}")
        // When CollectionUtil.isEqual finds the new list equal to the current non-empty slots,
        // nothing changes, not even padding or listeners.
        if (CollectionUtil.isEqual(this.playSources.filterNotNull(), playSources)) {
            return
        }

        val old = ArrayList(this.playSources)
        // This local copy shadows the property and keeps the previously selected source until
        // after the list is replaced.
        val selectedPlaySource = selectedPlaySource

        layout?.scrollToPosition(0)
        // The contents are replaced in place, so the list object does not change.
        this.playSources.clear()
        if (playSources != null) {
            this.playSources.addAll(playSources)
        }

        if (selectedPlaySource != null) {
            for (i in this.playSources.indices) {
                val playSource = this.playSources[i]
                // Matching by sourceKey, not equality, keeps the selection on a new but equivalent
                // source object. The loop does not break, so the last match wins.
                if (playSource != null && playSource.sourceKey == selectedPlaySource.sourceKey) {
                    setSelectedIndex(i)
                }
            }
        }

        // When columnCount is positive, alignToColumns also notifies listeners with its own
        // snapshot, so they hear about this change twice.
        alignToColumns(false)

        layout?.requestLayout()
        playSourcesListeners.forEach { it.invoke(old, this.playSources) }
    }

    /**
     * The index is not range-checked. Each listener gets the sources found at the old and new
     * indexes in the current list, with null for -1 or past the end. After a removal, the old
     * source is therefore often null.
     */
    open fun setSelectedIndex(index: Int) {
        val oldIndex = selectedIndex
        if (oldIndex != index) {
            selectedIndex = index
            selectionListeners.forEach {
                var oldSource: PlaySource? = null
                if (oldIndex != -1 && playSources.size > oldIndex) oldSource = playSources[oldIndex]
                var newSource: PlaySource? = null
                if (index != -1 && playSources.size > index) newSource = playSources[index]
                it.invoke(oldSource, newSource)
            }
            layout?.requestLayout()
        }
    }

    /**
     * The setter selects the first equal source, or -1 for null or a source not in the list. The
     * getter gives null for no selection, an index past the end or an empty slot.
     */
    var selectedPlaySource: PlaySource?
        set(playSource) {
            setSelectedIndex(playSource?.let { playSources.indexOf(it) } ?: -1)
        }
        get() = if (getSelectedIndex() == -1) null
        else {
            try {
                playSources[getSelectedIndex()]
            } catch (ignored: IndexOutOfBoundsException) {
                null
            }
        }

    /**
     * The selection follows the source that moved: selection 2 with swap(2, 5) becomes 5. Indexes
     * are not checked. Listeners are not told, and a layout is requested only when the selection
     * moves.
     */
    open fun swapPlaySources(fromIndex: Int, toIndex: Int) {
        val temp = playSources[fromIndex]
        playSources[fromIndex] = playSources[toIndex]
        playSources[toIndex] = temp
        if (getSelectedIndex() == fromIndex) {
            setSelectedIndex(toIndex)
        } else if (getSelectedIndex() == toIndex) {
            setSelectedIndex(fromIndex)
        }
    }

    companion object {
        @JvmField val TAG = PlaySourceAdapter::class.simpleName
        /**
         * Static, so it is shared by every adapter instance. It is keyed by source, and
         * onBindViewHolder removes an entry when it takes it.
         */
        @JvmField var controllers: MutableMap<PlaySource?, PlayController> = HashMap()

        /**
         * takesLeftController compares this with the adapter's hashCode(), and a controller is
         * taken from the map only when the two differ.
         */
        @JvmField var lastHashCode: Int = 0
    }

    open fun isHolderPinned(holder: PlayViewHolder): Boolean {
        return false
    }

    open inner class PlayViewHolder(@JvmField val view: View) : BaseItemViewHolder(view), View.OnClickListener {
        @JvmField val contentView: View = view

        override fun onClick(v: View) {
            // After removals, the holder's position can lie past the end of the list.
            if (layoutPosition >= playSources.size) {
                return
            }
            val ps = playSources[layoutPosition]

            for (listener in itemClickListeners) {
                listener.invoke(ps, layoutPosition)
            }
        }


    }

    /**
     * Called from the attach and detach overloads for every holder, after any PlayView handling.
     */
    interface ViewHolderLifecycleListener {
        fun onHolderAttached(holder: RecyclerView.ViewHolder)
        fun onHolderDetached(holder: RecyclerView.ViewHolder)
    }
}
