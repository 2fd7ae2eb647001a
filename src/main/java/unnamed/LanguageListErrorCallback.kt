/*
 * Finishes a device language switch for LanguageListPresenter. On success it commits the selected
 * language, posts a LanguageChangeEvent and starts a device refresh loop; on failure it reports
 * the error and calls restoreLanguage.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.constant.ErrorHandler
import com.hikvision.hikconnect.alarmhost.axiom.view.LanguageListContact
import com.hikvision.hikconnect.alarmhost.axiom.view.LanguageListPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import org.greenrobot.eventbus.EventBus

class LanguageListErrorCallback(val presenter: LanguageListPresenter, view: LanguageListContact.View) :
    AsyncCallbackBase<Any?, Exception>(view) {
    /**
     * Both untyped error paths cast to BaseException, so any other error type, or null, fails
     * here.
     */
    public override fun onError(throwable: Throwable?) {
        onError(throwable as BaseException)
    }

    override fun onError(error: Any) {
        onError(error as BaseException)
    }

    fun onError(baseException: BaseException) {
        presenter.view.onSwitchLanguageFail()
        presenter.view.dismissWaitingDialog()
        presenter.view.showErrorCode(baseException.errorCode)
        presenter.restoreLanguage()
        ErrorHandler.handle(baseException.errorCode, presenter.context)
    }

    override fun onSuccess(opData: Any?, from: From) {
        // The result must be a Null, and the selected language must be non-null for the event.
        opData as Null
        presenter.setCurrentLanguage(presenter.selectedLanguage)

        EventBus.getDefault().post(LanguageChangeEvent(presenter.selectedLanguage!!))

        val arLanguage = presenter.deviceInfo.hasUpgrade()
        // The second argument is 5 when hasUpgrade() is true and 0 otherwise.
        DeviceInfoManager.startRefreshLoop(
            presenter.deviceInfo,
            (if (arLanguage) 5 else 0)
        )
    }
}
