/*
 * Writes a 3200-byte bell.pcm into the app's customAudio folder and opens CommonVoiceActivity with
 * a signed-in cloud session and a panel session. It waits for the current voice to show, then
 * imports the file through CommonVoiceSelectActivity. The picker's result is handed back by hand.
 * After that, the page is expected to show bell.wav and the panel's customAudio document to name
 * it. tearDown stops the panel session before signing out.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.R
import java.io.File

/** The phone tab's custom voice: a recording picked on the voice picker is uploaded and becomes the panel's voice. */
@RunWith(RobolectricTestRunner::class)
class CommonVoiceActivityTest {
    /**
     * Fields start in declaration order, so the sign-in exists before the panel session is
     * created.
     */
    private val signedIn = SignedIn()
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() {
        session.stop()
        signedIn.signOut()
    }

    @Test
    fun aPickedRecordingBecomesThePanelsVoice() {
        // mkdirs leaves an existing folder as it is; the file is written before the page opens, so
        // the picker's list has a first entry to click.
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "customAudio").apply { mkdirs() }
        File(folder, "bell.pcm").writeBytes(ByteArray(3200) { 1 })
        val page = Robolectric.buildActivity(CommonVoiceActivity::class.java).setup().get()
        val voice = page.findViewById<TextView>(R.id.custom_voice_name_tv)
        waitFor("the panel's voice read") { voice.text.isNotEmpty() }
        page.findViewById<Button>(R.id.custom_voice_import_btn).performClick()
        // The import button starts the picker for a result; its intent and request code are kept
        // to build the picker and return its answer below.
        val asked = shadowOf(page).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CommonVoiceSelectActivity::class.java, asked.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.custom_audio_rv)
        // Exact 1080 by 1920 specs make the list lay out its first holder; without layout,
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Back finishes the picker, and the result code and intent recorded by its shadow are read
        // on the next line.
        picker.onBackPressed()
        // The picker's result handed to the page (Robolectric's receiveResult didn't reach it here).
        shadowOf(page).callOnActivityResult(asked.requestCode, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The picked .pcm file is expected to show by the name bell.wav, which is also what the
        // panel stores.
        waitFor("the voice imported") { voice.text == page.getString(R.string.ax2_custom_voice_current, "bell.wav") }
        assertEquals("bell.wav", session.server.panel("Q12345678").documents["/ISAPI/SecurityCP/Configuration/customAudio"]!!
            .asJsonObject.get("customAudioName").asString)
    }
}
