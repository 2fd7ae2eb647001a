package unnamed

import android.os.Message
import com.google.common.base.Optional
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.devicemgr.model.filter.DeviceSwitchType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class AlarmLightPresenter : BaseLiveComponent {

    constructor(playController: PlayerControl) : super(playController)

    companion object {
        /** Keeps [disposable], a request of [target]'s light, until the window goes. */
        fun onAlarmLightSubscribe(target: AlarmLightPresenter, disposable: Disposable) {
            target.subscriptions.add(disposable)
        }

        // Maps a switch response to the requested switch state
        fun returnFlag(returnFlag: Boolean, param: Optional<Any>): Boolean {
            return returnFlag
        }

        fun onSwitchSuccess(target: AlarmLightPresenter, open: Boolean, result: Boolean?) {
            target.view().dismissWaitingDialog()
            // The cached alarm-light state is updated before the toast. Missing camera info skips
            // only that update.
            target.deviceCameraInfo()?.run {
                deviceInfoEx?.setSwitchStatus(DeviceSwitchType.ALARM_LIGHT, open)
            }
            target.view().showToast(if (open) R.string.alarm_setted_success else R.string.alarm_setted_close_success)
        }

        fun onSwitchError(target: AlarmLightPresenter, open: Boolean, error: Throwable?) {
            target.view().dismissWaitingDialog()
            // Error 99991 shows the network-failure text; any other code shows the exception text.
            if ((error as YSNetSDKException).errorCode == 99991) {
                target.view().showToast(if (open) R.string.enable_fause_network else R.string.disable_fause_network)
            } else {
                target.view().showToast(if (open) R.string.enable_fause_exception else R.string.disable_fause_exception)
            }
        }
    }

    /** The light's requests under way, dropped with the window. */
    private val subscriptions = CompositeDisposable()

    /** The window's view, its channel, under the names the light's button and observers give them. */
    fun view(): PlayView2 = view

    fun deviceCameraInfo(): DeviceCameraItem? = getCurrentCamera()

    fun getDeviceInfo(): DeviceCameraItem? = getCurrentCamera()

    val cameraInfo: DeviceCameraItem? get() = getCurrentCamera()

    /** The light's (or the bell's) state changed: the buttons read it again. */
    fun refresh() = callbacks.forEach { it.onUpdate() }

    fun refreshAlarmBellStatus() = refresh()

    override fun release() {
        subscriptions.clear()
        super.release()
    }

    /**
     * Returns false, so this component handles no messages.
     */
    override fun handleMessage(what: Int, msg: Message): Boolean {
        return false
    }

}
