/*
 * Exercises the AcuSense page and its camera-setting presenter for the fleet account on a local
 * cloud server. Setup opens a session directly in the cloud state, hands its two ids to
 * UserManager and restarts the device loader until devices arrive. Teardown stops the loader,
 * clears devices and session, then stops the server. The tests add recorder A24681357 to the
 * service, make a pull-to-refresh fail by dropping the session, and rename its channel 2 in both
 * the cloud and the local camera store.
 */
package com.hikvision.hikconnect.acusence

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.acusence.main.AcuSenceMainActivity
import com.hikvision.hikconnect.acusence.setting.CameraSettingPresenter
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.CameraRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R
import unnamed.UserManager

/** The fleet account's AcuSense recorder: added to the service from its page, and a channel renamed in the cloud and the app. */
@RunWith(RobolectricTestRunner::class)
class AcuSenceMainActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        // Skips the sign-in pages: the session is created in the cloud state, and the app receives
        // its ids directly.
        val ids = cloud.state.openSession(cloud.state.findAccount("fleet"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        // Waits for the restarted loader's first devices before any test runs.
        waitFor { DeviceManager.getDevice().isNotEmpty() }
    }

    @After
    fun signOut() {
        DeviceManager.getListLoader().stop()
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    @Test
    fun aRecorderIsAddedToTheService() {
        val page = Robolectric.buildActivity(AcuSenceMainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AcuSenceMainActivity::class.java)
            .putExtra(AcuSenceMainActivity.EXTRA_DEVICE_ID, "A24681357")).setup().get()
        val status = page.findViewById<TextView>(R.id.acusence_status_tv)
        // Both texts fill in asynchronously, and waiting on both keeps the first assertion from
        // reading an empty status.
        waitFor { status.text.isNotEmpty() && page.findViewById<TextView>(R.id.acusence_scenes_tv).text.isNotEmpty() }
        assertEquals(page.getString(R.string.acusence_status_not_added), status.text.toString())
        // Only the first line of the scene text is checked.
        assertEquals("Human and vehicle (active)", page.findViewById<TextView>(R.id.acusence_scenes_tv).text.lines().first())

        page.findViewById<View>(R.id.acusence_add_btn).performClick()
        // After the add request the status turns to added, and the add button hides.
        waitFor { status.text.toString() == page.getString(R.string.acusence_status_added) }
        assertEquals(View.GONE, page.findViewById<View>(R.id.acusence_add_btn).visibility)
    }

    @Test
    fun aFailedPullStopsRefreshing() {
        val page = Robolectric.buildActivity(AcuSenceMainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AcuSenceMainActivity::class.java)
            .putExtra(AcuSenceMainActivity.EXTRA_DEVICE_ID, "A24681357")).setup().get()
        val status = page.findViewById<TextView>(R.id.acusence_status_tv)
        waitFor { status.text.isNotEmpty() && page.findViewById<TextView>(R.id.acusence_scenes_tv).text.isNotEmpty() }
        // The pull-to-refresh view sits three parents above the status text.
        val pull = status.parent.parent.parent as PullToRefreshScrollView
        // With the session dropped, the refresh request has none to send, and the test expects the
        // failure toast and an ended refresh.
        UserManager.updateSession(null, null)
        pull.setRefreshing(false)
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.acusence_request_failed) }
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun aChannelRenamedInTheCloudIsRenamedInTheApp() {
        val renamed = ArrayList<Boolean>()
        // This view ignores dialogs and toasts, so the outcome arrives only through the callback.
        val view = object : com.hikvision.hikconnect.acusence.setting.CameraSettingContract.View {
            override fun showWaitingDialog() {}
            override fun dismissWaitingDialog() {}
            override fun showToast(resId: Int) {}
        }
        // Renames channel 2; the callback receives a Boolean that the test collects.
        CameraSettingPresenter(view, "A24681357").renameCamera(2, "Gate") { renamed.add(it) }
        waitFor { renamed.isNotEmpty() }
        assertEquals(listOf(true), renamed)
        // Channel number 2 is checked at index 1 of the cloud device's camera list.
        assertEquals("Gate", cloud.state.findAccount("fleet").devices.first { it.deviceSerial == "A24681357" }.cameras[1].cameraName)
        // local() reads the app's stored copy, which must carry the new name as well.
        assertEquals("Gate", CameraRepository.getCameraInfo("A24681357", 2).local()?.cameraName)
    }
}
