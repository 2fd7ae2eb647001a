package unnamed

import com.hikvision.hikconnect.account.login.LoginPresenter

/** Hands the outcome of a guest sign-in to the sign-in page's presenter. */
class GuestLoginCallback(val presenter: LoginPresenter) {
    fun onSuccess() = presenter.onLoginSuccess()

    fun onError(e: Throwable) = presenter.onLoginError(e)
}
