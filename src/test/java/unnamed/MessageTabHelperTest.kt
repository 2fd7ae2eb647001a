/*
 * Drives MessageTabHelper from the local store of panel messages. After each change to the store
 * the test calls the helper's tab update and then reads getVisibleTabs, so the visible tabs
 * reflect the store as of the last update.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M1/M3: the messages tab shows the panel-message tab only while the phone holds panel messages. */
@RunWith(RobolectricTestRunner::class)
class MessageTabHelperTest {

    @Test
    fun panelTabFollowsTheLocalStore() {
        val context = RuntimeEnvironment.getApplication()
        val db = PyroMessageDb.getInstance(context)
        // Empties the store first, since it lives in the app's storage and could hold rows left by
        // another test.
        db.delete()
        MessageTabHelper.updatePyronixTab(context)
        // With no panel messages, only the event message tab is visible.
        assertEquals(listOf(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB), MessageTabHelper.getVisibleTabs())

        // msgId is the id that the delete below removes.
        db.save(PyroMsgInfo().apply { msgId = "p1"; deviceId = "Q1"; time = "2026-01-02 03:04:05" })
        MessageTabHelper.updatePyronixTab(context)
        assertTrue(MessageTabHelper.getVisibleTabs().contains(HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB))
        // The count helper reads the same store and finds the one saved message.
        assertEquals(1, MessageCountHelper.refreshPyronixCount(context))

        // Deleting the only message makes the next update hide the tab again.
        db.delete("p1")
        MessageTabHelper.updatePyronixTab(context)
        assertFalse(MessageTabHelper.getVisibleTabs().contains(HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB))
    }
}
