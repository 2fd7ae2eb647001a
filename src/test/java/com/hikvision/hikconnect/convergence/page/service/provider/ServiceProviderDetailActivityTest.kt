package com.hikvision.hikconnect.convergence.page.service.provider

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoActivity
import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceProviderActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.main.MainTabActivity
import com.videogo.ezhybridnativesdk.EZReactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.AppPreferences
import unnamed.R

/** The page of a service provider, opened from the service tab's provider card. */
@RunWith(RobolectricTestRunner::class)
class ServiceProviderDetailActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
    }

    @After
    fun signOut() = session.signOut()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The provider's page as the service tab's provider card opens it. */
    private fun openProviderPage(): ServiceProviderDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val tab = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 1)
        val root = Robolectric.buildActivity(MainTabActivity::class.java, tab).setup().get().window.decorView
        // A pull while the page's first load runs starts nothing, and that load may have answered
        // before the page's window was up, when the page drops it (as in ServiceTabTest): the
        // user pulls once it has ended.
        waitFor { root.findViewById<PullToRefreshScrollView>(R.id.pull_sv_convergence)?.isRefreshing == false }
        root.findViewById<PullToRefreshScrollView>(R.id.pull_sv_convergence).setRefreshing(true)
        waitFor { root.findViewById<TextView>(R.id.item_provider_name_textview)?.text?.isNotEmpty() == true }
        root.findViewById<View>(R.id.item_provider_title_layout).performClick()

        val intent = SignedIn.nextStarted()
        assertEquals(ServiceProviderDetailActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ServiceProviderDetailActivity::class.java, intent).setup().get()
        waitFor { "Recorder" in page.findViewById<View>(R.id.site_device_list_recyclerview).texts() }
        return page
    }

    /** The provider's page lists its site that hosts the account's recorder. */
    @Test
    fun theProvidersPageListsItsSitesWithTheHostedDevices() {
        val app = RuntimeEnvironment.getApplication()
        val page = openProviderPage()
        val list = page.findViewById<View>(R.id.site_device_list_recyclerview)
        assertEquals("Example Installers", page.findViewById<TextView>(R.id.provider_company_name).text.toString())
        // Each of the recorder's service rows names its service beside its end.
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("site-2", "Recorder", "Live view", "Playback")))
        // The provider gives no phone: its contact row, the number with it, stays hidden.
        assertFalse(page.findViewById<View>(R.id.contact_phone_content).isShown)

        // The site's more button offers its actions; changing its name is a React Native page (X2).
        list.findViewById<View>(R.id.site_more_iv).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = shadowOf(app).latestPopupWindow!!.contentView
        sheet.findViewById<TextView>(R.id.change_site_name_tv).performClick()
        assertEquals(EZReactActivity::class.java.name, SignedIn.nextStarted().component!!.className)
    }

    /**
     * The site's entries (M9): its alarm centre's page, its partner's page with the devices shared,
     * and the permissions the installer holds on it as its super installer.
     */
    @Test
    fun theSitesEntriesOpenItsAlarmCentreItsPartnerAndThePermissions() {
        val list = openProviderPage().findViewById<View>(R.id.site_device_list_recyclerview)

        list.findViewById<View>(R.id.arc_service_layout).performClick()
        val arc = Robolectric.buildActivity(ArcCompanyInfoActivity::class.java, SignedIn.nextStarted()).setup().get()
        // The centre's name shows in its company block (the page's own, or its list's header once that is laid out).
        waitFor { "Example Alarm Centre" in arc.window.decorView.texts() }
        assertTrue(arc.window.decorView.texts().toString(), "Example Alarm Centre" in arc.window.decorView.texts())

        list.findViewById<View>(R.id.partner_service_layout).performClick()
        val partner = Robolectric.buildActivity(CooperativeServiceProviderActivity::class.java, SignedIn.nextStarted()).setup().get()
        val shared = partner.findViewById<View>(R.id.shared_device_list_recyclerview)
        waitFor { "Example Partners" in shared.texts() }
        assertTrue(shared.texts().toString(), "site-2" in shared.texts())

        list.findViewById<View>(R.id.check_device_permissions_label).performClick()
        val permissions = SignedIn.nextStarted()
        assertEquals(CheckDevicePermissionActivity::class.java.name, permissions.component!!.className)
        assertEquals(arrayListOf("Share devices"), permissions.getStringArrayListExtra("policy_list_key"))
    }

    /** The alarm centre's page deauthorizes the centre (M9): the site has no centre any more, and the page closes. */
    @Test
    fun deauthorizingTheAlarmCentreEndsItsWatchOfTheSite() {
        openProviderPage().findViewById<View>(R.id.arc_service_layout).performClick()
        val arc = Robolectric.buildActivity(ArcCompanyInfoActivity::class.java, SignedIn.nextStarted()).setup().get()
        // The page's own "End shared trust" (its list's company header holds a hidden one).
        ArrayList<View>().also { arc.window.decorView.findViewsWithText(it, "End shared trust", View.FIND_VIEWS_WITH_TEXT) }
            .single { it.isShown }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { arc.isFinishing }
        assertNull(session.cloud.state.findAccount("demo").devices.single { it.deviceSerial == "N87654321" }.hosting.arcCompany)
    }

    /** The partner's page's site menu ends the shared trust (M9): the site hosts the recorder no more, and the page closes. */
    @Test
    fun endingTheSharedTrustEndsTheSitesHosting() {
        val app = RuntimeEnvironment.getApplication()
        openProviderPage().findViewById<View>(R.id.partner_service_layout).performClick()
        val partner = Robolectric.buildActivity(CooperativeServiceProviderActivity::class.java, SignedIn.nextStarted()).setup().get()
        val shared = partner.findViewById<View>(R.id.shared_device_list_recyclerview)
        waitFor { "Example Partners" in shared.texts() }

        shared.findViewById<View>(R.id.site_more_iv).performClick()
        ShadowLooper.idleMainLooper()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.cancel_shared_trust_tv).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { partner.isFinishing }
        assertTrue(partner.isFinishing)
        assertNull(session.cloud.state.findAccount("demo").devices.single { it.deviceSerial == "N87654321" }.hosting)
    }
}
