package com.hikvision.hikconnect.convergence.page.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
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
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudServer
import unnamed.R
import unnamed.SiteTransferTipDialog
import unnamed.UserManager
import java.time.Duration

/** A trust request from the stand-in cloud's message list, opened and refused. */
@RunWith(RobolectricTestRunner::class)
class SaasMsgDetailActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun stopCloud() {
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun open(pushStatus: Int = 1): SaasMsgDetailActivity {
        val message = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .getMessageListFromSaas(pushStatus, SaaSMessageListRequest(1, 20, "", "", "")).blockingFirst().data.rows[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), SaasMsgDetailActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO", message)
        return Robolectric.buildActivity(SaasMsgDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Agreeing puts the devices asked for in the installer's site, then answers the request once the site shows
     * them (logging how long that took: that event's JSON clashed with the log's own time, and the tap stopped the app).
     */
    @Test
    fun agreeingToATrustRequestPutsItsDevicesInTheSite() {
        open().findViewById<TextView>(R.id.agreeTv).performClick()
        val account = cloud.state.findAccount("demo")
        waitFor { account.messages[0].consumed == 1 }
        assertEquals("true", account.messages[0].acceptance)
        assertEquals("site-1", account.devices.first { it.deviceSerial == "C12345678" }.hosting?.groupId)
    }

    @Test
    fun refusingATrustRequestAnswersItInTheCloud() {
        val activity = open()
        assertEquals("Example Installers", activity.findViewById<TextView>(R.id.company_name).text.toString())
        // A plain trust request names one company: the second company's block (and its contact button) stays hidden.
        assertFalse(activity.findViewById<View>(R.id.partner_open_contact_button).isShown)

        activity.findViewById<TextView>(R.id.rejectTv).performClick()
        val answered = cloud.state.findAccount("demo").messages[0]
        // The page's result prompt (an android.app.AlertDialog) is the latest dialog once the answer is back.
        val prompt = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        waitFor { answered.consumed == 1 && prompt() == activity.getString(R.string.saas_detail_trust_permission_reject_tips) }
        assertEquals("false", answered.acceptance)
        assertEquals(activity.getString(R.string.saas_detail_trust_permission_reject_tips), prompt())
    }

    /** Select all ticks every service the installer asks for; a second tap clears them. */
    @Test
    fun selectAllTicksEveryServiceAndASecondTapClearsThem() {
        val activity = open()
        val button = activity.findViewById<TextView>(R.id.all_permission_selected_button)
        val ticks = { activity.saasMessageInfo!!.devices.flatMap { it.expPolicy }.map { it.isSelected } }
        button.performClick()
        assertEquals(listOf(1, 1), ticks())
        button.performClick()
        assertEquals(listOf(0, 0), ticks())
    }

    /** The transfer tip shown when the system recreates the page (a rotation) closes with it; the page comes back. */
    @Test
    fun theTransferTipClosesWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(SaasMsgDetailActivity::class.java, open().intent).setup()
        SiteTransferTipDialog(true).show(page.get().supportFragmentManager, "dialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val recreated = page.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recreated.supportFragmentManager.fragments.none { it is SiteTransferTipDialog })
    }

    /** An owner transfer's link shows the site's devices by name (SiteOwnerTransferObserver). */
    @Test
    fun anOwnerTransfersLinkListsTheSitesDevices() {
        val activity = open(5)
        val statement = activity.findViewById<TextView>(R.id.saas_msg_header_permission_statement)
        val text = statement.text as android.text.Spanned
        text.getSpans(0, text.length, unnamed.OwnerTransferSpan::class.java).single().onClick(statement)
        val shown = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        waitFor { shown() != null }
        assertEquals("Recorder\nHome panel", shown())
    }
}
