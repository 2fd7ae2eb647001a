package com.hikvision.hikconnect.devicesetting.arouter

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.hikvision.hikconnect.convergence.page.detail.DoubleLightAdjustActivity
import com.hikvision.hikconnect.devicesetting.deviceupgrade.UpgradeOneDeviceActivity
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.videogo.ezhybridnativesdk.EZReactActivity
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R

/**
 * The settings service as the live page's title bar uses it: a device's settings open on its own
 * page, whose rows are those its device supports, filled in from the device.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingServiceImplTest {
    private lateinit var session: SignedIn
    private lateinit var camera: DeviceServer

    @Before
    fun signIn() {
        session = SignedIn()
        camera = DeviceServer.start("C12345678", 0)
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
    }

    @After
    fun signOut() {
        camera.stop()
        session.signOut()
    }

    /** The camera reports smart night vision (30) and AP set-up (127): its light row shows the camera's light, off, and opens the light page. */
    @Test
    fun anOwnedDevicesSettingsShowTheRowsItSupports() {
        cameraReports("{\"30\":1,\"127\":1}")
        camera.supplementLights[1] = JsonParser.parseString("""{"supplementLightMode":"close"}""").asJsonObject

        val live = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val device = (DeviceManager.getDevice("C12345678").local() as DeviceInfoExt).deviceInfoEx
        ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSettings(live, device)
        val intent = SignedIn.nextStarted()
        assertEquals(DeviceSettingActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()

        val state = page.findViewById<TextView>(R.id.double_light_state)
        waitFor { state.text.isNotEmpty() }
        assertEquals(page.getString(R.string.off), state.text.toString())
        assertEquals(View.VISIBLE, (page.findViewById<View>(R.id.reconfig_wifi_layout).parent.parent as View).visibility)
        assertEquals(View.GONE, (page.findViewById<View>(R.id.dvr_face_layout).parent.parent as View).visibility)

        (state.parent.parent.parent as View).performClick()
        assertEquals(DoubleLightAdjustActivity::class.java.name, SignedIn.nextStarted().component?.className)
    }

    /** D6: the upgrade page of a device with newer firmware (as the add complete page and the firmware warning open it) starts its upgrade. */
    @Test
    fun aDeviceWithNewFirmwareIsUpgradedFromItsPage() {
        val garage = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "G87654321" }
        waitFor { (DeviceManager.getDevice("G87654321").local() as DeviceInfoExt?)?.deviceInfoEx?.hasUpgrade() == true }
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(DeviceSettingService::class.java).setDeviceOptions(home, "G87654321")
        val page = Robolectric.buildActivity(UpgradeOneDeviceActivity::class.java, SignedIn.nextStarted()).setup().get()
        page.findViewById<View>(R.id.tv_upgrade).performClick()
        waitFor { garage.upgradeStartedAt != 0L }
        assertEquals(true, garage.upgradeStartedAt != 0L)
    }

    /** An ISAPI entrance door's row shows how long its door stays open, read from the door, and sets another time on it. */
    @Test
    fun anEntranceDoorsOpenTimeIsReadAndSetOnTheDoor() {
        synchronized(session.cloud.state) {
            session.cloud.state.addDevice(session.cloud.state.findAccount("demo"), "E10203040", "Staff door", "DS-K1A801", "PasswordFreeEntranceDoor", 1)
        }
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "E10203040" } }
        val door = DeviceServer.start("E10203040", 0)
        try {
            session.cloud.state.connectDevice("E10203040", "http://${door.host}:${door.port}")
            door.doorOpenDurations[1] = 7
            val intent = Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", "E10203040")
            val page = Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()
            val openTime = page.findViewById<TextView>(R.id.open_door_info)
            waitFor { openTime.text.isNotEmpty() }
            assertEquals("7s", openTime.text.toString())

            (openTime.parent.parent.parent as View).performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            (org.robolectric.Shadows.shadowOf(dialog).view as NumberPicker).value = 12
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { door.doorOpenDurations[1] == 12 && openTime.text.toString() == "12s" }
            assertEquals(12, door.doorOpenDurations[1])
            assertEquals("12s", openTime.text.toString())
        } finally {
            door.stop()
        }
    }

    /** The demo's entrance door, not an ISAPI one: its row shows the open time the cloud reports and sets another as the cloud's config value. */
    @Test
    fun anEntranceDoorsOpenTimeIsSetInTheCloud() {
        val lobby = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "E20304050" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", "E20304050")
        val page = Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()
        val openTime = page.findViewById<TextView>(R.id.open_door_info)
        assertEquals("5s", openTime.text.toString())

        (openTime.parent.parent.parent as View).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (org.robolectric.Shadows.shadowOf(dialog).view as NumberPicker).value = 9
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { lobby.configs["1:AcsOpenTime"] == "9" && openTime.text.toString() == "9s" }
        assertEquals("9", lobby.configs["1:AcsOpenTime"])
        assertEquals("9s", openTime.text.toString())
    }

    /** A device that offers languages (34): its row shows the device's language, read from it, and sets the one picked on it. */
    @Test
    fun aDevicesLanguageIsReadAndSetOnTheDevice() {
        cameraReports("{\"34\":\"English,Spanish\"}")
        val page = openCameraSettings()
        val language = page.findViewById<TextView>(R.id.device_language_text)
        waitFor { language.text.isNotEmpty() }
        assertEquals("English", language.text.toString())

        (language.parent.parent as View).performClick()
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        waitFor { camera.language == "Spanish" && language.text.toString() == "Spanish" }
        assertEquals("Spanish", camera.language)
        assertEquals("Spanish", language.text.toString())
    }

    /** A camera that can turn its infrared light off (111): its switch turns the light on in the cloud and says so. */
    @Test
    fun aCamerasInfraredLightIsSwitchedInTheCloud() {
        val device = cameraReports("{\"111\":1}")
        val page = openCameraSettings()
        val tip = page.findViewById<TextView>(R.id.infrared_tip)
        assertEquals(page.getString(R.string.infrared_light_tip2), tip.text.toString())

        page.findViewById<View>(R.id.infrared_switch_button).performClick()
        waitFor { tip.text.toString() == page.getString(R.string.infrared_light_tip1) }
        assertEquals(true, device.switches["0:10"])
    }

    /** A recorder that manages faces (81): its face row opens the React Native face page for the recorder. */
    @Test
    fun aRecordersFaceRowOpensItsFacePage() {
        val page = Robolectric.buildActivity(DeviceSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", "N87654321")).setup().get()
        page.findViewById<View>(R.id.dvr_face_layout).performClick()
        val intent = SignedIn.nextStarted()
        assertEquals(EZReactActivity::class.java.name, intent.component?.className)
        assertEquals("DvrFaceManage", intent.getStringExtra("entry"))
        assertEquals("N87654321", intent.getStringExtra("deviceSerial"))
    }

    /** A camera that encrypts its video (8): its switch turns encryption on in the cloud, then stays on. */
    @Test
    fun aCamerasVideoEncryptionIsTurnedOnInTheCloud() {
        val device = cameraReports("{\"8\":1}")
        val page = openCameraSettings()
        val switch = page.findViewById<HikSwitchButton>(R.id.video_encrypt_button)
        switch.performClick()
        waitFor { device.configs["0:IsEncrypt"] == "1" && switch.isOn }
        assertEquals("1", device.configs["0:IsEncrypt"])
        assertEquals(false, switch.isEnabled)
    }

    /** The doorbell reports its call key, off: the switch turns it on in the cloud. */
    @Test
    fun aDoorbellsCallKeyIsSwitchedInTheCloud() {
        val doorbell = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "K87654321" }
        val page = Robolectric.buildActivity(DeviceSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", "K87654321")).setup().get()
        val switch = page.findViewById<HikSwitchButton>(R.id.function_key_enable_button)
        assertEquals(false, switch.isOn)
        switch.performClick()
        waitFor { doorbell.configs["1:FuncKeyEnable"] == "1" && switch.isOn }
        assertEquals(true, switch.isOn)
    }

    /** The entrance door's open row opens its door through the cloud and counts down the seconds it stays open. */
    @Test
    fun anEntranceDoorIsOpenedFromItsSettings() {
        val lobby = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "E20304050" }
        val page = Robolectric.buildActivity(DeviceSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", "E20304050")).setup().get()
        page.findViewById<View>(R.id.door_open_image).performClick()
        val countdown = page.findViewById<TextView>(R.id.door_open_countdown)
        waitFor { countdown.text.toString() == "5s" }
        assertEquals("open", lobby.doors["1:1"])
        assertEquals(View.GONE, page.findViewById<View>(R.id.door_open_image).visibility)
    }

    /** A camera on a mobile network shows the signal its dial status tells. */
    @Test
    fun aMobileCamerasSignalIsReadFromTheDevice() {
        val garage = DeviceServer.start("G87654321", 0)
        try {
            garage.signalStrength = 90
            session.cloud.state.connectDevice("G87654321", "http://${garage.host}:${garage.port}")
            val page = Robolectric.buildActivity(DeviceSettingActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", "G87654321")).setup().get()
            val signal = page.findViewById<TextView>(R.id.signal_state_text)
            waitFor { signal.text.isNotEmpty() }
            assertEquals(page.getString(R.string.device_setting_signal_strong), signal.text.toString())
        } finally {
            garage.stop()
        }
    }

    /** Gives the camera these capabilities in the cloud and waits until the device list has them. */
    private fun cameraReports(map: String) = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.also {
        it.supportExt = map
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { d -> d.deviceSerial == "C12345678" && d.deviceInfo.supportExt == map } }
    }

    private fun openCameraSettings(): DeviceSettingActivity = Robolectric.buildActivity(DeviceSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity::class.java).putExtra("key_device_id", "C12345678")).setup().get()
}
