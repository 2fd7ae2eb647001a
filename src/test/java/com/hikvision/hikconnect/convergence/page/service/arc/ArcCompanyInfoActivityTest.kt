/*
 * Checks that the ARC provider page lists one site's devices under an ARC policy and pages them.
 * Each test starts a local cloud server and points the app at it. It then fills the static device
 * list DeviceSiteManager.tenantDataList, opens the page for site-1 and reads activity.items. It
 * then asks for more through the load-more listener. Teardown empties the static list and stops
 * the server.
 */
package com.hikvision.hikconnect.convergence.page.service.arc

import android.content.Intent
import android.os.Looper
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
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
import unnamed.ArcDeviceAuthorizeListener
import unnamed.DeviceSiteManager
import java.time.Duration

/** The ARC provider page of a site: its devices under an ARC policy, five more a page. */
@RunWith(RobolectricTestRunner::class)
class ArcCompanyInfoActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        // Set before any page is built, so the page's requests go to this test's server.
        ServerAddressManager.setServerAddress(cloud.address)
    }

    @After
    fun stopCloud() {
        // The list belongs to DeviceSiteManager and not to the activity, so anything left here
        // would show up in the next test.
        DeviceSiteManager.tenantDataList.clear()
        cloud.stop()
    }

    /**
     * Builds one entry with a single active policy (status 1) of the given type. DataEntity is an
     * inner class, so it needs an outer SaasDeviceInfoResp.
     */
    private fun device(serial: String, site: String, policyType: Int) = SaasDeviceInfoResp().DataEntity().apply {
        deviceSerial = serial
        groupId = site
        policys = listOf(ExpPolicyEntity().apply { type = policyType; status = 1 })
    }

    @Test
    fun listsTheSiteDevicesUnderArcFiveAPage() {
        DeviceSiteManager.tenantDataList.addAll((1..7).map { device("A0000000$it", "site-1", 2) })
        // Same site but policy type 1, so the page must leave it out.
        DeviceSiteManager.tenantDataList.add(device("B00000001", "site-1", 1))
        // Policy type 2 but on site-2, so the site filter must drop it.
        DeviceSiteManager.tenantDataList.add(device("C00000001", "site-2", 2))
        val intent = Intent(RuntimeEnvironment.getApplication(), ArcCompanyInfoActivity::class.java)
            .putExtra("group_id_key", "site-1").putExtra("group_name_key", "Shop")
        val activity = Robolectric.buildActivity(ArcCompanyInfoActivity::class.java, intent).setup().get()
        // Moves the main looper clock 100 ms on, so the page's posted load runs before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // the site row, then the first five ARC devices; the last offers more
        assertEquals(listOf("Shop") + (1..5).map { "A0000000$it" }, activity.items.map { if (it.deviceSerial.isEmpty()) it.siteName else it.deviceName })
        assertEquals(ArcDeviceListAdapter.ArcDeviceViewType.Bottom, activity.items.last().location)
        assertEquals(true, activity.items.last().isNeedLoadMore)

        // Five of the seven matching devices are shown, so loading more should add the last two.
        // drop(1) skips the site row.
        ArcDeviceAuthorizeListener(activity).onLoadMoreClick()
        assertEquals((1..7).map { "A0000000$it" }, activity.items.drop(1).map { it.deviceSerial })
        assertEquals(false, activity.items.last().isNeedLoadMore)
    }
}
