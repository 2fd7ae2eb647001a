/*
 * Opens device settings pages straight by class for devices of the signed-in demo account and
 * drives them against local device servers. device() starts a server for a serial and connects
 * that serial in the cloud state to the server's address. open() builds the page with the serial
 * under a given extra key. Each test then polls with waitFor until the page has talked to the
 * server. After that it checks the page and the server's own fields. Teardown stops every server
 * started, then signs out.
 */
package com.hikvision.hikconnect.devicesetting

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.devicesetting.light.LightBrightSettingActivity
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoiceActivity
import com.hikvision.hikconnect.devicesetting.relay.RelayOutputConfigActivity
import com.hikvision.hikconnect.devicesetting.localdevice.RemoteControlActivity
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordActivity
import com.hikvision.hikconnect.devicesetting.safemode.SetNewSafeModeActivity
import com.hikvision.hikconnect.devicesetting.storage.StorageActivity
import com.hikvision.hikconnect.devicesetting.transfer.DeviceTransferActivity
import com.hikvision.hikconnect.devicesetting.wifitopo.WifiTopoActivity
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R

/** The device pages that nothing in the tree opens, started by class name for a device of the demo, whose stand-in answers them. */
@RunWith(RobolectricTestRunner::class)
class DevicePagesTest {
    private lateinit var session: SignedIn
    /**
     * Every server that device() starts is kept here, so teardown can stop them all.
     */
    private val devices = ArrayList<DeviceServer>()

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        devices.forEach { it.stop() }
        session.signOut()
    }

    /**
     * Starts a device server and links the serial in the cloud to its http address, so the app's
     * device requests reach this server.
     */
    private fun device(serial: String): DeviceServer = DeviceServer.start(serial, 0).also {
        devices.add(it)
        session.cloud.state.connectDevice(serial, "http://${it.host}:${it.port}")
    }

    /**
     * Most pages read the serial from key_device_id. Pages that use another extra, as the Wi-Fi
     * topology page does, pass their own key.
     */
    private fun <T : Activity> open(type: Class<T>, serial: String, key: String = "key_device_id"): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, serial)).setup().get()

    @Test
    fun aDoorStationsVolumesAreReadFromIt() {
        // Only the speaker is set here, so the 6 and 7 of ring and talk are the server's own
        // values.
        device("V87654321").speakerVolume = 3
        val page = open(MicphoneVoiceActivity::class.java, "V87654321")
        val speaker = page.findViewById<TextView>(R.id.speaker_volume)
        // Waits for both fields, because the volumes can arrive in separate updates.
        waitFor { speaker.text.isNotEmpty() && page.findViewById<TextView>(R.id.ring_volume).text.isNotEmpty() }
        assertEquals("6 7 3", listOf(R.id.ring_volume, R.id.talk_volume, R.id.speaker_volume).joinToString(" ") { page.findViewById<TextView>(it).text })
    }

    /** Taps the relay page's [name], types [to] in the name dialog and presses its positive button. */
    private fun rename(name: TextView, to: String) {
        name.performClick()
        // Takes the newest dialog, which is the name dialog that the tap on the name just opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_input).setText(to)
        dialog.findViewById<TextView>(R.id.btn_positive).performClick()
    }

    @Test
    fun aRelayOutputIsRenamedOnTheDevice() {
        // Two outputs, keyed 1 and 2, so the page's list should hold 2 entries.
        val station = device("V87654321").apply { alarmOutputs[1] = false; alarmOutputs[2] = true }
        val page = open(RelayOutputConfigActivity::class.java, "V87654321")
        val name = page.findViewById<TextView>(R.id.relay_name_text)
        waitFor { name.text.toString() == "Output 1" }
        assertEquals(2, page.findViewById<ListView>(R.id.page_list).adapter.count)

        // The typed name has spaces around it, and both the page and the device must end up with
        // the trimmed "Gate".
        rename(name, " Gate ")
        waitFor { name.text.toString() == "Gate" }
        assertEquals("Gate", station.outputNames[1])
    }

    /** The second output, renamed, stays the chosen one under its new name. */
    @Test
    fun aSecondRelayOutputStaysChosenOnceRenamed() {
        val station = device("V87654321").apply { alarmOutputs[1] = false; alarmOutputs[2] = true }
        val page = open(RelayOutputConfigActivity::class.java, "V87654321")
        val name = page.findViewById<TextView>(R.id.relay_name_text)
        waitFor { name.text.toString() == "Output 1" }
        // Choosing position 1 changes the label at once, with no wait, to the second output.
        page.findViewById<ListView>(R.id.page_list).performItemClick(null, 1, 1L)
        assertEquals("Output 2", name.text.toString())

        rename(name, "Gate")
        // Waits only for the label to leave "Output 2". The asserts then check that the name went
        // under key 2 and not key 1.
        waitFor { name.text.toString() != "Output 2" }
        assertEquals("Gate", station.outputNames[2])
        assertEquals("Gate", name.text.toString())
    }

    @Test
    fun aStorageIsFormattedOnTheDevice() {
        val camera = device("C12345678").apply { storages["1"] = -1 }
        // This support string gives the app supportDisk 1, which the storage page needs.
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = "{\"64\":1}"
        // The device list is loaded ahead of time, so it is restarted and awaited until the new
        // capability is visible.
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceSupport.supportDisk == 1 } }
        val page = open(StorageActivity::class.java, "C12345678")
        val list = page.findViewById<ListView>(R.id.page_list)
        // One storage was configured, so the page should show one row.
        waitFor { list.childCount == 1 }
        list.getChildAt(0).findViewById<TextView>(R.id.format).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for the row to report 100% and for the device's storage entry to be back at -1.
        waitFor { camera.storages["1"] == -1 && list.getChildAt(0).findViewById<TextView>(R.id.sub_info).text.endsWith("100%") }
        assertEquals(page.getString(R.string.storage_fomatting_dot) + "100%", list.getChildAt(0).findViewById<TextView>(R.id.sub_info).text.toString())
    }

    @Test
    fun aRecordersWifiCascadeIsDrawnAndFolded() {
        // Node 0 lists node 1 as its child, so the page should show the recorder and two cameras:
        // 3 rows.
        device("N87654321").cascade.add("NVRCascadeInput", JsonParser.parseString("""[
            {"channelID":0,"channelName":"Garden camera","ipAddress":"192.168.1.64","isOnline":true,"linkMode":"WLAN","childNodeList":[1]},
            {"channelID":1,"channelName":"Shed camera","ipAddress":"192.168.1.65","isOnline":false,"linkMode":"WLAN"}]"""))
        val page = open(WifiTopoActivity::class.java, "N87654321", "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
        val list = page.findViewById<android.widget.FrameLayout>(R.id.page_content).getChildAt(0) as RecyclerView
        waitFor { list.adapter!!.itemCount == 3 }
        // Robolectric attaches no rows until the RecyclerView is measured and laid out, so the
        // test sizes it to 1000 by 2000 itself.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Recorder", "Garden camera", "Shed camera"), (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.deviceName).text.toString() })
        // Garden camera has one child in childNodeList, hence "1".
        assertEquals("1", list.getChildAt(1).findViewById<TextView>(R.id.childNumberTv).text.toString())

        // Folding the first camera's children hides the Shed camera row once the list is laid out
        // again.
        list.getChildAt(0).findViewById<android.view.View>(R.id.numberLayout).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(android.view.View.GONE, list.getChildAt(2).findViewById<android.view.View>(R.id.root_view).visibility)
    }

    @Test
    fun aCamerasLightBrightnessIsSetWhenTheThumbIsLetGo() {
        val camera = device("C12345678")
        // Light channel 1 starts at 60% in white light mode.
        camera.supplementLights[1] = JsonParser.parseString("""{"supplementLightMode":"colorVuWhiteLight","whiteLightBrightness":60}""").asJsonObject
        val page = open(LightBrightSettingActivity::class.java, "C12345678")
        val bar = page.findViewById<SeekBar>(R.id.seek_bar)
        waitFor { bar.progress == 60 }
        // Setting progress in code fires no stop-tracking callback, so the test calls it directly,
        // as a release of the thumb would.
        bar.progress = 30
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitFor { camera.supplementLights[1]!!.get("whiteLightBrightness").asInt == 30 }
        assertEquals("30%", page.findViewById<TextView>(R.id.tv_percent).text.toString())
        // Only the brightness may change; the light mode must be kept.
        assertEquals("colorVuWhiteLight", camera.supplementLights[1]!!.get("supplementLightMode").asString)
    }

    @Test
    fun aSafeModePasswordIsChangedWithTheOldOne() {
        // The device password must be matched as the old safe mode password, and a wrong one
        // produces an error toast.
        val camera = device("C12345678").apply { password = "Demo1234" }
        val page = open(SetNewSafeModeActivity::class.java, "C12345678")
        page.findViewById<EditText>(R.id.old_safemode_passwd_et).setText("Wrong123")
        page.findViewById<EditText>(R.id.new_safemode_passwd_et).setText("Secret99")
        page.findViewById<TextView>(R.id.ensure_btn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.device_login_password_error), ShadowToast.getTextOfLatestToast())

        page.findViewById<EditText>(R.id.old_safemode_passwd_et).setText("Demo1234")
        page.findViewById<TextView>(R.id.ensure_btn).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == page.getString(R.string.device_setting_safe_mode_password_changed) }
        // The page finishes only after the success dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { page.isFinishing }
        assertEquals("Secret99", camera.safeModePassword)
        assertEquals(true, page.isFinishing)
    }

    @Test
    fun aDeviceIsTransferredToAnotherAccount() {
        // No device server is started: the transfer goes through the cloud, where the demo account
        // already holds this camera.
        val page = open(DeviceTransferActivity::class.java, "C12345678")
        val input = page.findViewById<EditText>(R.id.edit_input_account)
        input.setText("nobody@example.com")
        page.findViewById<TextView>(R.id.ensure_btn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The failure text is a format string, so only its part before the first % is compared.
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith(page.getString(R.string.transfer_failed).substringBefore("%")))

        // This account exists in the cloud state, so the transfer succeeds and the page finishes.
        input.setText("friend@example.com")
        page.findViewById<TextView>(R.id.ensure_btn).performClick()
        waitFor { page.isFinishing }
        assertEquals(true, session.cloud.state.findAccount("friend").devices.any { it.deviceSerial == "C12345678" })
    }

    /** A lost safe mode password: the admin password first (a wrong one is refused), then a new one of six characters at least. */
    @Test
    fun aLostSafeModePasswordIsResetWithTheAdminPassword() {
        val camera = device("C12345678").apply { password = "Demo1234" }
        val page = open(ResetPasswordActivity::class.java, "C12345678")
        page.findViewById<EditText>(R.id.device_password_et).setText("Wrong123")
        page.findViewById<TextView>(R.id.next_btn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.device_login_password_error), ShadowToast.getTextOfLatestToast())

        page.findViewById<EditText>(R.id.device_password_et).setText("Demo1234")
        page.findViewById<TextView>(R.id.next_btn).performClick()
        waitFor { page.findViewById<View>(R.id.reset_step_two).visibility == View.VISIBLE }
        val ensure = page.findViewById<TextView>(R.id.ensure_btn)
        // Five characters leave the button disabled, and six enable it.
        page.findViewById<EditText>(R.id.new_safemode_passwd_et).setText("abcde")
        assertFalse(ensure.isEnabled)
        page.findViewById<EditText>(R.id.new_safemode_passwd_et).setText("abcdef")
        ensure.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == page.getString(R.string.device_setting_safe_mode_password_changed) }
        assertEquals("abcdef", camera.safeModePassword)
    }

    /** A local device's remote control: the command goes to the device through the local SDK, which reaches no device here. */
    @Test
    fun aLocalDevicesRemoteControlTellsTheSdksAnswer() {
        val device = com.elvoro.iVMS.entity.LocalDevice().apply { address = "127.0.0.1"; deviceName = "Lobby" }
        // A local device is saved with no cloud account behind it, and its localId is passed to
        // the page.
        unnamed.LocalDeviceManager.getInstance().saveDevice(device, true)
        val page = Robolectric.buildActivity(RemoteControlActivity::class.java, Intent(RuntimeEnvironment.getApplication(), RemoteControlActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", device.localId)).setup().get()
        assertEquals("Lobby", page.findViewById<TextView>(R.id.page_tip).text.toString())
        ((page.findViewById<android.widget.FrameLayout>(R.id.page_content).getChildAt(0) as LinearLayout).getChildAt(1)).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The toast is the network connect failure text with the SDK's code 7 in parentheses after
        // it.
        assertEquals(page.getString(R.string.hc_public_kNetDvrErrorNetworkConnectFail) + " (7)", ShadowToast.getTextOfLatestToast())
    }
}
