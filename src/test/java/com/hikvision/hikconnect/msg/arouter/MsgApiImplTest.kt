/*
 * Fills the alarm cache and the notify list, enables every message tab and selects the system tab.
 * It then calls clearAllMessages on the IMsgApi found through ARouter. Finally it checks that both
 * lists are empty, that only the event tab is visible and that the event tab is current again.
 */
package com.hikvision.hikconnect.msg.arouter

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AlarmLogCache2
import unnamed.MessageTabHelper

@RunWith(RobolectricTestRunner::class)
class MsgApiImplTest {

    /** Sign-in and sign-out reach the messages module through ARouter and forget the last account's messages. */
    @Test
    fun clearAllMessagesForgetsTheAccountsMessages() {
        val cache = AlarmLogCache2.getInstance()
        cache.cacheMessages(listOf(AlarmLogInfoEx().apply { alarmLogId = "a1" }))
        cache.notifyLogList.add(AlarmLogInfoEx().apply { alarmLogId = "a2" })
        // Every tab is enabled first, so the later check shows that clearAllMessages turned the
        // others off rather than finding them already off.
        MessageTabHelper.tabs.forEach { it.enabled = true }
        MessageTabHelper.currentTab = HcMessageTabModel.TYPE_SYSTEM_MESSAGE

        // The !! fails the test if ARouter finds no IMsgApi implementation.
        ARouter.getInstance().navigation(IMsgApi::class.java)!!.clearAllMessages()

        assertTrue(cache.alarmLogList.isEmpty())
        assertTrue(cache.notifyLogList.isEmpty())
        assertEquals(listOf(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB), MessageTabHelper.getVisibleTabs())
        assertEquals(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB, MessageTabHelper.currentTab)
    }
}
