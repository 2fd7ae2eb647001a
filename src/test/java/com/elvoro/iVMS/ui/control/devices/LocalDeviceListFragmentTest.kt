/*
 * Drives the local device list page through Robolectric in its two modes, which the
 * GENERATE_QRCODE extra selects. In plain listing, a tap opens a device's settings page. In QR
 * mode, taps pick devices, and a password check stands before the generated code. Each test first
 * stores a device through LocalDeviceManager and then opens the page with open(), so the adapter
 * finds that device when the page is built.
 */
package com.elvoro.iVMS.ui.control.devices

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.elvoro.iVMS.entity.LocalDevice
import com.hikvision.hikconnect.devicesetting.localdevice.LocalDeviceConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.LocalDeviceManager
import unnamed.QrCodeManager
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class LocalDeviceListFragmentTest {

    /**
     * Stores a device that carries only a name and returns it, so a test can find its row by name
     * and pass its localId as the clicked id.
     */
    private fun saveDevice(name: String): LocalDevice =
        LocalDevice().apply { deviceName = name }.also { LocalDeviceManager.getInstance().saveDevice(it, true) }

    private fun open(generateQrCode: Boolean): LocalDeviceListFragment {
        val intent = Intent().putExtra("GENERATE_QRCODE", generateQrCode)
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(LocalDeviceListActivity::class.java, intent).setup().get()
        // Runs work posted to the main looper during setup, so the fragment and its adapter are in
        // place before findFragmentById looks them up.
        ShadowLooper.idleMainLooper()
        return activity.fragmentManager.findFragmentById(R.id.local_devices_container) as LocalDeviceListFragment
    }

    /** The list shows the devices kept on the phone; a tap opens the device's page with its id. */
    @Test
    fun listsKeptDevicesAndOpensOne() {
        val device = saveDevice("Shop NVR")
        val page = open(false)
        val list = page.deviceListView
        // Reads the name of every adapter row instead of assuming a position, since this test does
        // not fix where the stored device lands.
        val names = (0 until list.adapter.count).map { (list.adapter.getItem(it) as LocalDevice).deviceName }
        assertTrue(names.contains("Shop NVR"))
        assertEquals(View.GONE, page.generateQrLayout.visibility)

        val position = names.indexOf("Shop NVR")
        // The id passed is the device's localId. The check below expects it back as the settings
        // page's device id extra, read with -1 as the value when the extra is absent.
        list.performItemClick(list.adapter.getView(position, null, list), position, device.localId)
        val started = shadowOf(page.activity).nextStartedActivity
        assertEquals(LocalDeviceConfigActivity::class.java.name, started.component!!.className)
        assertEquals(device.localId, started.getLongExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", -1))
    }

    /** Picked devices go into a QR code only behind a password of two kinds of character. */
    @Test
    fun qrCodeOfPickedDevicesNeedsMixedPassword() {
        saveDevice("Gate camera")
        val page = open(true)
        assertEquals(View.VISIBLE, page.generateQrLayout.visibility)
        val list = page.deviceListView
        // Clicking row 0 picks that device, and the counter then reads (1).
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals("(1)", page.scanResultNumTextView.text.toString())

        page.generateQrLayout.performClick()
        val next = page.qrDialog.confirmButton
        // A password of letters only gives the password error toast, and the button keeps its Next
        // label, so no code is made yet.
        page.passwordEditText.setText("abcdef")
        next.performClick()
        assertEquals(page.getString(R.string.more_input_lockpassword_errortip), ShadowToast.getTextOfLatestToast())
        assertEquals(page.getString(R.string.kNext), next.text.toString())

        // Letters plus digits pass: the button turns to Save, the password field hides and the
        // code image is drawn.
        page.passwordEditText.setText("abc123")
        next.performClick()
        assertEquals(page.getString(R.string.kSave), next.text.toString())
        assertEquals(View.GONE, page.passwordEditText.visibility)
        // the code shows at full opacity (not the pale lock placeholder's, nor an image alpha of 1 in 255)
        assertEquals(1f, page.qrCodeImageView.alpha)
        assertEquals(255, page.qrCodeImageView.imageAlpha)
        assertNotNull((page.qrCodeImageView.drawable as BitmapDrawable).bitmap)
        // The payload kept by QrCodeManager opens with its version marker.
        assertTrue(QrCodeManager.getInstance().qrContent.startsWith(QrCodeManager.QR_VERSION))
    }
}
