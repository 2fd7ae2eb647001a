/*
 * Handles the result of switching a LINE notification setting on. Success dismisses the waiting
 * dialog and marks the presenter's switch item as on. Error code 40000001 opens the browser to
 * authorize LINE again. Any other error shows a failure toast.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.line.LineSwitchPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.observers.DefaultObserver

class LineSwitchObserver(val presenter: LineSwitchPresenter) : DefaultObserver<Any>(){

    override fun onNext(result: Any) {
        (result as Optional<*>)
        presenter.view.dismissWaitingDialog()
        presenter.view.updateSwitch(presenter.switchItem, true)
    }

    override fun onComplete() = Unit

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        if (e is YSNetSDKException) {
            if (e.errorCode == 40000001){
                //跳转line界面，再次授权
                val userId = UserManager.instance.getUserInfo()?.userId
                var domain = CloudDomainProvider.getDomain()
                if (!domain.startsWith("https://", true)) {
                    domain = "https://$domain"
                }
                // The state parameter joins the user id, the presenter's stateKey and a fixed
                // suffix with underscores.
                val uri = Uri.parse("https://notify-bot.line.me/oauth/authorize?response_type=code&client_id=YOUR_LINE_CLIENT_ID&redirect_uri=$domain/v3/line/v1/callback&scope=notify&state=${userId}_${presenter.stateKey}_wena")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                presenter.activity.startActivity(intent)
            } else {
                presenter.view.showToast(R.string.settings_failure)
            }
        } else {
            presenter.view.showToast(R.string.settings_failure)
        }
    }
}
