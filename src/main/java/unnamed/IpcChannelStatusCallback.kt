/*
 * Applies a fetched IPC channel status to the IpcChannelSettingActivity screen. It closes the
 * waiting dialog, then either shows a status message in the error text with no top padding on the
 * content, or hides that text and pads the content 10 dp from the top. A failed fetch only closes
 * the dialog, after the base class handles the error.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.constant.ChannelStatusEnum
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.IpcChannelSettingActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.InputProxyChannelStatusList
import com.hikvision.hikconnect.utils.Utils
import com.ys.ezdatasource.From

class IpcChannelStatusCallback(private val activity: IpcChannelSettingActivity) : AsyncCallbackBase<InputProxyChannelStatusList.InputProxyChannelStatus?, Exception>(activity) {

    override fun onSuccess(statusInfo: InputProxyChannelStatusList.InputProxyChannelStatus?, from: From) {
        activity.dismissWaitingDialog()

        // A null statusInfo or detect result reaches findByName as null. A null status then takes
        // the else branch and hides the error.
        val status = ChannelStatusEnum.findByName(statusInfo?.chanDetectResult)
        // The error appears only for a channel that is not online and whose detect result maps to
        // a status other than connecting or connect; an online channel always hides it.
        if ((statusInfo == null || statusInfo?.online != true)
            && status != ChannelStatusEnum.connecting
            && status != ChannelStatusEnum.connect
            && status != null) {

            activity.findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_error).setText(status.resId)

            activity.findViewById<FrameLayout>(R.id.ly_content).setPadding(0, 0, 0, 0)
        } else {
            activity.findViewById<TextView>(R.id.tv_error).visibility = View.GONE

            val padding = Utils.dp2px(activity, 10f)
            activity.findViewById<FrameLayout>(R.id.ly_content).setPadding(0, padding, 0, 0)
        }
    }

    override fun onError(error: Exception) {
        super.onError(error)
        activity.dismissWaitingDialog()
    }
}
