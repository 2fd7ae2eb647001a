package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout

/**
 * Dragging a window: dropped on another window the two change places, dropped on the delete area
 * (shown while dragging) its camera leaves the windows.
 */
class RuleDragSelectionListener(private val fragment: MainPlayFragment) : PlayLayout.OnDragListener {

    private fun deleteArea(): ImageView? = fragment.view?.findViewById(R.id.drag_delete_area)

    override fun onDragStart(dragViewHolder: PlaySourceAdapter.PlayViewHolder) {
        fragment.updateDragDeleteArea(false)
        deleteArea()?.setImageResource(R.drawable.live_delete)
        deleteArea()?.visibility = View.VISIBLE
    }

    override fun onDragging(dragViewHolder: PlaySourceAdapter.PlayViewHolder, startlastLeftX: Int, startLastTopY: Int, leftX: Int, topY: Int) {
        val area = deleteArea() ?: return
        val playLayout = fragment.getPlayLayout() ?: return
        val layoutOrigin = IntArray(2)
        playLayout.getLocationInWindow(layoutOrigin)
        val areaOrigin = IntArray(2)
        area.getLocationInWindow(areaOrigin)
        val rect = Rect(areaOrigin[0], areaOrigin[1], areaOrigin[0] + area.width, areaOrigin[1] + area.height)
        fragment.updateDragDeleteArea(rect.contains(layoutOrigin[0] + leftX, layoutOrigin[1] + topY))
    }

    override fun onDragEnd(dragFrom: PlaySourceAdapter.PlayViewHolder, dragTo: PlaySourceAdapter.PlayViewHolder?) {
        val adapter = fragment.playAdapter
        val from = dragFrom.adapterPosition
        if (fragment.dragDeleteActive) {
            val source = adapter.playSources.getOrNull(from)
            if (source != null) {
                fragment.playSourcesBeforePlayback.removeAll { AppUtils.isSamePlaySource(it, source) }
                fragment.playbackSources.removeAll { AppUtils.isSamePlaySource(it, source) }
                adapter.removePlaySources(listOf(source), true)
            }
        } else if (dragTo != null && from >= 0 && dragTo.adapterPosition >= 0 && from != dragTo.adapterPosition) {
            adapter.swapPlaySources(from, dragTo.adapterPosition)
            adapter.notifyDataSetChanged()
        }
        fragment.updateDragDeleteArea(false)
        deleteArea()?.visibility = View.GONE
    }
}
