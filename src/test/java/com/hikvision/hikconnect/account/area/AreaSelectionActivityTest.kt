/*
 * Opens the area picker against a local cloud server whose address the app is given before each
 * test. It checks that tapping an area returns it as the page's result and stores it as the app's
 * area.
 */
package com.hikvision.hikconnect.account.area

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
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
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.CloudDomainProvider
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class AreaSelectionActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        // Runs before the page is built, so the page's area request reaches this server.
        ServerAddressManager.setServerAddress(cloud.address)
    }

    @After
    fun stopCloud() = cloud.stop()

    /** From the sign-in page (4100) the cloud's areas are listed; the one picked becomes the app's area. */
    @Test
    fun pickedAreaBecomesTheAppsArea() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AreaSelectionActivity::class.java)
            .putExtra("requestCode", 4100).putExtra("key_current_id", 2)
        val page = Robolectric.buildActivity(AreaSelectionActivity::class.java, intent).setup().get()
        val list = page.findViewById<ListView>(R.id.area_list)
        // The areas arrive asynchronously, so the adapter stays null until they load.
        waitFor { list.adapter != null }
        assertEquals(4, list.adapter.count)
        assertEquals(1, list.checkedItemPosition)

        // Position 2 holds area id 3, one above its position, just as the checked area has id 2 at
        // position 1.
        list.performItemClick(null, 2, 0)
        waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(3, (shadowOf(page).resultIntent.getSerializableExtra("key_current_areaitem") as AreaItem).id)
        assertEquals(3, CloudDomainProvider.getAreaId())
    }
}
