/*
 * Handles the reply to a user-list request made before adding a keyfob. On success it hides the
 * waiting dialog, caches the list under the presenter's device serial and refreshes the presenter.
 * It then adds the keyfob if a user is selected, or else shows a failure toast and finishes the
 * activity. On error it hides the dialog before the base handling runs.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.alarmhost.axiom.view.AddCardKeyfobContract
import com.hikvision.hikconnect.alarmhost.axiom.view.AddKeyfobPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserList
import com.ys.ezdatasource.From

class AddKeyfobCallback (private val presenter: AddKeyfobPresenter, view: AddCardKeyfobContract.View) : AsyncCallbackBase<Any?, BaseException>(view) {


    override fun onError(error: BaseException) {
        presenter.view.dismissWaitingDialog()
        super.onError(error)
    }

    override fun onSuccess(data: Any?, from: From) {
        val userList = data as UserList?
        presenter.view.dismissWaitingDialog()
        DeviceDataCache.getInstance().userListMap.put(presenter.deviceSerial, userList)
        presenter.updateUserList()
        if (presenter.selectedUser != null) {
            presenter.addKeyfob()
        } else {
            presenter.view.showToast(R.string.hc_public_operational_fail)
            (presenter.context as Activity).finish()
        }
    }


}
