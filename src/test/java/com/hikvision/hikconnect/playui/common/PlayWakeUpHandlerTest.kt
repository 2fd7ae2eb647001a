package com.hikvision.hikconnect.playui.common

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import hik.common.os.solarcamerawakeup.view.WakeUpDialog
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.CloudServiceHelper
import unnamed.R
import java.time.Duration

/**
 * X7: a sleeping camera's live view or playback in one window first asks it to wake, in the wake-up dialog: the camera is asked
 * through the cloud until it answers (the dialog closes and the play goes on) or the countdown ends (the dialog says
 * so, and its close ends the play).
 */
@RunWith(RobolectricTestRunner::class)
class PlayWakeUpHandlerTest {
    private lateinit var session: SignedIn
    private lateinit var activity: FragmentActivity
    private var result: Boolean? = null

    @Before
    fun setUp() {
        session = SignedIn()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = session.signOut()

    private fun wakeUp(): () -> WakeUpDialog? {
        PlayWakeUpHandler().wakeUp(true, "C12345678", activity.supportFragmentManager, { result = true }, { result = false })
        val dialog = { activity.supportFragmentManager.findFragmentByTag("WakeUpDialog") as WakeUpDialog? }
        waitFor { dialog()?.view != null }
        return dialog
    }

    /** The garage camera set to sleep (58), the account's cloud service off, as the device list loads it. */
    private fun sleepingGarage(): CameraInfoExt {
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "G87654321" }.supportExt = "{\"58\":1}"
        CloudServiceHelper.onCloudSwitchResult(null)
        DeviceManager.getListLoader().restart()
        waitFor { (DeviceManager.getDevice("G87654321").local() as DeviceInfoExt?)?.isNeedCheckWakeUp == true }
        return (DeviceManager.getDevice("G87654321").local() as DeviceInfoExt).getCameraInfoExt(1) as CameraInfoExt
    }

    /** The page the camera list opened shows the wake-up dialog, in the fragment of one of its windows. */
    private fun assertTheNextPageShowsTheWakeUpDialog() {
        val page = Robolectric.buildActivity(MainPlayActivity::class.java, SignedIn.nextStarted()).setup().get()
        fun dialog(manager: FragmentManager): Fragment? =
            manager.findFragmentByTag("WakeUpDialog") ?: manager.fragments.firstNotNullOfOrNull { dialog(it.childFragmentManager) }
        waitFor { dialog(page.supportFragmentManager) != null }
        assertTrue(dialog(page.supportFragmentManager) is WakeUpDialog)
    }

    /** A sleeping camera's playback in one window, opened as the camera list opens it (its playback is the card's). */
    @Test
    fun aSleepingCamerasPlaybackShowsTheWakeUpDialog() {
        val camera = sleepingGarage()
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackList(activity,
            System.currentTimeMillis() - 300_000L, listOf(camera.cameraInfoEx), 1)
        assertTheNextPageShowsTheWakeUpDialog()
    }

    /** Its live view too, opened as the home card opens it. */
    @Test
    fun aSleepingCamerasLiveViewShowsTheWakeUpDialog() {
        sleepingGarage()
        ARouter.getInstance().navigation(LivePlayService::class.java).gotoDevicePreview(activity, "G87654321", 1)
        assertTheNextPageShowsTheWakeUpDialog()
    }

    @Test
    fun aCameraThatAnswersWakesAndTheDialogCloses() {
        val camera = DeviceServer.start("C12345678", 0)
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
        try {
            val dialog = wakeUp()
            waitFor { result != null }

            assertEquals(true, result)
            assertNull(dialog())
        } finally {
            camera.stop()
        }
    }

    /** A dialog that asks the camera by its own wake-up request wakes once the camera answers it. */
    @Test
    fun aCameraThatAnswersTheWakeUpRequestWakes() {
        val dialog = WakeUpDialog()
        dialog.controller.retrofit = Retrofit.Builder().baseUrl("http://camera.test/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        dialog.resultCallback = { result = it }
        dialog.show(activity.supportFragmentManager, "WakeUpDialog")
        waitFor { result != null }

        assertEquals(true, result)
    }

    @Test
    fun aCameraThatStaysAsleepFailsWhenTheCountdownEnds() {
        val dialog = wakeUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        val view = dialog()!!.requireView()

        assertEquals(activity.getString(R.string.kOSCVGWakeupFailed), view.findViewById<TextView>(R.id.tv_failed_top_tip).text.toString())
        assertNull(result)
        view.findViewById<View>(R.id.btn_close).performClick()
        assertEquals(false, result)
    }
}
