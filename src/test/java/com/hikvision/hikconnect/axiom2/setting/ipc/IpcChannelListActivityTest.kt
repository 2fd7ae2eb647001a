package com.hikvision.hikconnect.axiom2.setting.ipc

import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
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
}
