/*
 * Handles the reply to a device operation for the presenter's view. On success it shows a toast,
 * closes the waiting dialog and reports the operation finished; on error it closes the dialog,
 * passes the error to the routed Axiom2Service and to the base subscriber, then reports the
 * operation finished.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.alarmhost.axiom2.home.DeviceOperateContract
import com.hikvision.hikconnect.alarmhost.axiom2.home.DeviceOperatePresenter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

class DeviceOperateSubscriber(
    val presenter: DeviceOperatePresenter,
    contract: DeviceOperateContract.View
) : Axiom2Subscriber<BaseResponseStatusResp>(contract) {

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        ARouter.getInstance().navigation(Axiom2Service::class.java).getISAPIError(e)
        ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode
        super.onError(e)
        // Runs after super.onError, so the base error handling happens before the view is told the
        // operation ended.
        presenter.view.onOperateFinished()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.showToast(R.string.ax2_silent_alarm_send)
        presenter.view.dismissWaitingDialog()
        presenter.view.onOperateFinished()
    }
}
