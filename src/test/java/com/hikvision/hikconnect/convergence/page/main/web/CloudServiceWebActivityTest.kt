package com.hikvision.hikconnect.convergence.page.main.web

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.main.CloudServiceFragment
import com.hikvision.hikconnect.convergence.page.model.ValueAddedServiceType
import com.hikvision.hikconnect.sdk.app.WebActivity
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

/** The web intro pages of the services: cloud storage from the service tab, and the trust intro by its route; and the common web page. */
@RunWith(RobolectricTestRunner::class)
class CloudServiceWebActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun theIntroPagesLoadTheirH5PageInTheUsersLanguage() {
        val app = RuntimeEnvironment.getApplication()
        // The cloud storage card of the service tab's value-added services runs its action.
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        ValueAddedServiceType.CLOUD_STORAGE.onClickListener.invoke(tab)
        val web = Robolectric.buildActivity(CloudServiceWebActivity::class.java, SignedIn.nextStarted()).setup().get()
        val storage = shadowOf(web.webView).lastLoadedUrl
        assertTrue(storage, storage.startsWith(session.cloud.address.trimEnd('/')))
        // hasService tells the page whether the service tab shows devices in an installer's trust.
        assertTrue(storage, storage.endsWith("/cloud-storage?lan=en&hasService=" + CloudServiceFragment.isTrustDeviceShown))

        ARouter.getInstance().build("/trust/device/instro").navigation(app)
        val intro = Robolectric.buildActivity(TrustDeviceInstroActivity::class.java, SignedIn.nextStarted()).setup().get()
        val trust = shadowOf(intro.webView).lastLoadedUrl
        assertTrue(trust, trust.startsWith(session.cloud.address.trimEnd('/')))
        assertTrue(trust, trust.endsWith("/trust-device?lan=en"))
    }

    /** The common web page, opened with no title (as a notice's button opens it), takes the title its page reports. */
    @Test
    fun aPageOpenedWithNoTitleTakesThePagesOwn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", "https://www.example.com/trust-service")
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        shadowOf(web.webView).webChromeClient.onReceivedTitle(web.webView, "Trust service")
        assertEquals("Trust service", web.titleBar.titleText.toString())
    }
}
