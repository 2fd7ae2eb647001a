package com.hikvision.hikconnect.axiom2.main

import android.os.Looper
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelServer
import unnamed.DeviceManager2
import unnamed.RetrofitProvider

/**
 * A1: the panel's main page opens and shows the areas of a panel of the stand-in (its enabled
 * ones: the stand-in's Area 2 is disabled).
 */
@RunWith(RobolectricTestRunner::class)
class Axiom2MainActivityTest {
    private lateinit var server: PanelServer

    @Before
    fun setUp() {
        server = PanelServer.start(0)
        RuntimeEnvironment.getApplication().getSharedPreferences(RetrofitProvider.PREFS, 0).edit()
            .putString(RetrofitProvider.KEY_ADDRESS, server.address).commit()
        DeviceManager2.getInstance().deviceId = SERIAL
        DeviceInfoExt.deviceInfoExMap[SERIAL] = DeviceInfoEx().apply {
            setDeviceSerial(SERIAL)
            setDeviceStatus(1)
        }
    }

    @After
    fun tearDown() {
        DeviceInfoExt.deviceInfoExMap.remove(SERIAL)
        server.stop()
    }

    @Test
    fun opensWithThePanelsAreas() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        val page = activity.homeAdapter!!.fragments[0] as SubsysFragment
        val end = System.currentTimeMillis() + 10000
        while (page.subsysAdapter?.data.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Area 1"), page.subsysAdapter?.data?.map { it.name })
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
