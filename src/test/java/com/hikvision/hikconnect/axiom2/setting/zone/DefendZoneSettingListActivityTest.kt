/*
 * Exercises zone 1's settings page, as a magnetic contact, against a PanelSession that reports
 * online. Each test opens the page, polls until its option rows have loaded from the panel, and
 * then acts on a row, a camera result or the Delete view. Every check reads the panel's zone model
 * through the session's server. The local waitFor runs the paused main looper between checks so
 * that posted callbacks are handled. The chime and camera tests lay out the RecyclerView by hand,
 * because view holders only exist for rows that have been laid out.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import unnamed.R

/**
 * A6: a zone's settings page shows the zone the stand-in panel keeps, and a switch turned there
 * is held by the panel; A2: its Delete, confirmed, takes the zone off the panel.
 */
@RunWith(RobolectricTestRunner::class)
class DefendZoneSettingListActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    /**
     * Polls for at most 10000 ms, idling the looper and sleeping 10 ms each round. On timeout it
     * returns silently, so the assertion that follows reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            // Runs the tasks already due on the paused main looper; without this, results posted
            // back to the main thread would never be handled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheZoneAndThePanelHoldsASwitchedChime() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DefendZoneSettingListActivity::class.java)
            .putExtra("extra_zone_id", 1)
            .putExtra("extra_detector_type", "magneticContact")
        val activity = Robolectric.buildActivity(DefendZoneSettingListActivity::class.java, intent).setup().get()
        // Waits for the row with id 66, which is used below as the chime row, as the sign that the
        // zone's options have arrived.
        waitFor { activity.getOptionList().any { it.id == 66 } }
        val rows = activity.getOptionList()
        assertEquals("Front door", activity.nameView?.text.toString())
        val chime = rows.first { it.id == 66 }
        assertEquals("off", chime.status)

        val rv = activity.findViewById<RecyclerView>(R.id.zoneOptionRv)
        // The list has no size of its own here, so it is measured and laid out at 1000x10000 to
        // create holders for every row; otherwise the lookup below returns null.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 10000)
        // Adapter positions run one ahead of getOptionList indexes. For example, a row at index 2
        // sits at adapter position 3.
        val position = rows.indexOf(chime) + 1
        val holder = rv.findViewHolderForAdapterPosition(position) as BaseViewHolder
        holder.getView<android.view.View>(R.id.valueIv).performClick()
        // The status polled is the same row object taken above, so the page must update it in
        // place.
        waitFor { chime.status == "on" }

        assertEquals("on", chime.status)
        // The switch must be kept by the panel's zone 1, not only by the page's row.
        assertTrue(server.panel(SERIAL).zone(1).chimeEnabled)
    }

    @Test
    fun theCameraRowOpensThePickAndThePanelHoldsThePickedCamera() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DefendZoneSettingListActivity::class.java)
            .putExtra("extra_zone_id", 1)
            .putExtra("extra_detector_type", "magneticContact")
        val activity = Robolectric.buildActivity(DefendZoneSettingListActivity::class.java, intent).setup().get()
        waitFor { activity.getOptionList().any { it.id == 23 } }
        val rows = activity.getOptionList()
        val rv = activity.findViewById<RecyclerView>(R.id.zoneOptionRv)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 10000)
        val holder = rv.findViewHolderForAdapterPosition(rows.indexOfFirst { it.id == 23 } + 1) as BaseViewHolder
        holder.getView<android.view.View>(R.id.ll_defend_option_layout).performClick()
        // This is the intent started for a result by the camera row. The same intent is passed to
        // receiveResult below so the page can match the result to its request.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DetectorBindCameraActivity::class.java.name, opened.intent.component?.className)

        // The extras carry what the camera pick returns: the device serial, channel 1 and a name.
        val pick = Intent().putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", "D11223344")
            .putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1).putExtra("com.hikvision.hikconnect.EXTRA_NAME", "Doorbell")
        shadowOf(activity).receiveResult(opened.intent, android.app.Activity.RESULT_OK, pick)
        // relatedChanList stays null until the page sends the pick to the panel.
        waitFor { server.panel(SERIAL).zone(1).relatedChanList != null }
        // The panel keeps each link as an object wrapping "RelatedChan", which holds cameraSeq and
        // relatedChan.
        val linked = server.panel(SERIAL).zone(1).relatedChanList[0].asJsonObject.getAsJsonObject("RelatedChan")
        assertEquals("D11223344", linked.get("cameraSeq").asString)
        assertEquals(1, linked.get("relatedChan").asInt)
    }

    @Test
    fun aLinkedCameraWithoutItsChannelShowsTheCameraRow() {
        // Zone 1 is seeded before the page opens with a link that has a cameraSeq but no
        // relatedChan, so the first load sees it.
        server.panel(SERIAL).zone(1).relatedChanList = JsonArray().apply {
            add(JsonObject().apply { add("RelatedChan", JsonObject().apply { addProperty("cameraSeq", "D11223344") }) })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), DefendZoneSettingListActivity::class.java)
            .putExtra("extra_zone_id", 1)
            .putExtra("extra_detector_type", "magneticContact")
        val activity = Robolectric.buildActivity(DefendZoneSettingListActivity::class.java, intent).setup().get()
        waitFor { activity.getOptionList().any { it.id == 23 } }
        // Such a link still yields row 23, and its status shows the not_link string.
        assertEquals(activity.getString(R.string.not_link), activity.getOptionList().first { it.id == 23 }.status)
    }

    @Test
    fun deleteConfirmedTakesTheZoneOffThePanel() {
        // As the zone's status page opens it.
        val status = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // start() is called from a plain activity, and the intent it launches is reused to build
        // the page, so the extras start() writes are covered.
        DefendZoneSettingListActivity.start(status, 1, "magneticContact", model = "", signalStrength = null)
        val intent = shadowOf(status).nextStartedActivity
        val activity = Robolectric.buildActivity(DefendZoneSettingListActivity::class.java, intent).setup().get()
        waitFor { activity.getOptionList().isNotEmpty() }
        activity.deleteView!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits both for the panel to drop zone 1 and for the page to start its next activity;
        // peek leaves that intent in place for the assertion below.
        waitFor { server.panel(SERIAL).zone(1) == null && shadowOf(activity).peekNextStartedActivity() != null }

        assertNull(server.panel(SERIAL).zone(1))
        assertEquals(Axiom2MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
