/*
 * Opens the select-country page under Robolectric and clicks its select_country view. It then
 * checks through the activity's shadow that the area list was started for a result with request
 * code 0x1008.
 */
package com.hikvision.hikconnect.login

import android.view.View
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class LoginSelectCountryActivityTest {
    /** L1: the country page's button opens the area list, whose pick becomes the app's area (0x1008). */
    @Test
    fun theCountryButtonOpensTheAreaListForTheAppsArea() {
        val page = Robolectric.buildActivity(LoginSelectCountryActivity::class.java).setup().get()
        page.findViewById<View>(R.id.select_country).performClick()

        // Holds the intent and request code recorded by startActivityForResult, so both can be
        // checked.
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(AreaSelectionActivity::class.java.name, started.intent.component?.className)
        assertEquals(0x1008, started.requestCode)
    }
}
