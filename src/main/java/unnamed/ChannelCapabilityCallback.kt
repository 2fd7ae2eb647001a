/*
 * Handles the capability reply for one IPC proxy channel once the waiting dialog is closed. If the
 * source reports more than one video input, it opens a channel list screen. Otherwise it fixes
 * input port 1 and passes the channel straight to the fragment's selection handler.
 */
package unnamed

import android.content.Intent
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.IpcChannelListActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.IpcChannelSettingFragment
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.InputProxyChannelList
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SourceCapabilityResp
import com.ys.ezdatasource.From

internal class ChannelCapabilityCallback(
    private val fragment: IpcChannelSettingFragment,
    private val channel: InputProxyChannelList.InputProxyChannel
) : AsyncCallbackBase<SourceCapabilityResp, Exception>(fragment) {

    override fun onSuccess(bean: SourceCapabilityResp?, from: From) {
        fragment.dismissWaitingDialog()
        // A null reply or null count is treated as 0, so 0 or 1 inputs take the direct path. For
        // example, 4 inputs open the list with key_channel_num set to 4.
        if ((bean?.videoInputNums ?: 0) > 1) {
            val intent = Intent(fragment.activity, IpcChannelListActivity::class.java)
            intent.putExtra("key_channel_num", bean?.videoInputNums)
            intent.putExtra("key_channel_info", channel)
            fragment.startActivity(intent)
        } else {
            // If the descriptor is null, the channel is selected without any port being set.
            channel.sourceInputPortDescriptor?.srcInputPort = 1
            IpcChannelSettingFragment.onChannelSelected(fragment, channel)
        }
    }

    override fun onError(error: Exception) {
        fragment.dismissWaitingDialog()
        super.onError(error)
    }
}
