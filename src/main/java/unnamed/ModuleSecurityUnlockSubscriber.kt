/*
 * Handles the result of a security module unlock for the presenter's view. Both error paths let
 * the base class handle the error before closing the waiting dialog. On success the view closes
 * the dialog, shows the unlock_success toast, is told of the unlock and is asked to refresh its
 * data, in that order.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.R
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.ModuleSecurityContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.ModuleSecurityPresenter
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

/**
 * 安防模块解锁回调
 */
class ModuleSecurityUnlockSubscriber(
    private val presenter: ModuleSecurityPresenter, view: ModuleSecurityContract.View
) : AsyncCallbackBase<Any?, Exception>(view) {
    override fun onError(e: Throwable?) {
        super.onError(e as Exception)
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(errorObj: Any) {
        super.onError(errorObj)
        presenter.view.dismissWaitingDialog()
    }

    override fun onSuccess(data: Any?, from: From) {
        // The cast only checks that data is Null or null; the value itself is not used.
        data as Null?
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.unlock_success)
        presenter.view.onUnlockSuccess()
        presenter.view.refreshData()
    }
}
