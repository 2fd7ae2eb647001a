/*
 * Turns share messages built from JSON with Gson into queued tasks through
 * BatchShareDeviceManager.processPendingMessages. A listener added to ConvergenceQueue's shared
 * listener list records the key of each task as it is enqueued, so the test can check both which
 * tasks were made and their order.
 */
package unnamed

import com.google.gson.Gson
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatchShareDeviceManagerTest {

    private fun message(json: String) = Gson().fromJson(json, SaasMessageInfo::class.java)

    @Test
    fun onlyUnconsumedMessagesWithAccountsAndDevicesBecomeShareAndCancelTasks() {
        val devices = """"batchHcDevices":[{"batchDevices":[{"deviceSerial":"A1"}]}]"""
        // m1 is already consumed and m3 has accounts but no devices, so neither yields a task. m2
        // carries both share and cancel accounts and yields two tasks; m4 has only a cancel.
        val messages = listOf(
            message("""{"id":"m1","consumed":1,"batchHcAccounts":[{"account":"a@example.com"}],$devices}"""),
            message("""{"id":"m2","consumed":0,"batchHcAccounts":[{"account":"a@example.com"}],
                "batchCancelHcAccounts":[{"account":"b@example.com"}],$devices}"""),
            message("""{"id":"m3","consumed":0,"batchHcAccounts":[{"account":"a@example.com"}]}"""),
            message("""{"id":"m4","consumed":0,"batchCancelHcAccounts":[{"account":"b@example.com"}],$devices}""")
        )
        val queued = ArrayList<String>()
        val listener = object : ConvergenceQueue.ConvergenceListener {
            override fun onEnqueued(task: ConvergenceTask<*>) {
                queued.add(task.key)
            }
        }
        // The listener list belongs to the queue and outlives this test, so the finally block
        // removes the listener even when processing throws.
        ConvergenceQueue.listeners.add(listener)
        try {
            BatchShareDeviceManager.processPendingMessages(messages)
        } finally {
            ConvergenceQueue.listeners.remove(listener)
        }
        // Each key is the message id plus a suffix, listed in the order the tasks were enqueued.
        assertEquals(listOf("m2_share", "m2_cancel_share", "m4_cancel_share"), queued)
    }
}
