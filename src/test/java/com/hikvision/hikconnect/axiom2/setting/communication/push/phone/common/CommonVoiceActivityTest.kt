package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.app.Activity
import android.content.Intent
import android.widget.TextView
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
import unnamed.CustomAudioLoader
import unnamed.R
import java.io.File

/** The phones' custom voice: a voice recorded in the app is uploaded, fetched by the panel and shown as its voice. */
@RunWith(RobolectricTestRunner::class)
class CommonVoiceActivityTest {
    private val session = PanelSession("Q12345678")
    private val signedIn = SignedIn()

    @After
    fun tearDown() {
        signedIn.signOut()
        session.stop()
    }

    @Test
    fun aRecordedVoiceIsImported() {
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "customAudio").apply { mkdirs() }
        File(folder, "Doorbell.pcm").writeBytes(ByteArray(32000) { (it % 7).toByte() })
        val voice = CustomAudioLoader.getCustomAudioList()!!.first { it.name == "Doorbell" }
        val page = Robolectric.buildActivity(CommonVoiceActivity::class.java).setup().get()
        val name = page.findViewById<TextView>(R.id.custom_voice_name_tv)
        waitFor("the panel's voice read") { name.text == page.getString(R.string.ax2_custom_voice_none) }
        page.findViewById<TextView>(R.id.custom_voice_import_btn).performClick()
        val picker = shadowOf(page).peekNextStartedActivityForResult()
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selectedId", voice.id))
        waitFor("the voice imported") { name.text == page.getString(R.string.ax2_custom_voice_current, "Doorbell.wav") }
        val audio = session.server.panel("Q12345678").documents["/ISAPI/SecurityCP/Configuration/customAudio"]!!.asJsonObject
        assertEquals(1, audio.get("customAudioID").asInt)
        assertEquals("URL", audio.get("filePathType").asString)
    }
}
