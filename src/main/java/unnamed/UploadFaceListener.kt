/*
 * Handles the result of an async step on the user info screen. On error it closes the waiting
 * dialog and calls setUploadFaceState with true. On success it builds an UploadFaceReq carrying
 * the activity's faceKey and runs an UploadFaceTask for the device serial on the task's executor.
 * UploadFaceResultListener reports the outcome of that upload.
 */
package unnamed

import com.hikvision.hikconnect.entrance.convergence.user.UserInfoActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.UploadFaceReq
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

internal class UploadFaceListener(private val activity: UserInfoActivity) : AsyncListener<Null, Exception>() {

    override fun onError(error: Exception) {
        super.onError(error)
        activity.dismissWaitingDialog()
        UserInfoActivity.setUploadFaceState(activity, true)
    }

    override fun onResult(res: Null?, from: From) {
        val req = UploadFaceReq()
        req.setKey(activity.faceKey)
        val task = UploadFaceTask(activity.deviceSerial, req)
        val listener = UploadFaceResultListener(activity)
        task.mExecutor.execute(UploadFaceTask.RequestRunnable(task, listener))
    }
}
