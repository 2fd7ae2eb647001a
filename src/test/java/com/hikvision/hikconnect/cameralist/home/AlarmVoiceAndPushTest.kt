package com.hikvision.hikconnect.cameralist.home

import android.content.Intent
import android.provider.Settings
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.PushAccountHolder
import unnamed.VoicePushManager
import java.io.File

/**
 * H8: with the demo's Pyronix panel in the account, the home tab fetches the alarm voice pack of the phone's
 * language from the voice server that the setting names, and registers the phone at the push
 * server that the cloud's settings for the account name: both are this machine's cloud stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmVoiceAndPushTest {
    private lateinit var session: SignedIn
    private var controller: ActivityController<MainTabActivity>? = null

    @Before
    fun setUp() {
        session = SignedIn()
        ServerAddressManager.setVoiceServerAddress(session.cloud.address + "voice")
        // The languages the sign-in keeps.
        VoicePushManager.getLanguageConfigJson()
        // The phone's id, which the push registration sends.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-1")
        PushAccountHolder.instance.pushClientManager!!.token = "push-token-1"
    }

    @After
    fun tearDown() {
        controller?.destroy()
        PushAccountHolder.instance.pushClientManager!!.token = null
        ServerAddressManager.setVoiceServerAddress(null)
        session.signOut()
    }

    @Test
    fun theHomeTabFetchesTheVoicePackAndRegistersPush() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        // The list is loaded again (as a pull on the list does).
        DeviceManager.getListLoader().restart()
        waitFor("the phone registered for push") { session.cloud.state.pushStates["push-token-1"] == "registered" }
        val sounds = VoicePushManager.getVoiceAudioDir(activity)
        waitFor("the voice pack unpacked") { File(sounds, "alert.mp3").isFile }
    }
}
