/*
 * Checks how MainWindowModeLayoutManager places six windows in a RecyclerView of exactly 720 by
 * 1280 pixels. Each test lays the list out, changes the manager's mode or window count, lays it
 * out again and reads each window's left, top, width and height. Pages sit side by side, one list
 * width apart, and windows start below a gap of the manager's itemHeight.
 */
package com.hikvision.hikconnect.play.mainplay

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.page.WindowMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainWindowModeLayoutManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = MainWindowModeLayoutManager(context)
    /** The space the manager keeps above the windows in portrait, for the page's title. */
    private val top = manager.itemHeight
    private val windows = RecyclerView(context).apply {
        layoutManager = manager
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 6
        }
    }

    private fun layOut() {
        windows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        windows.layout(0, 0, 720, 1280)
    }

    /**
     * Throws unless the last layout placed a view for this position.
     */
    private fun window(position: Int) = windows.findViewHolderForAdapterPosition(position)!!.itemView
        .let { listOf(it.left, it.top, it.width, it.height) }

    @Test
    fun fourWindowsFillTwoRowsAPageAndTheRestGoToTheNextPage() {
        layOut()
        manager.switchWindowMode(WindowMode.FOUR)
        layOut()
        assertEquals(2, manager.pageCount)
        // Window 3 is row two's right cell: x 360, one window height (202) below top.
        assertEquals(listOf(360, top + 202, 360, 202), window(3))
        // Window 5 is page two's second cell, so its x adds the 720-pixel page width.
        assertEquals(listOf(720 + 360, top, 360, 202), window(5))

        manager.scrollToPosition(5)
        layOut()
        assertEquals(1, manager.pageIndex)
        // After scrolling to 5, page two is laid from x 0, so its first window, 4, starts there.
        assertEquals(listOf(0, top, 360, 202), window(4))
    }

    @Test
    fun windowCountPicksTheSmallestModeAndSixteenWindowsAreFourByThree() {
        layOut()
        manager.setWindowCount(5)
        // Five windows exceed four, so nine is the smallest mode that holds them.
        assertEquals(WindowMode.NINE, manager.windowMode)
        manager.setWindowCount(16)
        layOut()
        // Four columns split 720 into widths of 180, so window 1 starts at x 180.
        assertEquals(listOf(180, top, 180, 135), window(1))
        assertEquals(1, manager.pageCount)
    }
}
