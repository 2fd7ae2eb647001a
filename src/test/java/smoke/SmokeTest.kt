/*
 * Checks that Robolectric can build and set up a plain Activity, and that the app's generated
 * app_name string resource resolves.
 */
package smoke

import android.app.Activity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun startsActivity() {
        assertNotNull(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertNotNull(unnamed.R.string.app_name)
    }
}
