package com.hikvision.hikconnect.devicesetting.detection

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.hikvision.hikconnect.devicesetting.widget.PolygonAreaDrawView
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R
import kotlin.math.roundToInt

/** The polygon motion regions, opened as the settings service opens them, read from and saved to the camera. */
@RunWith(RobolectricTestRunner::class)
class PolygonAreaDrawActivityTest {
    private lateinit var session: SignedIn
    private lateinit var camera: DeviceServer

    @Before
    fun setUp() {
        session = SignedIn()
        camera = DeviceServer.start("C12345678", 0)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        camera.stop()
        session.signOut()
    }

    @Test
    fun aRetriedReadShowsTheCamerasRegionAndASecondAddedOneIsSavedWithTheGrid() {
        camera.regionList = JsonParser.parseString("{\"regions\":[{\"id\":1,\"regionCoordinatesList\":{\"regionCoordinates\":"
                + "[{\"positionX\":0,\"positionY\":1001},{\"positionX\":1001,\"positionY\":1001},{\"positionX\":1001,\"positionY\":0}]}}]}")
        camera.motionGrid[0] = 1
        var saved: Boolean? = null
        val settings = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceStatus(settings, "C12345678", true, true, 2) { saved = it }
        val page = Robolectric.buildActivity(PolygonAreaDrawActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val drawView = page.findViewById<PolygonAreaDrawView>(R.id.polygon_draw_area_view)
        // the camera can't be reached at first: the page offers to retry, and the retry reads the camera
        waitFor { page.findViewById<View>(R.id.get_area_fail_layout).visibility == View.VISIBLE }
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
        page.findViewById<View>(R.id.retry_motion_iv).performClick()
        waitFor { drawView.regionList.regions.isNotEmpty() }
        // the region's corners, from the device's 0..1000 (y up) to the picture's pixels inside its 6 dp padding
        val padding = (6 * page.resources.displayMetrics.density).roundToInt()
        assertEquals(listOf(padding, padding, drawView.width - padding, padding, drawView.width - padding, drawView.height - padding),
            drawView.regionList.regions[0].regionCoordinatesList.regionCoordinates.flatMap { listOf(it.x.roundToInt(), it.y.roundToInt()) })

        page.findViewById<View>(R.id.polygon_draw_area).performClick()
        page.findViewById<View>(R.id.polygon_draw_confirm).performClick()
        waitFor { saved != null }
        assertEquals(true, saved)
        assertEquals(listOf(1, 2), camera.regionList.asJsonObject["regions"].asJsonArray.map { it.asJsonObject["id"].asInt })
        assertEquals(listOf(1, 0), camera.motionGrid.take(2).map { it.toInt() })
    }

    /** A camera without ISAPI keeps its grid in the cloud and gives no regions: the page opens on an empty area. */
    @Test
    fun aCameraWithoutIsapiOpensOnAnEmptyArea() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        val settings = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceStatus(settings, "C12345678", false, true, 2) { }
        val page = Robolectric.buildActivity(PolygonAreaDrawActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // the loaded area turns delete off until a region is picked
        waitFor { !page.findViewById<View>(R.id.polygon_delete_area).isEnabled }
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(0, page.findViewById<PolygonAreaDrawView>(R.id.polygon_draw_area_view).regionList.regions.size)
    }
}
