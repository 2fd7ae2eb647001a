/*
 * Handles the reply to a key-function change on a remote control. On success it copies the reply's
 * key list into the activity's remote control info and shows the chosen function name in the label
 * picked by funcType. On failure it closes the waiting dialog and defers to the base error
 * handling. funcType 1 and 2 use the selected-key list, and every other value uses the
 * combination-key list.
 */
package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.KeyforbFunctionSettingActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RemoteCtrlInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.KeyforFunctionEnum
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class KeyFunctionSubscriber(
    private val activity: KeyforbFunctionSettingActivity,
    private val functionKey: String,
    private val funcType: Int,
    private val remoteCtrlInfo: RemoteCtrlInfo
) : AsyncCallbackBase<Null, BaseException>(activity) {

    override fun onError(e: BaseException) {
        activity.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onSuccess(data: Null?, from: From) {
        activity.isChanged = true
        activity.dismissWaitingDialog()
        // A key that maps to no known function is shown with the disable label.
        val functionEnum = KeyforFunctionEnum.getFunctionEnum(functionKey)
        val functionName: String = if (functionEnum != null) {
            activity.getString(functionEnum.resId)
        } else {
            activity.getString(R.string.ax2_hostdef_disable)
        }
        when (funcType) {
            1, 2 -> {
                // A reply without a selected-key list leaves the activity's list as it was.
                if (remoteCtrlInfo.SelKeyList != null) {
                    // Nothing is copied when the activity holds no remote control info, since each
                    // step is a safe call.
                    if (activity.remoteCtrlInfo?.SelKeyList == null) {
                        activity.remoteCtrlInfo?.SelKeyList = ArrayList()
                    }
                    // Clear then addAll replaces the contents, so keys absent from the reply do
                    // not linger.
                    activity.remoteCtrlInfo?.SelKeyList?.clear()
                    activity.remoteCtrlInfo?.SelKeyList?.addAll(remoteCtrlInfo.SelKeyList)
                }
                if (funcType == 1) {
                    activity.findViewById<TextView>(ViewIds5.tv_first_function).text = functionName
                } else {
                    activity.findViewById<TextView>(ViewIds5.tv_second_function).text = functionName
                }
            }
            else -> {
                if (remoteCtrlInfo.CombKeyList != null) {
                    if (activity.remoteCtrlInfo?.CombKeyList == null) {
                        activity.remoteCtrlInfo?.CombKeyList = ArrayList()
                    }
                    activity.remoteCtrlInfo?.CombKeyList?.clear()
                    activity.remoteCtrlInfo?.CombKeyList?.addAll(remoteCtrlInfo.CombKeyList)
                }
                when (funcType) {
                    3 -> {
                        activity.findViewById<TextView>(ViewIds5.tv_first_lock_function).text = functionName
                    }
                    4 -> {
                        activity.findViewById<TextView>(ViewIds5.tv_second_unlock_function).text = functionName
                    }
                    5 -> {
                        activity.findViewById<TextView>(ViewIds5.tv_first_second_function).text = functionName
                    }
                    else -> {
                        activity.findViewById<TextView>(ViewIds5.tv_lock_unlock_function).text = functionName
                    }
                }
            }
        }
    }
}
