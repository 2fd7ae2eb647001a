/*
 * Exercises entrance-guard actions from three pages for the demo account's device with serial
 * SERIAL. The device settings page renames door 1, the home line list opens a door, and the
 * entrance page opens a door. signIn blocks until DeviceManager lists that serial, so no test
 * starts before the account's devices are loaded. Renaming goes to a DeviceServer that the cloud
 * is pointed at, while opening is checked against the cloud's own record of the device's doors.
 * Dialogs and toasts are read through Robolectric shadows, and find locates views by a predicate.
 */
package com.hikvision.hikconnect.entrance.arouter

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.entrance.main.EntranceMainActivity
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R

/** The entrance guard service as the app's pages call it, for an entrance device of the demo account. */
@RunWith(RobolectricTestRunner::class)
class EntranceGuardServiceImplTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        // The demo's entrance door.
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == SERIAL } }
    }

    @After
    fun signOut() = session.signOut()

    /** The settings page's door password row asks for the door's name, showing the device's, and names the door on the device. */
    @Test
    fun theDoorPasswordRowNamesTheDoorOnTheDevice() {
        // Only this test needs the device server, so it is started here and stopped in finally,
        // even when an assertion fails.
        val door = DeviceServer.start(SERIAL, 0)
        try {
            session.cloud.state.connectDevice(SERIAL, "http://${door.host}:${door.port}")
            val intent = Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", SERIAL)
            val page = Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()
            // The row is found by its label text. The label itself has no listener, so the loop
            // below climbs parents until it reaches a clickable view. The !! fails the test if
            // none is found.
            var row: View? = find(page.window.decorView) { it is TextView && it.text.toString() == page.getString(R.string.device_setting_entrance_password) }
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            row!!.performClick()

            var dialog: AlertDialog? = null
            // The assignment inside the wait keeps the latest dialog, so dialog is set by the time
            // the loop ends.
            waitFor { dialog = ShadowAlertDialog.getLatestAlertDialog(); dialog?.isShowing == true }
            // The dialog's view is an EditText prefilled with the device's current name for door
            // 1.
            val name = shadowOf(dialog).view as EditText
            assertEquals("Door 1", name.text.toString())
            name.setText("Lobby")
            dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The page says so once the device's answer is back (no answer is left on its way to the next test).
            waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.save_success) }
            // doorNames is indexed by door number, here 1.
            assertEquals("Lobby", door.doorNames[1])
            assertEquals(page.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        } finally {
            door.stop()
        }
    }

    /** H2: the home line list's door button of a closed door (a camera's row has none), once confirmed, opens the door through the cloud and says so. */
    @Test
    fun theHomeListsDoorButtonOpensTheDoor() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeLineChannelListFragment()).commitNow()
        var button: View? = null
        // Measure and layout are redone on each poll because rows exist only after the list has
        // loaded and a 1000 by 4000 pixel layout pass has run. The loop ends once the Lobby door
        // row shows a door button.
        waitFor {
            activity.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1000, 4000)
            }
            val row = find(activity.window.decorView) {
                it.id == R.id.swipe_layout && it.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == "Lobby door"
            }
            // takeIf keeps button null until the button is both visible and wired, so a hidden or
            // not-yet-wired button keeps the wait going.
            button = row?.findViewById<View>(R.id.door_button)?.takeIf { it.visibility == View.VISIBLE && it.hasOnClickListeners() }
            button != null
        }
        // A camera's row has neither the door button nor the device error.
        val camera = find(activity.window.decorView) {
            it.id == R.id.swipe_layout && it.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == "Front door"
        }!!
        // isShown is false when the view or any ancestor is not visible. Both entries therefore
        // check that the camera row shows neither the door button nor the offline layout.
        assertEquals(listOf(false, false), listOf(R.id.door_button, R.id.offline_layout).map { camera.findViewById<View>(it).isShown })
        button!!.performClick()
        var confirm: AlertDialog? = null
        waitFor { confirm = ShadowAlertDialog.getLatestAlertDialog(); confirm?.isShowing == true }
        assertEquals(activity.getString(R.string.execute_open_door), shadowOf(confirm).message.toString())
        confirm!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The cloud's record for the serial keeps door states keyed as "1:1". It is fetched before
        // the wait and checked after the success toast.
        val device = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == SERIAL }
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.opendoor_success) }
        assertEquals("open", device.doors["1:1"])
        assertEquals(activity.getString(R.string.opendoor_success), ShadowToast.getTextOfLatestToast())
    }

    /** The entrance device's page (its class name) opens the door through the door dialog and reads the door's status again. */
    @Test
    fun theEntrancePageOpensTheDoorThroughTheDoorDialog() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EntranceMainActivity::class.java).putExtra(EntranceMainActivity.EXTRA_DEVICE_SERIAL, SERIAL)
        val page = Robolectric.buildActivity(EntranceMainActivity::class.java, intent).setup().get()
        val status = page.findViewById<TextView>(R.id.door_status_tv)
        // Clearing the status first means its later text can only come from the status read that
        // follows the opening.
        status.text = ""
        page.findViewById<View>(R.id.door_operate_btn).performClick()
        // The confirmation is read right after the click with no wait, so this test expects it to
        // be shown synchronously.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(page.getString(R.string.execute_open_door), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.opendoor_success) }
        assertEquals("open", session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == SERIAL }.doors["1:1"])
        // After the door opens, the page reads the status again and writes the closed-door text
        // into the cleared view.
        assertEquals(page.getString(R.string.attendance_door_closed), status.text.toString())
    }

    /**
     * Searches depth-first, testing the view itself before its children, and returns the first
     * match in child order. It returns null when nothing matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        }
        return null
    }

    companion object {
        /**
         * Serial of the demo account's entrance device, shared by every test and by signIn's wait.
         */
        private const val SERIAL = "E20304050"
    }
}
