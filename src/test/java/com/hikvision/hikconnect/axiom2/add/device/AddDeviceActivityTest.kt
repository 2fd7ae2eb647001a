package com.hikvision.hikconnect.axiom2.add.device

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.R
import standin.axiom2.PanelSession

/**
 * A3: the add page puts the stand-in panel into add mode for a wireless detector; once the
 * detector is switched on the panel enrols it as a zone and the page opens that zone's settings;
 * the steps before it, from the scan page's manual entry, and the reset guide it offers, lead to it.
 */
@RunWith(RobolectricTestRunner::class)
class AddDeviceActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The add chain's extras for a wireless device: its serial, model and kind, to the page given. */
    private fun deviceIntent(page: Class<*>, serial: String, model: String, type: String) =
        Intent(RuntimeEnvironment.getApplication(), page).putExtra("device_id_key", serial)
            .putExtra("device_model_key", model).putExtra("device_type_key", type)

    @Test
    fun enrolledDetectorOpensItsZoneSettings() {
        val intent = deviceIntent(AddDeviceActivity::class.java, "P13572468", "DS-PDP15P-EG2-WE", "Detector")
        val activity = Robolectric.buildActivity(AddDeviceActivity::class.java, intent).setup().get()
        // A model the app doesn't know is added as its kind, not as a card.
        val titleBar = activity.findViewById<ViewGroup>(R.id.title_bar)
        val shown = (0 until titleBar.childCount).mapNotNull { (titleBar.getChildAt(it) as? TextView)?.text?.toString() }
        assertTrue(shown.toString(), activity.getString(R.string.add_device) in shown)
        val panel = server.panel(SERIAL)
        waitFor { panel.addingType != null }
        assertEquals("P13572468", panel.addingZone)

        // The PIR switched on near the panel: the panel enrols the kind its model is.
        panel.enrol(panel.addingType)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DefendZoneSettingListActivity::class.java.name, next.component?.className)
        assertEquals(panel.addedZone.id, next.getIntExtra("extra_zone_id", -1))
        assertTrue(next.getBooleanExtra("extra_from_add", false))
        assertEquals("passiveInfraredDetector", next.getStringExtra("extra_detector_type"))
    }

    /**
     * A repeater in wireless mode: the receivers' page loads no receiver for it (only detectors, sirens, output modules
     * and keyfobs have them), and its Next adds it with none; the panel enrols it and its page opens.
     */
    @Test
    fun aRepeaterPassesTheReceiversPageAndIsEnrolled() {
        val intent = deviceIntent(WirelessReceiverSelectActivity::class.java, "R12345678", "DS-PR1-WE", "Repeater")
            .putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", 2)
        val receivers = Robolectric.buildActivity(WirelessReceiverSelectActivity::class.java, intent).setup().get()
        receivers.findViewById<Button>(R.id.nextBtn).performClick()
        val addIntent = shadowOf(receivers).nextStartedActivity
        assertEquals(AddDeviceActivity::class.java.name, addIntent.component?.className)
        assertFalse(addIntent.hasExtra("device_receiver_id_key"))
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, addIntent).setup().get()
        waitFor { add.isFinishing }
        val next = shadowOf(add).nextStartedActivity
        assertEquals(RepeaterSettingActivity::class.java.name, next?.component?.className)
        assertEquals(1, next.getIntExtra("repeater_id_key", 0))
        assertEquals("Repeater 1", server.panel(SERIAL).peripheral("Repeater", 1).name)
    }

    /** Two receivers on the panel's bus: the receivers' page lists both, and a detector added through the second is its device. */
    @Test
    fun aDetectorAddedThroughTheSecondReceiverIsThatReceiversDevice() {
        val intent = deviceIntent(WirelessReceiverSelectActivity::class.java, "L12345678", "DS-PDMC-EG2-WE", "Detector")
            .putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", 2)
        val receivers = Robolectric.buildActivity(WirelessReceiverSelectActivity::class.java, intent).setup().get()
        waitFor { receivers.moduleInfos.isNotEmpty() }
        val names = receivers.moduleInfos.single().recvModuleItemInfo!!.map { it.moduleName }
        assertEquals(listOf("Receiver", "Receiver 2"), names)
        // A tap on the second receiver's row, as its module's list hands it on.
        receivers.onModuleSelected(0, 1)
        receivers.findViewById<Button>(R.id.nextBtn).performClick()

        Robolectric.buildActivity(AddDeviceActivity::class.java, shadowOf(receivers).nextStartedActivity).setup()
        val panel = server.panel(SERIAL)
        waitFor { panel.addingZone != null }
        panel.enrol("magneticContact")
        assertEquals(3, panel.addedZone.relatedAccessModuleID)
    }

    /** A transmitter: the panel enrols it with its input as a new zone, and that zone's page opens. */
    @Test
    fun anEnrolledTransmitterOpensItsZone() {
        val intent = deviceIntent(AddDeviceActivity::class.java, "T12345678", "DS-PM1-I1-WE", "Transmitter")
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, intent).setup().get()
        waitFor { add.isFinishing }
        val next = shadowOf(add).nextStartedActivity
        assertEquals(DefendZoneSettingListActivity::class.java.name, next?.component?.className)
        val zone = server.panel(SERIAL).zones.last()
        assertEquals("transmitterDetector", zone.detectorType)
        assertEquals(zone.id, next.getIntExtra("extra_zone_id", -1))
    }

    /** The rows of the action sheet last shown: its items, then cancel. */
    private fun sheetRows(): List<TextView> {
        val list = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
            .getChildAt(0) as ScrollView).getChildAt(0) as ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TextView>()
    }

    /**
     * The panel has no wireless receiver: the scan page's manual entry takes a detector's serial and
     * model and opens the add page, which puts the panel in add mode for it; its reset guide then
     * leads back to adding the same detector.
     */
    @Test
    fun manualEntryFromTheScanPageAddsTheDetectorAndItsResetGuideLeadsBack() {
        // What the app kept of the panel an earlier test opened: this panel has reported neither.
        AreaPictureCache.isapiDataCache.remove(AlarmHostCap::class.java.name)
        DeviceManager2.getInstance().remotePermission = null
        unnamed.AlarmHostStatusManager.mergedDevices.clear()
        val scan = Robolectric.buildActivity(QrCodeCaptureActivity::class.java).setup().get()
        val titleBar = scan.findViewById<TitleBar>(R.id.title_bar)
        titleBar.rightLayout.getChildAt(titleBar.rightLayout.childCount - 1).performClick()
        val manualIntent = shadowOf(scan).nextStartedActivity
        assertEquals(ManualAddDeviceActivity::class.java.name, manualIntent.component?.className)

        val manual = Robolectric.buildActivity(ManualAddDeviceActivity::class.java, manualIntent).setup().get()
        manual.findViewById<android.view.View>(R.id.ly_device_type).performClick()
        sheetRows().first { it.text.toString() == manual.getString(com.hikvision.hikconnect.axiom2.constant.ExtDevType.Detector.nameResId) }.performClick()
        manual.findViewById<android.view.View>(R.id.ly_device_subtype).performClick()
        sheetRows().first().performClick()
        val model = manual.deviceModel!!
        manual.findViewById<EditText>(R.id.et_serial_num).setText("L12345678")
        manual.findViewById<Button>(R.id.btn_add).performClick()
        val addIntent = shadowOf(manual).nextStartedActivity
        assertEquals(AddDeviceActivity::class.java.name, addIntent.component?.className)
        assertEquals(model, addIntent.getStringExtra("device_model_key"))

        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, addIntent).setup().get()
        val panel = server.panel(SERIAL)
        waitFor { panel.addingZone != null }
        assertEquals("L12345678", panel.addingZone)
        add.findViewById<TextView>(R.id.tv_factory).performClick()
        var guideIntent: android.content.Intent? = null
        waitFor { guideIntent = shadowOf(add).nextStartedActivity; guideIntent != null }
        assertEquals(RefactoryDeviceActivity::class.java.name, guideIntent?.component?.className)

        val guide = Robolectric.buildActivity(RefactoryDeviceActivity::class.java, guideIntent).setup().get()
        guide.findViewById<Button>(R.id.btn).performClick()
        val again = shadowOf(guide).nextStartedActivity
        assertEquals(AddDeviceActivity::class.java.name, again.component?.className)
        assertEquals("L12345678", again.getStringExtra("device_id_key"))
        assertEquals("Detector", again.getStringExtra("device_type_key"))
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
