/*
 * Builds a SaasMessageInfo from JSON with Gson and starts BatchShareChangedActivity with it as an
 * extra, with no session opened. The test then checks the page's shareItems: one header for the
 * devices, one for the cancelled accounts, and an item row under each header for each entry shown.
 * It also checks the adapter count, the company name and the hidden website row.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class BatchShareChangedActivityTest {

    @Test
    fun showsTheMessagesDevicesAndAccountsWithTheInstaller() {
        // The JSON holds three device entries but should yield only two device rows, A1 and B2,
        // plus one cancelled account.
        val message = Gson().fromJson(
            """{"companyName":"Acme Security","batchHcDevices":[{"batchDevices":[{"deviceSerial":""},{"deviceSerial":"A1"},{"deviceSerial":"B2"}]}],
               "batchCancelHcAccounts":[{"account":"old@example.com"}]}""",
            SaasMessageInfo::class.java
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), BatchShareChangedActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO", message)
        val activity = Robolectric.buildActivity(BatchShareChangedActivity::class.java, intent).setup().get()

        // device header, A1 (labelled, no local record so its serial), B2, cancel header, the account
        val rows = activity.shareItems
        // Filtering on itemType keeps the item rows and drops the two header rows, leaving the
        // items in display order.
        assertEquals(listOf("A1", "B2", "old@example.com"), rows.filter { it.type == activity.itemType }.map { it.content })
        // rows[1] is A1, which carries the authorize_device label, and rows[2] is B2, which
        // carries none.
        assertEquals(activity.getString(R.string.authorize_device), rows[1].secondaryLabel)
        assertEquals(null, rows[2].secondaryLabel)
        // The five items are the device header, A1, B2, the cancel header and the account.
        assertEquals(5, activity.findViewById<RecyclerView>(R.id.rl_change_batch_info_list).adapter!!.itemCount)
        assertEquals("Acme Security", activity.findViewById<TextView>(R.id.company_name).text.toString())
        // no website: its row is hidden
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.web_site_content).visibility)
    }
}
