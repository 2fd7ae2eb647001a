package com.hikvision.hikconnect.scancode.activity

import android.net.Uri
import android.content.Intent
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo
import com.elvoro.iVMS.ui.control.devices.qrcode.ScanResultActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginActivity
import com.hikvision.hikconnect.convergence.page.trust.CtoBActiveTrustActivity
import com.videogo.ezhybridnativesdk.EZReactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.SignedIn
import unnamed.AppPreferences
import unnamed.CameraHolder
import unnamed.CommonErrorDialog
import unnamed.QrCodeManager
import unnamed.R

/** D1: the text of a scanned code goes to the dispatcher of its kind; an unreadable one opens the error page. */
@RunWith(RobolectricTestRunner::class)
class ScanCodeActivityTest {
    private var session: SignedIn? = null

    @After
    fun signOut() {
        session?.signOut()
    }

    @Test
    fun anUnreadableCodeOpensTheErrorPage() {
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""{"path":"no/such/page"}""")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ScanCodeErrorActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(ScanCodeErrorActivity::class.java, intent).setup().get()
        assertEquals("""{"path":"no/such/page"}""", page.findViewById<TextView>(R.id.tv_scan_error).text.toString())
    }

    /** A third party's sign-in code opens its authorisation page, for an account signed in by e-mail. */
    @Test
    fun aSignInCodeOpensTheAuthorisationPage() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("wenaauth://login?state=42")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AuthLoginActivity::class.java.name, intent.component?.className)
        assertEquals(Uri.parse("wenaauth://login?state=42"), intent.data)
        assertTrue(activity.isFinishing)
    }

    /** D2: a device-group share code asks the cloud for the shared devices; the scanner closes once it has them. */
    @Test
    fun aGroupShareCodeFetchesTheSharedDevices() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""HC_DEVICE_GROUP_SHARE:{"qrId":"SHARE-DEMO-1","isEncrypt":false}""")
        SignedIn.waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /** A code the cloud does not know leaves the scanner open and tells that the code is invalid. */
    @Test
    fun anUnknownGroupShareCodeShowsTheError() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""HC_DEVICE_GROUP_SHARE:{"qrId":"NO-SUCH-CODE","isEncrypt":false}""")
        SignedIn.waitFor { activity.supportFragmentManager.findFragmentByTag("commonerrordialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("commonerrordialog") is CommonErrorDialog)
        assertFalse(activity.isFinishing)
    }

    /**
     * M12: an installer's code opens the trust request page with the installer's company and the
     * account's devices that no installer hosts; the one picked goes on to its permission page.
     */
    @Test
    fun anInstallersCodeOffersTheUnhostedDevicesForTrust() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""{"path":"installer/auth","userid":"dev-1","from":"app"}""")
        var intent: Intent? = null
        SignedIn.waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        assertEquals(CtoBActiveTrustActivity::class.java.name, intent?.component?.className)

        val page = Robolectric.buildActivity(CtoBActiveTrustActivity::class.java, intent).setup().get()
        // The camera is offered; the recorder would not be, but the stand-in's device list doesn't report it hosted.
        val camera = page.mDeviceList.indexOfFirst { it.deviceSerial == "C12345678" }
        assertTrue(camera >= 0)
        assertEquals("Example Installers", page.mBindInstallerPageInfo.companyName)
        val list = page.findViewById<RecyclerView>(R.id.devices_lv)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(camera)!!.itemView
        row.performClick()
        // The chosen row's tick shows the selected art (orange), not the plain grey one.
        val tick = row.findViewById<ImageView>(R.id.trust_device_check_box_iv)
        assertEquals(0xFFF57C00.toInt(), (tick.drawable.current as GradientDrawable).color!!.defaultColor)
        page.findViewById<View>(R.id.confirm_btn).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(EZReactActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("deviceInfo")!!.contains("C12345678"))
        assertTrue(page.isFinishing)
    }

    /** D1: the scan loop reads the camera's preview frames; a frame showing a device's label opens the serial search. */
    @Test
    fun aCameraFrameOfADeviceLabelOpensTheSerialSearch() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        Robolectric.buildActivity(ScanCodeActivity::class.java).setup()
        val camera = CameraHolder.instance.camera!!
        val size = camera.parameters.previewSize
        // The frame as the camera gives it (NV21): the label's QR code, black on white, in its luminance plane.
        val code = QRCodeWriter().encode("D12345678\nABCDEF", BarcodeFormat.QR_CODE, 300, 300)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 0x80.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            val inCode = x in 170 until 470 && y in 90 until 390 && code[x - 170, y - 90]
            frame[y * size.width + x] = if (inCode) 0 else 0xFF.toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        val intent = SignedIn.nextStarted()
        assertEquals(SerialNumSearchActivity::class.java.name, intent.component?.className)
    }

    /**
     * D1: a VMS client's device-list code lists the devices it carries: as it is (VMS-4200), or
     * behind the password it was made with (VMS-4500), where a wrong password asks again.
     */
    @Test
    fun aVmsClientsDeviceListCodeListsItsDevices() {
        val nvr = LocalDeviceQRCodeInfo().apply { deviceName = "Lobby NVR"; channelCount = 8 }
        val plain = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        plain.handleDecode("0001[" + nvr.toJson() + "]")
        val listed = SignedIn.nextStarted()
        assertEquals(ScanResultActivity::class.java.name, listed.component?.className)
        val page = Robolectric.buildActivity(ScanResultActivity::class.java, listed).setup().get()
        assertEquals("(1)", page.findViewById<TextView>(R.id.page_tip).text.toString())

        val locked = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        locked.handleDecode(QrCodeManager.getInstance().buildQrContent(listOf(nvr, nvr), "123456"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.password_text).setText("654321")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals(locked.getString(R.string.hc_public_password_error), dialog.findViewById<TextView>(R.id.text_view_hint).text)
        dialog.findViewById<EditText>(R.id.password_text).setText("123456")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val opened = SignedIn.nextStarted()
        @Suppress("UNCHECKED_CAST")
        val devices = opened.getSerializableExtra("scanlist") as List<LocalDeviceQRCodeInfo>
        assertEquals(listOf("Lobby NVR", "Lobby NVR"), devices.map { it.deviceName })
        assertTrue(locked.isFinishing)
    }
}
