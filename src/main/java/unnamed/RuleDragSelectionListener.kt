/*
 * Handles drag-and-drop of play windows in a PlayFragment through the PlayLayout drag callbacks.
 * onDragStart resets the hit state and shows the delete area. onDragging recomputes the hit on
 * every move. onDragEnd then removes the dragged camera or swaps two windows, and hides the area.
 * The hit flag belongs to the page: it is written through setDeleteAreaActive and read back
 * through deleteAreaActive, so the two functions passed in must refer to the same state.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 * Dragging a window: dropped on another window the two change places, dropped on the delete area
 * (shown while dragging) its camera leaves the windows. The page hands in how it marks the delete area
 * as hit, whether it is, and what else it forgets of a deleted camera.
 */
open class RuleDragSelectionListener(
    private val fragment: PlayFragment,
    private val setDeleteAreaActive: (Boolean) -> Unit,
    private val deleteAreaActive: () -> Boolean,
    private val forget: (PlaySource) -> Unit = {}
) : PlayLayout.OnDragListener {

    // For the main play page, the fragment's own flag is the hit state. Forgetting a deleted
    // camera also drops every matching entry, compared by AppUtils.isSamePlaySource, from its two
    // playback source lists.
    constructor(fragment: MainPlayFragment) : this(fragment, fragment::updateDragDeleteArea, { fragment.dragDeleteActive }, { source ->
        fragment.playSourcesBeforePlayback.removeAll { AppUtils.isSamePlaySource(it, source) }
        fragment.playbackSources.removeAll { AppUtils.isSamePlaySource(it, source) }
    })

    // The area is looked up on each call, so once the fragment has no view this gives null and
    // each use does nothing.
    private fun deleteArea(): ImageView? = fragment.view?.findViewById(R.id.drag_delete_area)

    override fun onDragStart(dragViewHolder: PlaySourceAdapter.PlayViewHolder) {
        setDeleteAreaActive(false)
        deleteArea()?.setImageResource(R.drawable.live_delete)
        deleteArea()?.visibility = View.VISIBLE
    }

    override fun onDragging(dragViewHolder: PlaySourceAdapter.PlayViewHolder, startlastLeftX: Int, startLastTopY: Int, leftX: Int, topY: Int) {
        val area = deleteArea() ?: return
        val playLayout = fragment.getPlayLayout() ?: return
        val layoutOrigin = IntArray(2)
        // Both origins are taken in window coordinates, so the point (leftX, topY), relative to
        // the play layout, can be tested against the area's bounds. For example, a layout at (0,
        // 200) and a point at (50, 900) test (50, 1100).
        playLayout.getLocationInWindow(layoutOrigin)
        val areaOrigin = IntArray(2)
        area.getLocationInWindow(areaOrigin)
        val rect = Rect(areaOrigin[0], areaOrigin[1], areaOrigin[0] + area.width, areaOrigin[1] + area.height)
        setDeleteAreaActive(rect.contains(layoutOrigin[0] + leftX, layoutOrigin[1] + topY))
    }

    override fun onDragEnd(dragFrom: PlaySourceAdapter.PlayViewHolder, dragTo: PlaySourceAdapter.PlayViewHolder?) {
        val adapter = fragment.playAdapter
        // This is -1 when the holder is no longer bound; getOrNull then gives null, so nothing is
        // deleted.
        val from = dragFrom.adapterPosition
        // Deleting takes priority: when the area is hit, dragTo is ignored.
        if (deleteAreaActive()) {
            val source = adapter.playSources.getOrNull(from)
            if (source != null) {
                forget(source)
                adapter.removePlaySources(listOf(source), true)
            }
        } else if (dragTo != null && from >= 0 && dragTo.adapterPosition >= 0 && from != dragTo.adapterPosition) {
            adapter.swapPlaySources(from, dragTo.adapterPosition)
            adapter.notifyDataSetChanged()
        }
        // The flag is reset whichever branch ran, so the next drag starts with the area not hit.
        setDeleteAreaActive(false)
        deleteArea()?.visibility = View.GONE
    }
}
