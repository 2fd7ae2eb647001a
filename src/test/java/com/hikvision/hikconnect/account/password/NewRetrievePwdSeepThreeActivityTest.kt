/*
 * Sets a new password through the last reset step against a local cloud server. The outbox is
 * seeded with the code the page is also given, and the new password is saved from the title bar's
 * right action. The account's stored MD5 must then match the new password.
 */
package com.hikvision.hikconnect.account.password

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.cloud.CloudState
import standin.cloud.VerifyCodeApi
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class NewRetrievePwdSeepThreeActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
    }

    @After
    fun stopCloud() = cloud.stop()

    /** With the code the account was sent, a new password replaces the old one. */
    @Test
    fun newPasswordIsSet() {
        val account = "demo@example.com"
        // Seeds the code the cloud checks against; the same 4321 reaches the page as
        // verify_code_key.
        VerifyCodeApi.OUTBOX[account] = "4321"
        val intent = Intent(RuntimeEnvironment.getApplication(), NewRetrievePwdSeepThreeActivity::class.java)
            .putExtra("phone_no_key", account).putExtra("verify_code_key", "4321").putExtra("region_nuimber", "")
        val page = Robolectric.buildActivity(NewRetrievePwdSeepThreeActivity::class.java, intent).setup().get()
        // The backslash is a Kotlin escape, so the typed password ends in $wQ.
        page.findViewById<EditText>(R.id.new_pwd_et).setText("Zp8#Lm2\$wQ")
        // The save action is the first view in the title bar's right container.
        page.findViewById<TitleBar>(R.id.title_bar).rightContainer.getChildAt(0).performClick()
        // Idles the main looper with 20 ms pauses between checks for up to 750 rounds while the
        // page is not yet finishing.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.isFinishing) return@repeat
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // Lowercased so the stored hex compares with CloudState.md5 whatever its letter case.
        assertEquals(CloudState.md5("Zp8#Lm2\$wQ"), cloud.state.findAccount(account)!!.passwordMd5.lowercase())
    }
}
