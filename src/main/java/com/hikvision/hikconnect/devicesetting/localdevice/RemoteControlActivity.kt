package com.hikvision.hikconnect.devicesetting.localdevice

import android.os.AsyncTask
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.channel.LocalChannel
import com.hikvision.hikconnect.devicesetting.DevicePageActivity
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30
import unnamed.R
import unnamed.RemoteControlClickListener
import unnamed.RemoteControlClickListener2

/**
 * A local-network device's remote control (its local id, a Long, under EXTRA_DEVICE_ID): two
 * buttons send the device's commands 12 (to its first channel, RemoteControlClickListener) and 14
 * (to the device, RemoteControlClickListener2) through the local SDK; the page tells whether the
 * device took them.
 */
class RemoteControlActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID") {

    @JvmField
    var device: LocalDevice? = null

    /** The channel the channel commands go to: the device's first. */
    @JvmField
    var controlTarget: LocalChannel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Long as the app puts it (a whole number from elsewhere is taken too).
        val localId = intent.extras?.get("com.hikvision.hikconnect.EXTRA_DEVICE_ID")?.toString()?.toLongOrNull() ?: -1
        device = unnamed.LocalDeviceManager.getInstance().getDeviceById(localId)
        controlTarget = device?.channels?.firstOrNull()
        device?.let { findViewById<android.widget.TextView>(R.id.page_tip).text = it.deviceName }
        val buttons = LinearLayout(this)
        buttons.addView(Button(this).apply {
            id = R.id.remote_control_channel_btn
            setText(R.string.remote_control_channel_command)
            setOnClickListener(RemoteControlClickListener(this@RemoteControlActivity))
        })
        buttons.addView(Button(this).apply {
            id = R.id.remote_control_device_btn
            setText(R.string.remote_control_device_command)
            setOnClickListener(RemoteControlClickListener2(this@RemoteControlActivity))
        })
        findViewById<FrameLayout>(R.id.page_content).addView(buttons)
    }

    /** Logs in to the device, sends [command] to [channel] (0: the device) and logs out; the SDK's error, or 0. */
    private fun send(device: LocalDevice?, channel: Int, command: Int): Int {
        val sdk = HCNetSDK.getInstance()
        if (device == null) return HCNetSDK.NET_DVR_NETWORK_FAIL_CONNECT
        val userId = sdk.NET_DVR_Login_V30(device.address, device.port, device.userName, device.password, NET_DVR_DEVICEINFO_V30())
        if (userId < 0) return sdk.NET_DVR_GetLastError()
        val sent = sdk.NET_DVR_RemoteControl(userId, command, channel)
        val error = if (sent) 0 else sdk.NET_DVR_GetLastError()
        sdk.NET_DVR_Logout_V30(userId)
        return error
    }

    private fun showResult(error: Int) {
        if (isFinishing) return
        if (error == 0) showToast(R.string.remote_control_sent) else showToast(R.string.hc_public_kNetDvrErrorNetworkConnectFail, error)
    }

    /** Command [command] to [target], one of the device's channels. */
    inner class ControlTask(private val target: LocalChannel?, private val command: Int) : AsyncTask<Void, Void, Int>() {
        override fun onPreExecute() = showWaitingDialog()

        override fun doInBackground(vararg params: Void?): Int =
            send(device, target?.channelNo ?: 1, command)

        override fun onPostExecute(result: Int) {
            dismissWaitingDialog()
            showResult(result)
        }
    }

    /** Command [command] to [target], the device itself. */
    inner class RemoteControlTask(private val target: LocalDevice?, private val command: Int) : AsyncTask<Void, Void, Int>() {
        override fun onPreExecute() = showWaitingDialog()

        override fun doInBackground(vararg params: Void?): Int = send(target, 0, command)

        override fun onPostExecute(result: Int) {
            dismissWaitingDialog()
            showResult(result)
        }
    }
}
