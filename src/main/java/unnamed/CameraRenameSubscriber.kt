/*
 * Handles the result of a channel rename request. On success it writes the new name into the
 * locally stored camera record for the presenter's device and the given channel. It then hides the
 * waiting dialog and reports true to the callback.
 */
package unnamed

import com.hikvision.hikconnect.acusence.http.AcuSenceSubscirber
import com.hikvision.hikconnect.acusence.setting.CameraSettingContract
import com.hikvision.hikconnect.acusence.setting.CameraSettingPresenter
import com.ys.devicemgr.data.datasource.CameraRepository
import com.ys.devicemgr.model.camera.CameraInfo

/**
 * 修改通道名称
 */
class CameraRenameSubscriber(private val presenter: CameraSettingPresenter,
                             private val channelNo: Int,
                             private val cameraName: String,
                             private val callback: (isSuccess: Boolean) -> Unit,
                             v: CameraSettingContract.View
) : AcuSenceSubscirber<Unit>(v) {
    /**
     * On failure the callback is not invoked; the user sees a failure toast and the dialog is
     * closed.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.showToast(R.string.detail_modify_fail)
        presenter.view.dismissWaitingDialog()

    }

    override fun onNext(t: Unit) {
        // When no local record exists for this serial and channel, nothing is saved, yet the
        // dialog still closes and the callback still receives true.
        val item: CameraInfo? =
            CameraRepository.getCameraInfo(presenter.deviceSerial, channelNo).local()
        item?.setCameraName(cameraName)
        item?.save()
        presenter.view.dismissWaitingDialog()
        callback.invoke(true)
    }
}
