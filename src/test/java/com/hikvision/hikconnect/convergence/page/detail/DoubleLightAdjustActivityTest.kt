/*
 * Starts a device server for C12345678 and registers its address with the signed-in cloud, so
 * requests for that serial reach it. The test puts the camera in infrared mode and opens the page
 * through queryBindInstaller. It waits for the red colour checkbox to show that mode, then picks
 * white light and confirms. It passes once the camera's own record reads colorVuWhiteLight.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer

/** The supplement light page of a camera, as the device settings open it, reached through the cloud. */
@RunWith(RobolectricTestRunner::class)
class DoubleLightAdjustActivityTest {
    private lateinit var session: SignedIn
    private lateinit var camera: DeviceServer

    @Before
    fun start() {
        session = SignedIn()
        // Port 0 is passed in, and the address handed to the cloud is built from the host and port
        // read back from the server.
        camera = DeviceServer.start("C12345678", 0)
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
    }

    @After
    fun stop() {
        camera.stop()
        session.signOut()
    }

    /** The page shows the camera's infrared mode; choosing colour light and confirming sets it on the camera. */
    @Test
    fun choosingColourLightSetsItOnTheCamera() {
        // Entry 1 of supplementLights is set before the page opens, so the page's first read finds
        // irLight at brightness 40.
        camera.supplementLights[1] = JsonParser.parseString("""{"supplementLightMode":"irLight","irLightBrightness":40}""").asJsonObject
        val states = mutableListOf<String>()
        // The device settings page opens it.
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Strings passed back through the callback are collected in states, but no assertion reads
        // them.
        ARouter.getInstance().navigation(OldConvergencePageService::class.java)!!.queryBindInstaller(settings, "C12345678") { states.add(it) }
        val page = Robolectric.buildActivity(DoubleLightAdjustActivity::class.java, SignedIn.nextStarted()).setup().get()
        // The checked red colour box is the page's display of the seeded irLight mode.
        waitFor { page.redColorCheckBox.isChecked }
        assertTrue(page.redColorCheckBox.isChecked)

        page.whiteLightTitleLayout.performClick()
        page.confirmButton.performClick()
        // The wait reads the server's stored entry, so it passes only after the page's set request
        // has reached the camera.
        waitFor { camera.supplementLights[1]?.get("supplementLightMode")?.asString == "colorVuWhiteLight" }
        assertEquals("colorVuWhiteLight", camera.supplementLights[1]!!.get("supplementLightMode").asString)
    }
}
