/*
 * Checks adding a device by serial against a local CloudServer. Before each test the app's server
 * address is pointed at that server, a session is opened for the account "demo", and the session
 * ids are handed to UserManager. After each test the session is cleared. Each test types or scans
 * a serial, polls with waitFor until the page reacts, and then checks both the views and the
 * cloud's own state: the account's devices, its unbound devices, or the page started next.
 */
package com.hikvision.hikconnect.add.search

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.choose.SelectDeviceTypeActivity
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.library.view.CommonEditText
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.CloudServer
import unnamed.AppPreferences
import unnamed.UserManager

/** D3: a serial number is searched in the cloud; a device found is added with its verify code, one not found leads to choosing its type. */
@RunWith(RobolectricTestRunner::class)
class SerialNumSearchActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        // The first two returned ids are the ones passed to updateSession.
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        AppPreferences.loginMode.set(1)
    }

    @After
    fun signOut() {
        // The session is cleared before the server stops, so the next test starts signed out.
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /**
     * Runs up to 750 rounds of looper idle plus a 20 ms sleep, about 15 s in all. On timeout it
     * returns silently, so each caller asserts afterwards to get a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns as soon as search is tapped, without waiting; callers poll for the result, because
     * the cloud answer arrives later.
     */
    private fun search(serial: String): SerialNumSearchActivity {
        val activity = Robolectric.buildActivity(SerialNumSearchActivity::class.java).setup().get()
        activity.findViewById<CommonEditText>(R.id.seriesNumberEt).setText(serial)
        activity.findViewById<View>(R.id.searchBtn).performClick()
        return activity
    }

    /** D7: a scanned device label goes through AddModuleNavigateService to this page, which searches for the device at once. */
    @Test
    fun aScannedDeviceLabelOpensItsSearchResult() {
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        // The decoded text is four newline-separated lines that include the serial D12345678.
        scan.handleDecode("www.example.com\nD12345678\nABCDEF\nDS-2CD2143G2-I")
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it with nextStartedActivity.
        waitFor { shadowOf(scan).peekNextStartedActivity() != null }
        val intent = shadowOf(scan).nextStartedActivity
        assertEquals(SerialNumSearchActivity::class.java.name, intent.component?.className)

        // The page is built from the started intent, so it searches from the intent's data without
        // any typing.
        val activity = Robolectric.buildActivity(SerialNumSearchActivity::class.java, intent).setup().get()
        val deviceName = activity.findViewById<TextView>(R.id.deviceName)
        waitFor { deviceName.text.isNotEmpty() }
        assertEquals("DS-2CD2143G2-I", deviceName.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.addBtn).visibility)
    }

    @Test
    fun aDeviceFoundIsAddedWithItsVerifyCode() {
        val activity = search("D12345678")
        val deviceName = activity.findViewById<TextView>(R.id.deviceName)
        waitFor { deviceName.text.isNotEmpty() }
        assertEquals("DS-2CD2143G2-I", deviceName.text.toString())
        val addBtn = activity.findViewById<Button>(R.id.addBtn)
        assertEquals(View.VISIBLE, addBtn.visibility)

        addBtn.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // ABCDEF is the accepted code here; the wrong-code test types ZZZZZZ into the same field.
        dialog.findViewById<EditText>(R.id.new_password).setText("ABCDEF")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The page finishing is the sign that the add succeeded.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Confirms the add on the cloud side, not just in the UI.
        assertTrue(cloud.state.findAccount("demo").devices.any { it.deviceSerial == "D12345678" })
        // Its settings page opens next, with the rows of the camera's capabilities (Wi-Fi, fill light).
        var next: Intent? = null
        // The settings intent may be started after the page finishes, so the lambda keeps taking
        // intents until one appears. nextStartedActivity consumes the intent it returns.
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java, next).setup().get()
        val rows = settings.findViewById<LinearLayout>(R.id.device_setting_rows)
        // Passes if at least one capability row is visible.
        assertTrue((0 until rows.childCount).any { rows.getChildAt(it).visibility == View.VISIBLE })
    }

    /** A wrong verify code is refused (105002): a dialog offers to try again, and the device stays unadded. */
    @Test
    fun aWrongVerifyCodeOffersToTryAgain() {
        val activity = search("D12345678")
        val deviceName = activity.findViewById<TextView>(R.id.deviceName)
        waitFor { deviceName.text.isNotEmpty() }
        activity.findViewById<Button>(R.id.addBtn).performClick()
        val codeDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        codeDialog.findViewById<EditText>(R.id.new_password).setText("ZZZZZZ")
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The identity check (!==) waits for a new dialog instance, not merely a change in the
        // code dialog.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !== codeDialog }

        val retry = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(retry.isShowing)
        assertEquals(activity.getString(R.string.added_camera_verycode_fail_title_txt),
            retry.findViewById<TextView>(android.R.id.message).text.toString())
        // The refused device remains in the cloud's unbound devices.
        assertTrue(cloud.state.unboundDevices.containsKey("D12345678"))
    }

    /** A device of another account can't be added: its owner's masked contact shows, with no add button. */
    @Test
    fun aDeviceOfAnotherAccountShowsItsOwner() {
        val activity = search("C11223344")
        val status = activity.findViewById<TextView>(R.id.tvStatus)
        // The "@" appears only once the masked owner contact has been written into the status.
        waitFor { status.text.contains("@") }

        assertEquals(activity.getString(R.string.scan_device_add_by_this, "f***@example.com"), status.text.toString())
        assertEquals(View.GONE, activity.findViewById<Button>(R.id.addBtn).visibility)
    }

    @Test
    fun aSerialTheCloudDoesNotKnowLeadsToChoosingTheType() {
        val activity = search("Z99999999")
        // An unknown serial both finishes the search page and starts the type choice.
        waitFor { activity.isFinishing }

        assertEquals(SelectDeviceTypeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
