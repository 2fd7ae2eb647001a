package com.hikvision.hikconnect.guide

import android.content.Intent
import android.os.Looper
import android.view.View
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceKeys
import unnamed.R

/** The user-experience consent page shown before the main screen. */
@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    private fun choose(buttonId: Int): Pair<GuideActivity, Intent?> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, GuideActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 2)
        val activity = Robolectric.buildActivity(GuideActivity::class.java, intent).setup().get()
        activity.findViewById<View>(buttonId).performClick()
        // The route passes the app's interceptors off the main thread before it starts the page.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { return activity to it }
            Thread.sleep(20)
        }
        return activity to null
    }

    /** Agreeing records the consent and goes on to the main screen with the extras it was opened with. */
    @Test
    fun agreeingRecordsConsentAndOpensTheMainScreen() {
        val (activity, next) = choose(R.id.agreed_button)
        assertEquals(1, PreferenceKeys.userExperiencePlan.get())
        assertEquals(MainTabActivity::class.java.name, next?.component?.className)
        assertEquals(2, next?.getIntExtra(MainTabActivity.EXTRA_TAB_TYPE, 0))
        assertTrue(activity.isFinishing)
    }

    /** Skipping records the refusal and still goes on to the main screen. */
    @Test
    fun skippingRecordsTheRefusal() {
        val (_, next) = choose(R.id.skip_tv)
        assertEquals(-1, PreferenceKeys.userExperiencePlan.get())
        assertEquals(MainTabActivity::class.java.name, next?.component?.className)
    }
}
