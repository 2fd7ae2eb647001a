/*
 * Runs ActivateActivity against a DeviceServer on a free port, started and stopped around each
 * test. Afterwards it reads what the server received: the password, whether the cloud platform was
 * switched on, and the verify code. The ApDeviceInfo in the intent points at that server's host
 * and port. Every wait goes through the local waitFor, which runs the main looper between checks.
 * One test activates a new device and opens its platform; the other gives the server a known
 * password and checks the refusal dialog.
 */
package com.hikvision.hikconnect.add.component.activate

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import com.hikvision.hikconnect.add.R
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.hikvision.ys.pub.widget.UnionEditText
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
import org.robolectric.shadows.ShadowAlertDialog
import standin.device.DeviceServer

/** D5: a new device gets the admin password typed on the activation page, then opens its cloud platform with the verify code. */
@RunWith(RobolectricTestRunner::class)
class ActivateActivityTest {
    private lateinit var device: DeviceServer

    @Before
    fun startDevice() {
        device = DeviceServer.start("D12345678", 0)
    }

    @After
    fun stopDevice() {
        device.stop()
    }

    /**
     * Each round runs queued main-thread work, then tests the condition, then sleeps 20 ms so
     * background work can go on. After 750 rounds, about 15 s of sleep, it returns without
     * failing, and the assertions that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun activationSendsThePasswordAndVerifyCodeToTheDevice() {
        val info = ApDeviceInfo().apply {
            deviceSerialNo = "D12345678"
            fullSerialNo = "DS-2CD2143G2-I0120201010AAWRD12345678"
            enableHCPlatform = 1
            apConfigType = AP_TYPE.HIK_PRIVATE_ISAPI
            // Host and port come from the running server, so the page talks to it.
            ipV4Address = device.host
            port = device.port
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivateActivity::class.java).putExtra("key_sadp_device_info", info)
        val activity = Robolectric.buildActivity(ActivateActivity::class.java, intent).setup().get()

        activity.findViewById<UnionEditText>(R.id.passwordETV).setText("Abcd1234")
        activity.findViewById<Button>(R.id.activateBtn).performClick()
        val openHcNext = activity.findViewById<Button>(R.id.openHCNextBtn)
        // Waiting for the open-platform button to show puts the password check after the
        // activation reply.
        waitFor { openHcNext.isShown }
        assertEquals("Abcd1234", device.password)
        // A hidden activate button shows the page has left its activation step.
        assertFalse(activity.findViewById<Button>(R.id.activateBtn).isShown)

        // The agreement box is ticked before next is pressed, in both tests.
        activity.findViewById<CheckBox>(R.id.agree_deal_cb).isChecked = true
        openHcNext.performClick()
        activity.findViewById<UnionEditText>(R.id.et_video_encryption_password).setText("XYZ789")
        activity.findViewById<Button>(R.id.setVideoEncryptionPwdBtn).performClick()
        // Finishing marks the end of the platform and verify code steps, so the server's state can
        // be read.
        waitFor { activity.isFinishing }

        assertTrue(device.cloudPlatformOpen)
        assertEquals("XYZ789", device.verifyCode)
        // The page must finish with result code 2.
        assertEquals(2, shadowOf(activity).resultCode)
    }

    /** An activated device refuses a wrong admin password: nothing is opened and the tries left are told. */
    @Test
    fun aWrongAdminPasswordIsRefusedWithTheTriesLeft() {
        // The server is given a password, so the typed "Wrong123" does not match it.
        device.password = "Abcd1234"
        val info = ApDeviceInfo().apply {
            isActivated = 0
            enableHCPlatform = 1
            apConfigType = AP_TYPE.HIK_PRIVATE_ISAPI
            ipV4Address = device.host
            port = device.port
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivateActivity::class.java).putExtra("key_sadp_device_info", info)
        val activity = Robolectric.buildActivity(ActivateActivity::class.java, intent).setup().get()

        activity.findViewById<CheckBox>(R.id.agree_deal_cb).isChecked = true
        activity.findViewById<Button>(R.id.openHCNextBtn).performClick()
        activity.findViewById<UnionEditText>(R.id.et_openHCServer).setText("Wrong123")
        activity.findViewById<Button>(R.id.device_pwd_verify_Btn).performClick()
        activity.findViewById<UnionEditText>(R.id.et_video_encryption_password).setText("XYZ789")
        activity.findViewById<Button>(R.id.setVideoEncryptionPwdBtn).performClick()
        // The refusal comes back as an alert dialog; waiting for it covers the password check and
        // the platform step.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }

        // The platform must stay closed after a wrong password.
        assertFalse(device.cloudPlatformOpen)
        // The expected message is the same resource formatted with 4, the tries left, compared as
        // plain text.
        assertEquals(activity.getString(R.string.hc_add_device_pwd_error_dialog_text, 4),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
