package com.hikvision.hikconnect.guide

import android.os.Looper
import android.view.View
import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.ViewIds4
import java.time.Duration

/** The new user's intro pages (`/main/new/guide`). */
@RunWith(RobolectricTestRunner::class)
class NewFeatureGuideActivityTest {
    /** "Experience now" marks the intro as seen and, with no area chosen yet, goes on to the area choice. */
    @Test
    fun experienceNowGoesOnToTheAreaChoice() {
        val page = Robolectric.buildActivity(NewFeatureGuideActivity::class.java).setup().get()
        page.findViewById<View>(ViewIds4.experience_immediately_btn).performClick()
        assertEquals(true, AppPreferences.appNewFeatureGuide.get())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750))
        assertEquals(LoginAutoSelectCountryActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
        assertTrue(page.isFinishing)
    }
}
