package com.hikvision.hikconnect.convergence.page.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.convergence.page.service.detail.ServiceDetailTabActivity
import com.hikvision.hikconnect.convergence.page.service.detail.TrustDeviceListFragment
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationNoPictureDialog
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.AppPreferences
import unnamed.CloudStorageDeviceListFragment
import unnamed.EntranceGuardDialog
import unnamed.R
import unnamed.SaasOperationManager
import unnamed.UserManager

/** The service tab of the main screen, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class ServiceTabTest {
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        AppPreferences.loginMode.set(1)
        // The device list as the sign-in loads it: the sites are looked up for its devices.
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice("N87654321").local() != null }
    }

    @After
    fun signOut() {
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /**
     * Tab 1 counts the account's devices in an installer's trust and names the installer that
     * hosts them (the demo account has one hosted recorder); its card opens the trust list, which names the
     * device the sites looked up at the device list's load host.
     */
    @Test
    fun theServiceTabShowsTheAccountsHostedDevicesAndInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 1)
        val root = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get().window.decorView
        // The page's first load may answer before its window is up (setup() runs the looper between
        // the steps of the start, and the loopback cloud answers at once), and the page drops what
        // comes then; a pull while that load runs starts nothing. So once the first load has ended,
        // the user pulls the page down as on a phone.
        val pull = root.findViewById<PullToRefreshScrollView>(R.id.pull_sv_convergence)
        waitFor { !pull.isRefreshing }
        pull.setRefreshing(true)
        val provider = { root.findViewById<TextView>(R.id.item_provider_name_textview) }
        waitFor {
            provider()?.text?.isNotEmpty() == true &&
                root.findViewById<TextView>(R.id.tv_trust_service_function_devices_num)?.text?.isNotEmpty() == true
        }
        assertEquals("Example Installers", provider()?.text.toString())
        // The page's content scrolls and is pulled in the pull view, with no empty strip above it.
        assertTrue(pull.refreshableView.findViewById<View>(R.id.saas_service_overview_title) != null)
        val trustCard = root.findViewById<View>(R.id.card_trust_service_function)
        assertEquals(View.VISIBLE, trustCard.visibility)
        assertEquals("2" + app.getString(R.string.authorize_device),
            root.findViewById<TextView>(R.id.tv_trust_service_function_devices_num).text.toString())
        assertTrue(root.findViewById<View>(R.id.card_health_monitoring_service_function).visibility == View.GONE)

        trustCard.performClick()
        val detail = Robolectric.buildActivity(ServiceDetailTabActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.saas_service_detail),
            (detail.findViewById<android.view.ViewGroup>(R.id.title_bar).getChildAt(2) as TextView).text.toString())
        val trusted = detail.findViewById<RecyclerView>(R.id.service_device_list).adapter!!
        // The pull's site load may still run: it clears the list before it fills it again; the page reads
        // it anew at each list load's end, as here.
        val page = detail.supportFragmentManager.fragments.filterIsInstance<TrustDeviceListFragment>().first()
        waitFor { page.refreshDeviceList(); trusted.itemCount == 2 }
        assertEquals(2, trusted.itemCount)
    }

    /** The cloud storage tab comes back with its channels when the system recreates the detail page. */
    @Test
    fun theCloudStorageTabKeepsItsChannelsWhenThePageIsRecreated() {
        val channel = CloudDeviceChannelItem().apply { channelName = "C12345678"; channelIndex = 1 }
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceDetailTabActivity::class.java)
            .putParcelableArrayListExtra("CLOUD_STORAGE_DEVICE_LIST", arrayListOf(channel))
        val detail = Robolectric.buildActivity(ServiceDetailTabActivity::class.java, intent).setup().recreate().get()
        val page = detail.supportFragmentManager.fragments.filterIsInstance<CloudStorageDeviceListFragment>().single()
        assertEquals("C12345678", page.cloudStorageDeviceList.single().channelName)
    }

    /** The attendance privacy question, open when the system recreates its page (a rotation), closes with it. */
    @Test
    fun theAttendancePrivacyQuestionClosesWhenItsPageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val callback = object : EntranceGuardDialog.Callback {
            override fun onConfirm() {}
            override fun onCancel() {}
        }
        EntranceGuardDialog(callback).show(page.get().supportFragmentManager, "dialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val recreated = page.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recreated.supportFragmentManager.fragments.none { it is EntranceGuardDialog })
    }

    /** A promotion the service holds for the account shows as its dialog over the main screen, and once only (M13). */
    @Test
    fun theAccountsPromotionShowsOnceOverTheMainScreen() {
        cloud.state.findAccount("demo").notices.addAll(cloud.state.findAccount("promo").notices)
        val open = { Robolectric.buildActivity(MainTabActivity::class.java).setup().get().also {
            waitFor { SaasOperationManager.operationRequest?.isDisposed == true }
            shadowOf(Looper.getMainLooper()).idle() } }
        val dialog = open().supportFragmentManager.findFragmentByTag("SaasOperationNoPictureDialog") as SaasOperationNoPictureDialog
        assertEquals("Trust service", dialog.requireView().findViewById<TextView>(R.id.tv_saas_operation_title).text.toString())
        assertEquals("Not now", dialog.requireView().findViewById<TextView>(R.id.btn_cancel).text.toString())
        assertNull(open().supportFragmentManager.findFragmentByTag("SaasOperationNoPictureDialog"))
    }
}
