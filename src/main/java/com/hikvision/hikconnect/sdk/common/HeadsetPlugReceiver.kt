/*
 * Turns audio-route broadcasts (Bluetooth adapter state, headset connection, wired headset plug,
 * ACL disconnect) into integer state codes sent to the AudioRouteManager's listener. For some
 * events it also switches the route to a headset. Several branches pick between two codes based on
 * canExecuteDevice. The adapter turning off and an ACL disconnect also post a delayed second
 * notification through a Handler, 500 ms and 350 ms later. The receiver keeps no state of its own:
 * it reads the manager's flags, headset checks and audio mode at each event.
 */
package com.hikvision.hikconnect.sdk.common

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.util.Log
import unnamed.AudioRouteManager

class HeadsetPlugReceiver(val audioManager: AudioRouteManager) : BroadcastReceiver() {

    companion object {
        /**
         * Runs 500 ms after the adapter starts turning off. The listener is read only when it
         * runs, so a listener cleared in the meantime receives nothing.
         */
        private fun notifyBluetoothDelayed(audioRouteManager: AudioRouteManager) {
            audioRouteManager.listener?.onStateChanged(4)
        }

        /**
         * Runs 350 ms after an ACL disconnect and sends the same code as the adapter case.
         */
        private fun notifyAclDisconnectDelayed(audioRouteManager: AudioRouteManager) {
            audioRouteManager.listener?.onStateChanged(4)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("marlow", "onReceive " + intent.action)

        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra reads as 0, which matches no handled state, so only
                // STATE_TURNING_OFF acts.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        if (audioManager.canExecuteDevice) {
                            audioManager.listener?.onStateChanged(0)
                        } else {
                            audioManager.listener?.onStateChanged(1)
                        }

                        //延时查找
                        Handler().postDelayed({ notifyBluetoothDelayed(audioManager) }, 500)
                    }

                    else -> Unit
                }
            }
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                // Every headset connection change sends -1 first; a reconnect then also sends 2,
                // so the listener sees both codes in that order.
                audioManager.listener?.onStateChanged(-1)

                if (state == BluetoothProfile.STATE_CONNECTED) {
                    Log.d("marlow", "BluetoothHeadset的蓝牙重连 ")
                    audioManager.listener?.onStateChanged(2)
                }
            }
            BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                Log.d("marlow", "音频切换的蓝牙重连")
            }
            Intent.ACTION_HEADSET_PLUG -> {
                // The plug extra is 0 when unplugged and 1 when plugged; a missing extra counts as
                // unplugged.
                if (intent.getIntExtra("state", 0) == 0) {
                    if (!audioManager.canExecuteDevice) {
                        audioManager.listener?.onStateChanged(1)
                    } else {
                        audioManager.listener?.onStateChanged(0)
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    Log.d("marlow", "ACTION_HEADSET_PLUG耳机重新连接: ")
                    audioManager.listener?.onStateChanged(1)
                    audioManager.switchToHeadset()
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> Unit
            // The delayed notice is posted before the route check, so it arrives after whatever
            // code the check below sends.
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                //延时查找
                Handler().postDelayed({ notifyAclDisconnectDelayed(audioRouteManager = audioManager) }, 350)
                if (audioManager.hasWiredHeadset()) {  //判断是否插入耳机
                    audioManager.switchToHeadset()
                } else if (audioManager.isBluetoothHeadsetConnected()) {//判断是否连接蓝牙耳机
                    // In communication mode with a Bluetooth headset still connected, the route is
                    // left as it is and only a code is sent; in any other mode it switches to the
                    // headset.
                    if (audioManager.audioManager.mode == AudioManager.MODE_IN_COMMUNICATION) {//判断是否为通信模式
                        if (!audioManager.canExecuteDevice) {
                            audioManager.listener?.onStateChanged(1)
                        } else {
                            audioManager.listener?.onStateChanged(0)
                        }
                    } else {
                        audioManager.switchToHeadset()
                    }
                } else {
                    if (!audioManager.canExecuteDevice) {
                        audioManager.listener?.onStateChanged(1)
                    } else {
                        audioManager.listener?.onStateChanged(0)
                    }
                }
            }
            // Received but ignored, like ACL connected.
            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> Unit
            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> Unit
        }
    }

}
