/*
 * Owns the application's audio routing and short sound effects. A single lazily built instance
 * takes the system AudioManager, registers a HeadsetPlugReceiver for wired-headset and Bluetooth
 * broadcasts, and loads two sounds into a SoundPool. The switch methods move output between
 * Bluetooth SCO, wired headset and speaker by toggling speakerphone and SCO. The query methods
 * check which headsets are present, using one check before Android M and another from M on.
 * playSound stops the previous stream before starting the next.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import com.hikvision.hikconnect.sdk.common.HeadsetPlugReceiver

/**
 * Sound keys for playSound are 1 and 2. The one instance is made for the application on first
 * use.
 */
class AudioRouteManager private constructor(context: Context) {

    companion object {

        /**
         * Built once, on first access, from AppContextHolder.context.
         */
        val instance: AudioRouteManager by lazy { AudioRouteManager(AppContextHolder.context) }

        /**
         * Runs 400 ms after switchToBluetoothHeadset has stopped SCO, to turn it back on.
         */
        private fun enableBluetoothSco(audioRouteManager: AudioRouteManager) {
            val audioManager = audioRouteManager.audioManager
            audioManager.setBluetoothScoOn(true)
            audioManager.startBluetoothSco()
        }
    }

    var listener: AudioStateListener? = null
    /** Told the mode (SpeakerModeEnum) that a call's sound is to take. */
    var speakerModeCallback: SpeakerModeCallback? = null
    var canExecuteDevice: Boolean = false
    private val appContext: Context
    val audioManager: AudioManager
    private val headsetReceiver: HeadsetPlugReceiver
    private val soundIds: SparseIntArray
    private val soundPool: SoundPool
    /**
     * Stream id from the last playSound call; 0 until a sound has played, and this class never
     * sets it back to 0.
     */
    private var streamId: Int = 0

    init {
        this.appContext = context
        this.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.soundIds = SparseIntArray()
        this.headsetReceiver = HeadsetPlugReceiver(this)
        val intentFilter = IntentFilter()
        val intentFilter2 = IntentFilter()
        intentFilter.addAction("android.intent.action.HEADSET_PLUG")
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
        intentFilter2.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")
        intentFilter2.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED")
        intentFilter2.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
        // The same receiver is registered twice, once for each filter.
        this.appContext.registerReceiver(this.headsetReceiver, intentFilter)
        this.appContext.registerReceiver(this.headsetReceiver, intentFilter2)
        // Up to 10 streams at once on stream type 3 (AudioManager.STREAM_MUSIC).
        this.soundPool = SoundPool(10, 3, 100)
        // Key 1 maps to the paizhao sound and key 2 to record; these keys are what playSound
        // takes.
        this.soundIds.put(1, this.soundPool.load(this.appContext, R.raw.paizhao, 0))
        this.soundIds.put(2, soundPool.load(this.appContext, R.raw.record, 0))
    }

    fun switchToBluetoothHeadset() {
        Logger2.logDebug("AudioManager", "changeToBluetoothHeadset")
        Log.d("devuser", "isBluetoothScoOn: " + this.audioManager.isBluetoothScoOn)
        Log.d("devuser", "isBluetoothA2dpOn: " + this.audioManager.isBluetoothA2dpOn)
        // Three cases: SCO off, so turn it on; SCO on but A2DP off, handled the same way; both on,
        // where SCO is stopped and cleared now and turned on again 400 ms later by
        // enableBluetoothSco.
        if (!this.audioManager.isBluetoothScoOn) {
            Log.d("devuser", "正常切换到耳机")
            this.audioManager.setSpeakerphoneOn(false)
            this.audioManager.setBluetoothScoOn(true)
            this.audioManager.startBluetoothSco()
        } else if (!this.audioManager.isBluetoothA2dpOn) {
            Log.d("devuser", "耳机断开重连后没有滴答声时")
            this.audioManager.setSpeakerphoneOn(false)
            this.audioManager.setBluetoothScoOn(true)
            this.audioManager.startBluetoothSco()
        } else {
            Log.d("devuser", "耳机断开重连后有滴答声时")
            this.audioManager.stopBluetoothSco()
            this.audioManager.setBluetoothScoOn(false)
            this.audioManager.setSpeakerphoneOn(false)
            // Handler() binds to the calling thread's Looper, so this branch must run on a thread
            // that has one, such as the main thread.
            Handler().postDelayed({ enableBluetoothSco(this) }, 400)
        }
    }

    fun switchToHeadset() {
        Logger2.logDebug("AudioManager", "changeToHeadset")
        // Stopping SCO and clearing its flag leaves the wired headset or earpiece as the route,
        // since speakerphone is turned off too.
        this.audioManager.stopBluetoothSco()
        this.audioManager.setBluetoothScoOn(false)
        this.audioManager.setSpeakerphoneOn(false)
    }

    fun switchToSpeaker() {
        Logger2.logDebug("AudioManager", "changeToSpeaker")
        this.audioManager.stopBluetoothSco()
        this.audioManager.setBluetoothScoOn(false)
        this.audioManager.setSpeakerphoneOn(true)
    }

    fun isBluetoothHeadsetConnected(): Boolean {
        // Before M a headset counts as connected when SCO or A2DP is on. From M, profile 1 is
        // BluetoothProfile.HEADSET and state 2 is STATE_CONNECTED; with no adapter the answer is
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return if (this.audioManager.isBluetoothScoOn || this.audioManager.isBluetoothA2dpOn) true else false
        } else {
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            return if (null == defaultAdapter) false else 2 == defaultAdapter!!.getProfileConnectionState(1)
        }
    }

    /**
     * Unlike hasWiredHeadset, from M on a USB headset (type 22) also counts here; before M both
     * methods return isWiredHeadsetOn.
     */
    fun isWiredHeadsetPlugged(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return this.audioManager.isWiredHeadsetOn
        } else {
            // output devices: wired headset, wired headphones or USB headset
            val audioDeviceInfoArr = this.audioManager.getDevices(2)
            for (audioDeviceInfo: AudioDeviceInfo in audioDeviceInfoArr) {
                if (audioDeviceInfo.getType() == 3 || audioDeviceInfo.getType() == 4 || audioDeviceInfo.getType() == 22) {
                    return true
                }
            }
            return false
        }
    }

    /** With a Bluetooth headset the call's sound has three routes to choose from, else two. */
    fun isMultiMode(): Boolean = isBluetoothHeadsetConnected()

    fun hasWiredHeadset(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return this.audioManager.isWiredHeadsetOn
        } else {
            // output devices: wired headset or wired headphones
            val audioDeviceInfoArr = this.audioManager.getDevices(2)
            for (audioDeviceInfo: AudioDeviceInfo in audioDeviceInfoArr) {
                if (audioDeviceInfo.getType() == 3 || audioDeviceInfo.getType() == 4) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * i is a sound key, 1 or 2. SparseIntArray.get gives 0 for an unknown key. The sound plays at
     * full volume on both channels, with priority 0, no loop and normal rate.
     */
    fun playSound(i: Int) {
        if (this.streamId != 0) {
            this.soundPool.stop(this.streamId)
        }
        // The returned id is kept so that the next call can stop this stream first.
        this.streamId = this.soundPool.play(this.soundIds.get(i), 1.0f, 1.0f, 0, 0, 1.0f)
    }

    interface AudioStateListener {
        fun onStateChanged(i: Int)
    }

    /**
     * A fun interface, so a Kotlin lambda can be passed where a SpeakerModeCallback is wanted.
     */
    fun interface SpeakerModeCallback {
        fun onSpeakerModeChanged(mode: Int)
    }
}
