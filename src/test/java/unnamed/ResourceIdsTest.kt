/*
 * Robolectric checks that the app's resources resolve from the test application context. The
 * constants in ViewIds2, ViewIds4 and StringResourceIds must match the generated R values or name
 * the expected entries. Strings and format strings must read back, a selector drawable must pick
 * different items for its states, share_qr_code must decode to a bitmap, and a layout must inflate
 * with the button its screen looks up.
 */
package unnamed

import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedIdsKeepTheNumbersTheCodeNames() {
        assertEquals(ViewIds2.title_bar, R.id.title_bar)
        // The constant is checked by its resource entry name rather than against R, so the test
        // passes whenever the number maps to the entry called btn_clear.
        assertEquals("btn_clear", context.resources.getResourceEntryName(ViewIds4.btn_clear))
        assertEquals(StringResourceIds.hc_public_cancel, R.string.hc_public_cancel)
    }

    @Test
    fun stringsReadThroughConstantsAndR() {
        val cancel = context.getString(StringResourceIds.hc_public_cancel)
        assertEquals(cancel, context.getString(R.string.hc_public_cancel))
        assertEquals("Cancel", cancel)
        // The format string fills its placeholder with 3. Only containment is checked, so the
        // wording around the number may change freely.
        assertTrue(context.getString(R.string.name_length_min_limit_format, 3).contains("3"))
    }

    @Test
    fun drawablesTellStatesApartAndDecodeAsBitmaps() {
        val selector = context.getDrawable(R.drawable.live_share_selector) as StateListDrawable
        // Enabled plus pressed should select the pressed item. The cast throws if the current item
        // is not a GradientDrawable.
        selector.state = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)
        val pressed = (selector.current as GradientDrawable).color
        selector.state = intArrayOf(android.R.attr.state_enabled)
        // Enabled alone must select an item of a different colour, which shows the selector
        // separates the pressed state.
        assertNotEquals(pressed, (selector.current as GradientDrawable).color)
        assertNotNull(BitmapFactory.decodeResource(context.resources, R.drawable.share_qr_code))
    }

    @Test
    fun layoutHoldsTheViewsItsScreenLooksUp() {
        // The layout is inflated with no parent. findViewById gives null if the layout lacks a
        // view with that id.
        val root = LayoutInflater.from(context).inflate(R.layout.activity_isapi_test, null)
        assertNotNull(root.findViewById<Button>(ViewIds4.btn_clear))
    }
}
