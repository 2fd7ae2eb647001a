/*
 * Opens the site guide through OldConvergencePageService from a bare Activity, as the convergence
 * service does for a new device. The test then checks that the serial passed in reaches the
 * guide's deviceInfo, taps the Skip button, and cancels the survey popup. After that the main page
 * should start and the guide should be finishing. The buttons helper finds Skip by its label,
 * because no id is used for it.
 */
package com.hikvision.hikconnect.convergence.page

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import unnamed.R

/** The site guide that the convergence service opens for a newly added device. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceToSiteGuideActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /**
     * Collects buttons depth first: a Button yields itself, a ViewGroup yields the buttons of each
     * child in order, and any other view yields nothing.
     */
    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    /** Skipping the guide offers the trust survey; declining it ends the device's setup on the main page. */
    @Test
    fun skippingTheGuideOffersTheSurveyAndDecliningItEndsTheSetupOnTheMainPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The service is looked up by its interface, so !! makes a missing registration fail here,
        // before any page opens.
        ARouter.getInstance().navigation(OldConvergencePageService::class.java)!!.openSiteGuide(from, "C12345678")
        val intent = SignedIn.nextStarted()
        assertEquals("C12345678", intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL"))
        val guide = Robolectric.buildActivity(AddDeviceToSiteGuideActivity::class.java, intent).setup().get()
        assertEquals("C12345678", guide.deviceInfo.deviceSerial)

        // single fails unless exactly one button in the window carries the skip text.
        guide.window.decorView.buttons().single { it.text.toString() == guide.getString(R.string.skip) }.performClick()
        // The survey is read from the application's latest PopupWindow, not from a dialog.
        val survey = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertTrue(survey.isShowing)
        survey.contentView.findViewById<View>(R.id.cancel_btn).performClick()

        // The next intent started after the cancel tap must target MainTabActivity.
        val next = SignedIn.nextStarted()
        assertEquals(MainTabActivity::class.java.name, next.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
