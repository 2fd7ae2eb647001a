/*
 * Handles the reply to a device delete request. On success, and in several error cases, it drops
 * the device from DeviceManager2, tells the view the delete is finished and posts
 * DeleteDeviceEvent on the default EventBus. Outside batch delete mode, any error still counts as
 * a completed delete.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyContract
import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyPresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.eventbus.DeleteDeviceEvent
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import org.greenrobot.eventbus.EventBus

internal class DeleteDeviceSubscriber(
    private val presenter: VerifyPresenter,
    view: VerifyContract.View
) : Axiom2Subscriber<BaseResponseStatusResp>(view, false) {
    override fun onNext(data: BaseResponseStatusResp) {
        DeviceManager2.getInstance().removeDevice(presenter.deviceSerial)
        presenter.view?.onDeleteFinished()
        EventBus.getDefault().post(DeleteDeviceEvent())
    }

    override fun onError(e: Throwable) {
        // The base class handles the error first; the removal logic below runs after it.
        super.onError(e)
        // In batch mode, an error counts as deleted only with status code 8 and either allSuccess,
        // or allFailed where every entry is userInexistence. Anything else shows a failure toast.
        if (DeviceManager2.getInstance().isBatchDelete) {
            if (e is BaseAxiomException && e.statusCode == 8) {
                val code = e.subStatusCode
                when (code) {
                    "allFailed" -> {
                        val errorList =
                            e.additionalErr?.StatusList
                        errorList?.let {
                            // Looks for an entry that failed for any other reason. An empty list
                            // also yields null here and so counts as deleted.
                            val target =
                                it.firstOrNull { item -> item.Status.subStatusCode != "userInexistence" }
                            if (target == null) {
                                DeviceManager2.getInstance()
                                    .removeDevice(presenter.deviceSerial)
                                EventBus.getDefault().post(DeleteDeviceEvent())
                                presenter.view?.onDeleteFinished()
                                return
                            }
                        }
                        // Reached when StatusList is null or holds another failure reason.
                        presenter.view.showToast(R.string.alarm_message_del_fail_txt)
                        presenter.view?.onDeleteFinished()
                        return
                    }
                    "allSuccess" -> {
                        DeviceManager2.getInstance().removeDevice(presenter.deviceSerial)
                        EventBus.getDefault().post(DeleteDeviceEvent())
                        presenter.view?.onDeleteFinished()
                        return
                    }
                }
            }
            presenter.view?.showToast(R.string.alarm_message_del_fail_txt)
            presenter.view?.onDeleteFinished()
        } else {
            DeviceManager2.getInstance().removeDevice(
                presenter.deviceSerial
            )
            presenter.view?.onDeleteFinished()
            EventBus.getDefault().post(DeleteDeviceEvent())
        }
    }
}
