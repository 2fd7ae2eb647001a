package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.view.AddWirelessDevicePresenter
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From

/**
 * The answer to the peripheral the add page writes (the output module of WirelessOutputModuleSubscriber, the keypad of
 * KeypadListObserver as KeypadSaveCallback): it is added, the page closes.
 */
class ConfigOutputModuleSubscriber(val presenter: AddWirelessDevicePresenter, view: BaseAxiomContract.View) :
    AsyncCallbackBase<Any?, BaseException>(view, true) {

    override fun onSuccess(result: Any?, from: From) {
        presenter.view.showToast(R.string.add_device_success)
        presenter.view.onAddSuccess()
    }
}
