package com.hikvision.hikconnect.msg.page.operatelog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.cloud.CloudState
import unnamed.R
import unnamed.UserManager
import java.time.Duration

/** The operation log page, signed in against the stand-in cloud that keeps the account's log. */
@RunWith(RobolectricTestRunner::class)
class OperateLogActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val account = cloud.state.findAccount("demo")
        val ids = cloud.state.openSession(account)
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun signOut() {
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    private fun operation(companyId: String, companyName: String, time: Long) = CloudState.Operation().apply {
        this.companyId = companyId
        this.companyName = companyName
        operationType = "Live View"
        deviceSerial = "D12345678"
        operationTime = time
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The page lists the account's log (the demo's installer's entry and a newer one), newest first, and offers the companies as a filter. */
    @Test
    fun thePageListsTheCloudsLogEntries() {
        cloud.state.findAccount("demo").operations.add(operation("c2", "Other Installers", System.currentTimeMillis()))
        val activity = Robolectric.buildActivity(OperateLogActivity::class.java).setup().get()
        val list = activity.findViewById<PullToRefreshRecyclerView>(R.id.pull_To_refreshRecycler_view).refreshableView
        val filter = activity.findViewById<TextView>(R.id.tv_filter_company_entrance)
        // The log and the company list come by two requests: wait for both.
        waitFor { list.adapter?.itemCount == 2 && filter.visibility == android.view.View.VISIBLE }
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Other Installers", first.findViewById<TextView>(R.id.tv_item_operate_log_company_name).text.toString())
        assertEquals(android.view.View.VISIBLE, filter.visibility)
    }

    /** A page made again (the phone turned) keeps one log list. */
    @Test
    fun aRecreatedPageKeepsOneList() {
        val activity = Robolectric.buildActivity(OperateLogActivity::class.java).setup().recreate().get()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<OperateLogFragment>().size)
    }

    /** A log of one entry (the demo's) shows it under its day's header (drawing the header asked for a row past the last). */
    @Test
    fun aLogOfOneEntryDrawsItsDay() {
        val activity = Robolectric.buildActivity(OperateLogActivity::class.java).setup().get()
        val list = activity.findViewById<PullToRefreshRecyclerView>(R.id.pull_To_refreshRecycler_view).refreshableView
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.draw(Canvas(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888)))
        assertEquals(1, list.childCount)
    }
}
