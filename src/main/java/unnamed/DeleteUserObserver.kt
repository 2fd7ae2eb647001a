package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailContract
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter

/** The panel deleted the user: the user page closes, telling its opener to reload. */
class DeleteUserObserver(private val presenter: UserDetailPresenter, view: UserDetailContract.View) : Axiom2Subscriber<Any>(view) {
    override fun onNext(t: Any) {
        (presenter.context as? Activity)?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }
}
