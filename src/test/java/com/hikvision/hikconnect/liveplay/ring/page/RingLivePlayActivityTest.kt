package com.hikvision.hikconnect.liveplay.ring.page

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.player.EZMediaPlayer
import com.google.gson.JsonParser
import com.hikvision.hikconnect.liveplay.ring.component.speakerswitch.model.SpeakerModeEnum
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.cloud.CloudServer
import unnamed.AppPreferences
import unnamed.DeviceEvent
import unnamed.LivePlayPresenter
import unnamed.R
import unnamed.UserManager

/** A door station's call, opened the way the push handler opens it (/liveplay/ring): it rings, is answered with talk, hung up or refused. */
@RunWith(RobolectricTestRunner::class)
class RingLivePlayActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var cloud: CloudServer
    private var page: ActivityController<RingLivePlayActivity>? = null

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice("C12345678").local() != null }
        // The ringtone is the app's own sound file; Robolectric's media player is told how long it plays.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun signOut() {
        // The page goes as the system ends it; a talk it started ends with it, so the next call may talk.
        page?.pause()?.stop()?.destroy()
        waitFor { GlobalHolder.talkStates.isEmpty() }
        assertTrue(GlobalHolder.talkStates.isEmpty())
        EZMediaPlayer.setPictureSize("C12345678", 0, 0)
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun openCall(devType: Int = 10, micGranted: Boolean = true): RingLivePlayActivity {
        if (micGranted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ARouter.getInstance().build("/liveplay/ring")
            .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", "C12345678")
            .withInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
            .withSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO", CallerInfo().apply { this.devType = devType; callId = "K1" })
            .navigation(app) // ARouter keeps the context of its first start; this test's application is another
        var intent: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(RingLivePlayActivity::class.java.name, intent?.component?.className)
        page = Robolectric.buildActivity(RingLivePlayActivity::class.java, intent).setup()
        return page!!.get()
    }

    /** The types of this call's events in the app's data log, in order. */
    private fun callEvents(): List<Int> = File(app.filesDir, "yslog/events.log").takeIf { it.exists() }?.readLines().orEmpty()
        .map { JsonParser.parseString(it).asJsonObject }
        .filter { it["action"].asString == "app_push_call_receive" && it["mid"].asString == "K1" }.map { it["type"].asInt }

    private val vibrator get() = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

    @Test
    fun aCallRingsIsAnsweredWithTalkAndHungUp() {
        val activity = openCall()
        val window = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.play_layout).getChildAt(0) as PlayView
        assertEquals("C12345678", window.playSource?.deviceSerial)
        assertTrue(vibrator.isVibrating)
        waitFor { window.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(PlayStatus.PLAYING, window.playController?.playStatus)
        // The window's list has the picture's room above the buttons (it had no height).
        assertTrue(window.height > 0 && activity.findViewById<View>(R.id.play_layout).height >= window.height)
        // The stand-in's picture is 16:9, not the standard ratio: the picture has the title's room.
        assertNull(activity.findViewById<TextView>(R.id.title_tv))

        activity.findViewById<View>(R.id.answer_btn).performClick()
        val talk = { (window.playController as LivePlayPresenter).livePlayProcessor?.intercomHandle as VoiceTalkManager? }
        waitFor { talk()?.voiceTalkStage == RealPlayerHelper.PlayStage.PLAYING_STAGE }
        assertEquals(RealPlayerHelper.PlayStage.PLAYING_STAGE, talk()?.voiceTalkStage)
        assertFalse(vibrator.isVibrating)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.answer_btn).visibility)

        activity.findViewById<View>(R.id.hangup_btn).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(PlayStatus.STOP, window.playController?.playStatus)
        // Answered (5), then hung up (7), are reported to the data log.
        waitFor { callEvents().size == 2 }
        assertEquals(listOf(5, 7), callEvents())
    }

    @Test
    fun thePlayButtonStopsAndPlaysTheCallersLiveViewWhileItRings() {
        val activity = openCall()
        val window = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.play_layout).getChildAt(0) as PlayView
        waitFor { window.playController?.playStatus == PlayStatus.PLAYING }
        val play = activity.findViewById<View>(R.id.play_btn)
        assertEquals(View.VISIBLE, play.visibility)

        play.performClick()
        waitFor { window.playController?.playStatus == PlayStatus.STOP }
        assertEquals(PlayStatus.STOP, window.playController?.playStatus)
        play.performClick()
        waitFor { window.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(PlayStatus.PLAYING, window.playController?.playStatus)
        // The call still rings.
        assertTrue(vibrator.isVibrating)
    }

    /** The station's alarm light (capability 20) has its button in landscape only: the ringing page, held in portrait, hides it. */
    @Test
    fun theAlarmLightsButtonIsHiddenInPortrait() {
        val map = "{\"20\":1}"
        cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = map
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == map } }
        val activity = openCall()
        val light = activity.findViewById<View>(R.id.land_alarm_light_btn)
        waitFor { light.visibility == View.GONE }
        assertEquals(View.GONE, light.visibility)
    }

    @Test
    fun aRefusedCallStopsRingingAndCloses() {
        val activity = openCall()
        activity.findViewById<View>(R.id.refuse_btn).performClick()
        assertFalse(vibrator.isVibrating)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        waitFor { callEvents().isNotEmpty() }
        assertEquals(listOf(10), callEvents())
    }

    /** The push handler's word that another phone took the call closes the ringing page; one for another device doesn't. */
    @Test
    fun aCallTakenElsewhereCloses() {
        val activity = openCall()
        EventBus.getDefault().post(DeviceEvent(3, "C99999999"))
        assertFalse(activity.isFinishing)
        EventBus.getDefault().post(DeviceEvent(3, "C12345678"))
        assertTrue(activity.isFinishing)
    }

    private fun talkStage(activity: RingLivePlayActivity): RealPlayerHelper.PlayStage? {
        val window = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.play_layout).getChildAt(0) as PlayView
        return ((window.playController as LivePlayPresenter).livePlayProcessor?.intercomHandle as VoiceTalkManager?)?.voiceTalkStage
    }

    /** An answer-only caller (device type 11): answering starts talk and hangs the call up at the cloud at once. */
    @Test
    fun anAnswerOnlyCallIsHungUpOnAnswering() {
        val activity = openCall(devType = 11)
        val window = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.play_layout).getChildAt(0) as PlayView
        waitFor { window.playController?.playStatus == PlayStatus.PLAYING }
        activity.findViewById<View>(R.id.answer_btn).performClick()
        waitFor { talkStage(activity) == RealPlayerHelper.PlayStage.PLAYING_STAGE && cloud.state.findAccount("demo").hungUpCalls.isNotEmpty() }
        assertEquals(RealPlayerHelper.PlayStage.PLAYING_STAGE, talkStage(activity))
        assertEquals(mapOf("K1" to 2), cloud.state.findAccount("demo").hungUpCalls)
    }

    /** The title names the calling device while the player's picture has the standard ratio (3:4, a 4:3 picture). */
    @Test
    fun theTitleNamesTheCallerAtTheStandardRatio() {
        EZMediaPlayer.setPictureSize("C12345678", 1280, 960)
        val activity = openCall()
        assertNull(activity.findViewById<TextView>(R.id.title_tv))
        waitFor { activity.findViewById<TextView>(R.id.title_tv) != null }
        assertEquals("Front door", activity.findViewById<TextView>(R.id.title_tv)?.text?.toString())
    }

    /** A picture as tall as the screen (a doorbell's 9:16 on a 9:16 phone) still leaves the call's buttons their room (they had none). */
    @Test
    fun aPictureAsTallAsTheScreenLeavesTheButtonsTheirRoom() {
        val metrics = app.resources.displayMetrics
        EZMediaPlayer.setPictureSize("C12345678", metrics.widthPixels, metrics.heightPixels)
        val activity = openCall()
        val controls = activity.findViewById<View>(R.id.portrait_operate_layout)
        waitFor { controls.height > 0 }
        assertTrue(controls.height > 0)
    }

    /** A device already talking with another phone had its call taken there: answering closes the page without talk. */
    @Test
    fun aCallAnsweredWhileTheDeviceTalksElsewhereCloses() {
        cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.talking = true
        val activity = openCall()
        activity.findViewById<View>(R.id.answer_btn).performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(unnamed.R.string.video_intercom_call_accepted_already), ShadowToast.getTextOfLatestToast())
        assertTrue(talkStage(activity).let { it == null || it == RealPlayerHelper.PlayStage.STOP_STAGE })
        assertTrue(cloud.state.findAccount("demo").hungUpCalls.isEmpty())
    }

    /** Answering asks for the microphone: denied, the call keeps ringing; granted, talk starts. */
    @Test
    fun answeringAsksForTheMicrophone() {
        val activity = openCall(micGranted = false)
        activity.findViewById<View>(R.id.answer_btn).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(vibrator.isVibrating)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.answer_btn).visibility)

        activity.findViewById<View>(R.id.answer_btn).performClick()
        val again = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { talkStage(activity) == RealPlayerHelper.PlayStage.PLAYING_STAGE }
        assertEquals(RealPlayerHelper.PlayStage.PLAYING_STAGE, talkStage(activity))
        assertFalse(vibrator.isVibrating)
    }

    /** Once answered, the speaker switch shows; a tap moves the talk's sound between the loudspeaker and the earpiece. */
    @Test
    fun theSpeakerSwitchMovesTheTalksSoundOnceAnswered() {
        val activity = openCall()
        val speaker = activity.findViewById<View>(R.id.speaker_btn)
        assertEquals(View.GONE, speaker.visibility)
        activity.findViewById<View>(R.id.answer_btn).performClick()
        waitFor { talkStage(activity) == RealPlayerHelper.PlayStage.PLAYING_STAGE }
        assertEquals(View.VISIBLE, speaker.visibility)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertTrue(audio.isSpeakerphoneOn)

        speaker.performClick()
        assertEquals(SpeakerModeEnum.Phone.mode, AppPreferences.isRingPhoneSpeakerOnNew.get())
        assertFalse(audio.isSpeakerphoneOn)
        speaker.performClick()
        assertEquals(SpeakerModeEnum.Speaker.mode, AppPreferences.isRingPhoneSpeakerOnNew.get())
        assertTrue(audio.isSpeakerphoneOn)
    }

    /** The sound button (landscape only: the page held in portrait hides it): a tap stops the ringing and turns the caller's sound on, the next off. */
    @Test
    fun theSoundButtonStopsTheRingingAndSwitchesTheCallersSound() {
        val activity = openCall()
        val sound = activity.findViewById<ImageButton>(R.id.land_sound_btn)
        assertEquals(View.GONE, sound.visibility)
        assertTrue(vibrator.isVibrating)

        sound.performClick()
        assertFalse(vibrator.isVibrating)
        assertEquals(R.drawable.ring_sound_selector, shadowOf(sound.drawable).createdFromResId)
        sound.performClick()
        assertEquals(R.drawable.ring_sound_off_selector, shadowOf(sound.drawable).createdFromResId)
    }
}
