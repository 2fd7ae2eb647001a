/*
 * Handles the result of a request started from AddCardKeyforbSettingActivity. On success it closes
 * the waiting dialog, posts RefreshCardEvent so card lists reload, and finishes the activity. On
 * failure it runs the base error handling, closes the dialog, and finishes the activity only for a
 * few specific error codes.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.add.AddCardKeyforbSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.constant.ErrorHandler
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.eventbus.RefreshCardEvent
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import org.greenrobot.eventbus.EventBus

class ActivityErrorCallback(
        private val activity: AddCardKeyforbSettingActivity) : AsyncCallbackBase<Null, BaseException>(activity) {
    override fun onSuccess(data: Null?, from: From) {
        activity.dismissWaitingDialog()
        //通知卡列表刷新
        EventBus.getDefault().post(RefreshCardEvent())
        activity.finish()
    }

    override fun onError(error: BaseException) {
        super.onError(error)
        activity.dismissWaitingDialog()
        val errorCode = error.errorCode
        // -1 和 0 不对应任何错误码
        val errorEnum = if (errorCode != -1 && errorCode != 0) {
            ErrorHandler.ERROR_CODE.values().firstOrNull { it.errorCode == errorCode }
        } else {
            null
        }
        // Only ARMED_STATUS, DEV_ADD_BY_OTHERS and DEV_ALREADY_ADDED close the screen. Every other
        // error leaves it open so the user can retry.
        when (errorEnum) {
            ErrorHandler.ERROR_CODE.ARMED_STATUS,
                //设备已被其他账号添加
            ErrorHandler.ERROR_CODE.DEV_ADD_BY_OTHERS,
            ErrorHandler.ERROR_CODE.DEV_ALREADY_ADDED -> activity.finish()
            else -> {}
        }
    }

}
