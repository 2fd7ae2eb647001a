/*
 * Shows MainMenuDialog anchored to a view in a Robolectric activity, with a HomePageHost that
 * records each callback it hears. Tapping the add-device row must call only onAddDeviceClick, and
 * by the time of that call the dialog must already be hidden.
 */
package unnamed

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainMenuDialogTest {

    /** The home page's "+" menu: a tapped entry closes the bubble first, then the page hears which entry it was. */
    @Test
    fun tappedEntryClosesTheMenuAndTellsThePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        // Makes the anchor the activity's content, so it is attached to a window before the dialog
        // is shown against it.
        activity.setContentView(anchor)
        val heard = mutableListOf<String>()
        // lateinit lets the host read the dialog it is passed to; the dialog is assigned before
        // any callback can run.
        lateinit var dialog: MainMenuDialog
        val host = object : HomePageHost {
            override fun onQrCodeScanClick() { heard += "scan" }
            // Records isShowing at the moment of the call; "add:false" below shows that the dialog
            // had closed before the page was told, and that no other entry fired.
            override fun onAddDeviceClick() { heard += "add:" + dialog.isShowing }
            override fun onAddDeviceLanClick() { heard += "lan" }
            override fun onCollectClick() { heard += "favourites" }
            override fun onLiveClick() { heard += "share" }
        }
        dialog = MainMenuDialog(activity, host)
        dialog.setAnchorView(anchor)
        dialog.show()

        dialog.findViewById<View>(R.id.home_menu_add_device_ll).performClick()

        assertEquals(listOf("add:false"), heard)
        assertFalse(dialog.isShowing)
    }
}
