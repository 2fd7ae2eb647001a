package unnamed

import com.hikvision.hikconnect.entrance.convergence.user.UserInfoActivity
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

/** The device's answer to a new face: taken, the page shows it; refused, the upload may be tried again. */
internal class UploadFaceResultListener(private val activity: UserInfoActivity) : AsyncListener<Null, Exception>() {
    override fun onResult(result: Null?, from: From) {
        activity.onFaceUploaded()
    }

    override fun onError(error: Exception) {
        activity.dismissWaitingDialog()
        UserInfoActivity.setUploadFaceState(activity, true)
        activity.showToast(R.string.entrance_user_face_upload_failed)
    }
}
