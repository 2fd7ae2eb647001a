package unnamed

import android.os.Message
import com.google.common.base.Optional
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.devicemgr.model.filter.DeviceSwitchType

open class AlarmLightPresenter : BaseLiveComponent {

    constructor(playController: PlayerControl) : super(playController)

    companion object {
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
            target.view().showToast(if (open) CommonStrings2.alarm_setted_success else CommonStrings2.alarm_setted_close_success)
        }

        fun onSwitchError(target: AlarmLightPresenter, open: Boolean, error: Throwable?) {
            target.view().dismissWaitingDialog()
            // Error 99991 shows the network-failure text; any other code shows the exception text.
            if ((error as YSNetSDKException).errorCode == 99991) {
                target.view().showToast(if (open) CommonStrings2.enable_fause_network else CommonStrings2.disable_fause_network)
            } else {
                target.view().showToast(if (open) CommonStrings2.enable_fause_exception else CommonStrings2.disable_fause_exception)
            }
        }
    }

    /**
     * Returns false, so this component handles no messages.
     */
    override fun handleMessage(what: Int, msg: Message): Boolean {
        return false
    }

}
