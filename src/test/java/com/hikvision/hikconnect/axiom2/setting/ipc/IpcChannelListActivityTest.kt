package com.hikvision.hikconnect.axiom2.setting.ipc

import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.waitFor

/** The event video channels: a camera with a thermal channel has its first two channels picked, main and sub stream. */
@RunWith(RobolectricTestRunner::class)
class IpcChannelListActivityTest {
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun aThermalCameraPicksItsFirstTwoChannels() {
        session.server.panel("Q12345678").documents["/ISAPI/SecurityCP/Configuration/eventRecord/channels"] = JsonParser.parseString(
            "{\"channelList\":[{\"id\":1,\"name\":\"Visible\"},{\"id\":2,\"name\":\"Thermal\",\"thermal\":{}},{\"id\":3,\"name\":\"Yard\"}]}")
        val page = Robolectric.buildActivity(IpcChannelListActivity::class.java).setup().get()
        waitFor("the channels") { page.channelInfos.size == 3 && page.channelInfos[1].isSelected }
        assertEquals(listOf(true, true, false), page.channelInfos.map { it.isSelected })
        assertEquals(listOf(1, 2, null), page.channelInfos.map { it.streamType })
    }

    @Test
    fun theChannelsReachTheListOnlyOnTheMainThread() {
        val panel = session.server.panel("Q12345678")
        panel.documents["/ISAPI/SecurityCP/Configuration/eventRecord/channels"] = JsonParser.parseString(
            "{\"channelList\":[{\"id\":1,\"name\":\"Yard\"},{\"id\":2,\"name\":\"Gate\"}]}")
        // The panel answers once the page is up; from then on the main looper is not run, so the answer waits for it.
        val page = synchronized(panel) { Robolectric.buildActivity(IpcChannelListActivity::class.java).setup().get() }
        val asked = { synchronized(panel) { panel.commands.any { it.endsWith("/eventRecord/channels") } } }
        val end = System.currentTimeMillis() + 10000
        while (!asked() && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(1000)
        assertTrue(asked() && page.channelInfos.isEmpty())
        waitFor("the channels") { page.channelInfos.isNotEmpty() }
    }
}
