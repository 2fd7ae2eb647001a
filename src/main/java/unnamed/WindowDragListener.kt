package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout

/**
 * Dragging a window of the older live page: dropped on another window the two change places,
 * dropped on the delete area (shown while dragging) its camera leaves the windows.
 */
class WindowDragListener(private val fragment: MainLivePlayFragment) : PlayLayout.OnDragListener {

    private fun deleteArea(): ImageView? = fragment.view?.findViewById(R.id.drag_delete_area)

    override fun onDragStart(dragViewHolder: PlaySourceAdapter.PlayViewHolder) {
        fragment.setDeleteAreaSelected(false)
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
        fragment.setDeleteAreaSelected(rect.contains(layoutOrigin[0] + leftX, layoutOrigin[1] + topY))
    }

    override fun onDragEnd(dragFrom: PlaySourceAdapter.PlayViewHolder, dragTo: PlaySourceAdapter.PlayViewHolder?) {
        val adapter = fragment.playAdapter
        val from = dragFrom.adapterPosition
        if (fragment.deleteAreaSelected) {
            adapter.playSources.getOrNull(from)?.let { adapter.removePlaySources(listOf(it), true) }
        } else if (dragTo != null && from >= 0 && dragTo.adapterPosition >= 0 && from != dragTo.adapterPosition) {
            adapter.swapPlaySources(from, dragTo.adapterPosition)
            adapter.notifyDataSetChanged()
        }
        fragment.setDeleteAreaSelected(false)
        deleteArea()?.visibility = View.GONE
    }
}
