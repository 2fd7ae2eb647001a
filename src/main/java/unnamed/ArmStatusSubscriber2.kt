/*
 * Handles the reply to an arm request for the AX Pro main presenter, acting directly on its view
 * and shared state. An error is mapped to a password toast on tablets, the armed-subsystem prompt
 * for a delayed arm, or default handling. A success either starts status polling when the device
 * reports an arm process, or applies the new arm state and marks the selected subsystem.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler.ERROR_CODE
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainContract

class ArmStatusSubscriber2(private val presenter: AXProMainPresenter, view: Axiom2MainContract.Axiom2MainView?) : Axiom2Subscriber<Any?>(view, true) {
    override fun onError(throwable: Throwable) {
        presenter.contractView.dismissWaitingDialog()
        val errorCode: Int = presenter.axiomService.getISAPIError(throwable)
        if (errorCode == ERROR_CODE.BAD_PARAM.errorCode && presenter.axiomService.isTablet) {
            presenter.contractView.showToast(R.string.common_passwd_error)
        } else if (errorCode == ERROR_CODE.ARM_DELAY.errorCode) {
            presenter.contractView.showArmedSubSys(presenter.selectedSubsysId, presenter.selectedSubsysIds)
        } else {
            super.onError(throwable)
        }
    }

    override fun onNext(baseResponse: Any) {
        // Any reply that is not a BaseResponseStatusResp throws a ClassCastException here.
        val response = baseResponse as BaseResponseStatusResp
        if (response.errorCode == ERROR_CODE.SUPPORT_ARM_PROCESS.errorCode) {
            presenter.contractView.dismissWaitingDialog()
            // The retry counter is reset before polling so that each new arm request starts
            // counting from zero.
            presenter.queryRetryCount = 0
            presenter.pollArmStatus(true, 1)
        } else {
            presenter.applyArmStatus()
            if (response.errorCode == ERROR_CODE.ARM_DELAY.errorCode) {
                presenter.contractView.dismissWaitingDialog()
                presenter.contractView.showArmedSubSys(presenter.selectedSubsysId, presenter.selectedSubsysIds)
                return
            }
            // A negative selected id skips the per-subsystem update and leaves the subsystem list
            // on screen as it was.
            if (presenter.selectedSubsysId >= 0) {
                for (subStatusBean in presenter.subStatusList) {
                    if (subStatusBean.id == presenter.selectedSubsysId) {
                        // armWay must be set by this point, or the !! throws.
                        subStatusBean.status = SubStatusEnum.fromValue(presenter.armWay!!.value)
                    }
                }
                presenter.contractView.showSubSystems(presenter.subStatusList)
            }
            presenter.contractView.dismissWaitingDialog()
            presenter.contractView.setArmMode(2001)
        }
    }

}
