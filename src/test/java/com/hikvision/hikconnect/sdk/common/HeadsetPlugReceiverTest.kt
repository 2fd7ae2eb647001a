package com.hikvision.hikconnect.sdk.common

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AudioRouteManager

@RunWith(RobolectricTestRunner::class)
class HeadsetPlugReceiverTest {

    /** X7: plugging a wired headset moves the sound off the speaker; unplugging reports the mode to go back to. */
    @Test
    fun headsetPlugRoutesSoundAndReportsTheState() {
        val manager = AudioRouteManager.instance
        val states = ArrayList<Int>()
        manager.listener = object : AudioRouteManager.AudioStateListener {
            override fun onStateChanged(i: Int) {
                states.add(i)
            }
        }
        manager.audioManager.isSpeakerphoneOn = true

        plug(1)
        assertEquals(listOf(1), states)
        assertFalse(manager.audioManager.isSpeakerphoneOn)

        manager.canExecuteDevice = false
        plug(0)
        manager.canExecuteDevice = true
        plug(0)
        assertEquals(listOf(1, 1, 0), states)
    }

    /** Handed to the receiver as the system hands it: the manager is made once and keeps the application of the test that made it first. */
    private fun plug(state: Int) {
        HeadsetPlugReceiver(AudioRouteManager.instance)
            .onReceive(RuntimeEnvironment.getApplication(), Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
