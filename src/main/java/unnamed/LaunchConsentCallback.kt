package unnamed

import com.hikvision.hikconnect.login.LoadingPresenter
import com.hikvision.hikconnect.login.LoadingPresenter.Companion.stopLaunchTiming

/** Once the user-consent gray config is loaded, ends the launch timing with the given custinfo. */
class LaunchConsentCallback(val presenter: LoadingPresenter, val input: String?) : Runnable {
    override fun run() {
        presenter.stopLaunchTiming(input)
    }
}
