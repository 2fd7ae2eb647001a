package com.hikvision.hikconnect.library.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.library.view.loopview.LoopView
import com.hikvision.hikconnect.sdk.util.RotateViewUtil
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Shared widgets: the record button's flip, the operation bar's scroll, the speed wheel, the name field. */
@RunWith(RobolectricTestRunner::class)
class SharedWidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun flipEndsOnTheOtherButtonFacingFront() {
        val layout = FrameLayout(context)
        val record = View(context).also { layout.addView(it) }
        val recording = View(context).also { layout.addView(it); it.visibility = View.GONE }
        RotateViewUtil().rotate(layout, record, recording, 0f, 90f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, record.visibility)
        assertEquals(View.VISIBLE, recording.visibility)
        assertEquals(0f, layout.rotationY, 0.01f)
    }

    @Test
    fun operationBarTellsItsListenerOfEachScroll() {
        val bar = ExtHorizontalScrollView(context)
        val offsets = ArrayList<Int>()
        bar.setScrollListener(object : ExtHorizontalScrollView.ScrollListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) { offsets.add(l) }
        })
        bar.addView(View(context).apply { minimumWidth = 2000 })
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 500, 10)
        bar.scrollTo(300, 0)
        assertEquals(listOf(300), offsets)
    }

    @Test
    fun speedWheelOpensAtItsPositionAndReportsTheItemTurnedTo() {
        val wheel = speedWheel()
        wheel.setInitPosition(1)
        assertEquals("1X", wheel.selectedItem)
        val picked = ArrayList<Int>()
        wheel.setListener { _, index -> picked.add(index) }
        wheel.value = 3
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 1, 3)
        // The turn's messages run once the page has drawn its next frame, and leave the item to the wheel's post, 200 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        assertEquals(emptyList<Int>(), picked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf(3), picked)
        assertEquals("4X", wheel.selectedItem)
    }

    @Test
    fun speedWheelTurnedTwiceQuicklyReportsOnce() {
        val wheel = speedWheel()
        val picked = ArrayList<Int>()
        wheel.setListener { _, index -> picked.add(index) }
        wheel.value = 2
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 1, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        wheel.value = 3
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 2, 3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(3), picked)
    }

    private fun speedWheel(): LoopView {
        // On a page: the wheel tells its item through a delayed post, which runs once it is attached.
        val wheel = LoopView(context)
        org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(wheel)
        // Each frame scheduled on the main looper pushes the shared clock on by itself (Robolectric's vsync), so an
        // animation running there carried it past the wheel's 200 ms within one idle; paused, frames come only as the
        // test lets time pass.
        ShadowChoreographer.setPaused(true)
        wheel.setItems(listOf("0.5X", "1X", "2X", "4X"))
        return wheel
    }

    @Test
    fun nameFieldDropsEmojiAndKeepsTheRest() {
        val field = NoEmojiEdtiText(context)
        field.setText("Door \uD83D\uDEAA cam\u2615")
        assertEquals("Door  cam", field.text.toString())
    }
}
