/*
 * Reacts to a channel list response. If any channel in it has thermal data, the first two entries
 * of the activity's own channelInfos are selected with stream types 1 and 2, and the adapter is
 * refreshed. The waiting dialog is closed in onFinish.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListActivity

/**
 * Selects the first two channels once the channel list contains a thermal channel.
 */
class ThermalChannelListSubscriber(private val activity: IpcChannelListActivity) :
    Axiom2Subscriber<ChannelInfoListResp>(activity, false) {

    override fun onFinish() {
        activity.dismissWaitingDialog()
    }

    override fun onNext(t: ChannelInfoListResp) {
        // A null list gives -1, the same as having no thermal channel, so nothing changes.
        val thermalIndex = t.channelList?.indexOfFirst { it.thermal != null }?:-1

        if (thermalIndex == -1) {
            return
        }

        activity.channelInfos.forEachIndexed { i, channelInfo ->
            when (i) {
                0 -> {
                    channelInfo.isSelected = true
                    channelInfo.streamType = 1
                }
                1 -> {
                    channelInfo.isSelected = true
                    channelInfo.streamType = 2
                }
            }
        }

        activity.adapter?.notifyDataSetChanged()
    }
}
