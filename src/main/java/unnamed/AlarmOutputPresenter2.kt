/*
 * Loads a device's alarm outputs and relays output changes to this feature's items.
 * loadAlarmOutputs shows a waiting dialog, builds an OutputRequester for the current camera's
 * device serial and runs its request task on the requester's executor. The listener dismisses the
 * dialog on either outcome, keeps a non-empty output list and notifies items only when
 * updateListener is true, while errors become toasts. Both notify methods cast each item to
 * AlarmOutputListener, so each item must implement it.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.exception.HCNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ExDevStatusResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputListResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class AlarmOutputPresenter2(playController: PlayerControl) : LivePlayFeature(playController), AlarmOutputListener {
    override fun loadAlarmOutputs(updateListener: Boolean) {
        // With no current camera nothing is requested and no dialog appears.
        val deviceCameraInfo = deviceCameraInfo() ?: return
        view().showWaitingDialog()
        val deviceSerial = deviceCameraInfo.deviceInfoEx.deviceSerial
        val outputRequester = OutputRequester(deviceSerial)
        outputRequester.mExecutor.execute(OutputRequester.OutputRequestTask(outputRequester, object : AsyncListener<ExDevStatusResp, BaseException>() {
            override fun onError(error: BaseException) {
                super.onError(error)
                view().dismissWaitingDialog()
                if (error is YSNetSDKException) {
                    // The toast is the operation-failed text followed by the server code in
                    // parentheses, e.g. code 2009 ends in "(2009)".
                    view().showToast(StringBuilder().also {
                        CommonHelpers.appendStringRes(context(), R.string.hc_public_operational_fail, it, " (")
                        it.append(error.errorCode)
                        it.append(')')
                    }.toString())
                } else if (error is HCNetSDKException) {
                    // Device SDK errors use the helper's text for their code instead.
                    view().showToast(ErrorCodeHelper.getInstance().getErrorString(error.errorCode))
                } else {
                    view().showToast(R.string.hc_public_operational_fail)
                }
            }

            override fun onResult(exDevStatusResp: ExDevStatusResp?, from: From) {
                view().dismissWaitingDialog()
                val arrayList = ArrayList<OutputListResp>()
                val resp = exDevStatusResp?.ExDevStatus
                if (resp != null && resp.OutputList != null) {
                    arrayList.addAll(resp.OutputList)
                }
                // A missing or empty list leaves outputList unchanged, shows the no-output toast
                // and notifies no one.
                if (arrayList.size > 0) {
                    outputList = arrayList
                    if (updateListener) {
                        notifyOutputsChanged()
                    }
                } else {
                    view().showToast(R.string.kZeroAlarmOutput)
                }
            }
        }))
    }

    fun isDeviceReady(): Boolean {
        // False when there is no current camera, otherwise whatever supportsAlarmOutput reports.
        return deviceCameraInfo()?.supportsAlarmOutput() == true
    }

    override fun notifyOutputsChanged() {
        for (item in items) {
            (item as AlarmOutputListener).notifyOutputsChanged()
        }
    }

    override fun notifyOutputStateChanged(index: Int, open: Boolean) {
        for (item in items) {
            (item as AlarmOutputListener).notifyOutputStateChanged(index, open)
        }
    }

}
