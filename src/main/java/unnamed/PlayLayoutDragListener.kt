/*
 * Handles dragging a play window in the main play fragment. onDragStart shows the delete area and
 * restyles the window's decor view. onDragging reports whether the drag has moved far enough up to
 * count as a delete. onDragEnd undoes the styling and then either asks to delete the dragged
 * source or swaps it with the drop target. Confirming removes every matching source from the
 * fragment's collections and from the adapter.
 */
package unnamed

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import unnamed.PlaySourceAdapter as PlaySourceAdapterBase
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.utils.Utils
import com.ys.yslog.YsLog

class PlayLayoutDragListener(val fragment: MainPlayFragment) : PlayLayout.OnDragListener {
    override fun onDragStart(dragViewHolder: PlaySourceAdapterBase.PlayViewHolder) {
        YsLog.log(AppBtnEvent(110043))
        val dragView = fragment.view?.findViewById<ImageView>(R.id.drag_delete_area)
        dragView!!.visibility = View.VISIBLE
        val activity = fragment.activity
        if (activity != null) {
            // Landscape clears the decor padding, while portrait paints the decor red with a top
            // padding of -1; onDragEnd later restores the portrait background from
            // MainPlayActivity.backgroundRes.
            if ((fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                activity.window.decorView.setPadding(0, 0, 0, 0)
            } else {
                activity.window.decorView.setBackgroundColor(Color.parseColor("#E81123"))
                activity.window.decorView.setPadding(0, -1, 0, 0)
            }
        }
    }

    override fun onDragging(dragViewHolder: PlaySourceAdapterBase.PlayViewHolder, startlastLeftX: Int, startLastTopY: Int,
                            leftX: Int, topY: Int) {
        val delHeight = fragment.view?.findViewById<ImageView>(R.id.drag_delete_area)!!.height
        val finalOrientation = fragment.resources.configuration.orientation
        // In portrait any negative startLastTopY, such as -1, selects deletion. In landscape the
        // value must be below what Utils.dip2px returns for -10f, so small upward offsets do not
        // count there.
        val shouldDelete = if (finalOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            (startLastTopY < 0)
        } else {
            (startLastTopY < Utils.dip2px(fragment.context, -10f))
        }
        // Sent on every drag move with the current result; onDragEnd decides using
        // fragment.dragDeleteActive.
        fragment.setDragDeleteArea(shouldDelete)
    }

    override fun onDragEnd(dragFrom: PlaySourceAdapterBase.PlayViewHolder, dragTo: PlaySourceAdapterBase.PlayViewHolder?) {
        fragment.scheduleOverlayHide()
        fragment.view?.findViewById<ImageView>(R.id.drag_delete_area)!!.visibility = View.GONE
        val activity = fragment.activity
        if (activity != null) {
            if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.window.decorView.setPadding(0, 0, 0, 0)
            } else {
                activity.window.decorView.setBackgroundResource(MainPlayActivity.backgroundRes)
                activity.window.decorView.setPadding(0, -1, 0, 0)
            }
        }
        fragment.view?.findViewById<ReferenceLayout>(R.id.play_component_layout)!!.visibility = View.VISIBLE
        // Delete takes priority over swapping even when dragTo is set, and the source is removed
        // only if the user confirms in the dialog.
        if (fragment.dragDeleteActive) {
            YsLog.log(AppBtnEvent(110052))
            //用户拖拽到删除区域，弹出提示框
            val dialog = AlertDialogBuilder.Builder(fragment.context)
            dialog.setTitle(R.string.playback_delete_channel_tip)
            dialog.setMessage(R.string.playback_delete_channel_des)
            dialog.setPositiveButton(R.string.register_abort_dialog_sure) { dialog, which ->
                confirmDeleteSources(fragment, dragFrom, dialog, which)
            }
            dialog.setNegativeButton(R.string.kCancel) { dialog, _ ->
                dialog.dismiss()
            }
            dialog.create().show()
        } else if (dragTo != null) {
            //交换playSources中两元素位置

            fragment.playAdapter.swapPlaySources(dragFrom.layoutPosition, dragTo.layoutPosition)
            // temp keeps dragFrom's position before it is overwritten; for example, positions 1
            // and 4 end up as mPosition 4 and 1.
            val temp = dragFrom.layoutPosition
            dragFrom.mPosition = dragTo.layoutPosition
            dragTo.mPosition = temp
        }
    }

    /**
     * Clears the delete flag and collects every entry in livePlaySources, playbackSources and
     * playbackSourceSet that isSamePlaySource matches against the dragged source. It removes those
     * entries, then drops the adapter slot, logs the event and closes the dialog.
     */
    private fun confirmDeleteSources(fragment: MainPlayFragment,
                                     dragViewHolder: PlaySourceAdapterBase.PlayViewHolder,
                                     dialog: DialogInterface,
                                     which: Int) {
        //用户确定要删除
        fragment.setDragDeleteArea(false)
        // A null slot skips the collection cleanup, but the adapter position is still removed
        // below.
        fragment.playAdapter.playSources[dragViewHolder.layoutPosition]?.let {
            listOf(it).let {
                // Matches are gathered first and removed afterwards so no collection changes while
                // forEach walks it; a source found in several collections is removed from each.
                val allDeleteSources = ArrayList<PlaySource>()
                it.forEach { source ->
                    fragment.livePlaySources.forEach { candidate ->
                        if (isSamePlaySource(candidate, source)) {
                            allDeleteSources.add(candidate)
                        }

                    }
                    fragment.playbackSources.forEach { candidate ->
                        if (isSamePlaySource(candidate, source)) {
                            allDeleteSources.add(candidate)
                        }

                    }
                    fragment.playbackSourceSet.forEach { candidate ->
                        if (isSamePlaySource(candidate, source)) {
                            allDeleteSources.add(candidate)
                        }

                    }

                }
                fragment.livePlaySources.removeAll(allDeleteSources)
                fragment.playbackSources.removeAll(allDeleteSources)
                fragment.playbackSourceSet.removeAll(allDeleteSources)
            }
        }
        fragment.playAdapter.removePlaySourceAt(dragViewHolder.layoutPosition, true)
        YsLog.log(AppBtnEvent(110044))
        dialog.dismiss()
    }

}
