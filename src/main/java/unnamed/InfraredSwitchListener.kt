/*
 * Receives the outcome of turning a device's infrared light on or off for an InfraredHolder, with
 * enable telling which was asked. Both outcomes first clear the holder's pending state. Success
 * records the switch status, shows a toast, animates the switch and updates the tip. An error is
 * mapped by its code to a toast or to a help or server-error page.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.InfraredHolder
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class InfraredSwitchListener(
    val holder: InfraredHolder, val enable: Boolean
) : AsyncListener<Null, Exception>() {

    override fun onResult(result: Null?, from: From) {
        InfraredHolder.clearPending(holder)

        // The switch state comes from enable given at construction, since the result carries no
        // value.
        handleSetInfraredLightResult(enable)
    }

    override fun onError(error: Exception) {
        super.onError(error)
        InfraredHolder.clearPending(holder)
        // The error must be a YSNetSDKException, or this cast throws.
        val errorCode = (error as YSNetSDKException).errorCode
        when (errorCode) {
            99991 -> when (enable) {
                true -> holder.showToast(R.string.enable_fause_network)
                false -> holder.showToast(R.string.disable_fause_network)
            }

            // Both page-opening codes need a device context with an activity, as the non-null
            // assertions throw otherwise.
            99997 -> ARouter.getInstance()
                .navigation(ActivityUtilsService::class.java)
                .openHelpPage(holder.deviceContext!!.activity!!)

            106002 -> ARouter.getInstance()
                .navigation(ActivityUtilsService::class.java)
                .handleServerError(holder.deviceContext!!.activity!!, null)

            else -> when (enable) {
                true -> holder.showToast(R.string.enable_fause_exception)
                false -> holder.showToast(R.string.disable_fause_exception)
            }
        }
    }

    /**
     * 处理开启、关闭红外灯的结果
     *
     * @param isOpen true:为开启, false:为关闭
     */
    private fun handleSetInfraredLightResult(isOpen: Boolean) {
        // Without a device context or its extended info nothing here runs: no status is stored, no
        // toast is shown and the switch does not animate.
        if (null != holder.deviceContext && null != holder.deviceContext!!.deviceInfoExt) {
            val deviceInfoExt = holder.deviceContext!!.deviceInfoExt!!
            deviceInfoExt.setSwitchStatus(DeviceSwitchType.INFRARED_LIGHT, isOpen)
            holder.showToast(if (isOpen) R.string.alarm_setted_success else R.string.alarm_setted_close_success)
            if (holder.switchButton != null) holder.switchButton!!.animateSwitch(isOpen)
            val deviceInfo = if (holder.deviceContext != null) holder.deviceContext!!.deviceInfoExt else null
            if (deviceInfo != null && holder.tipTextView != null) {
                // The status was just set, so opening shows tip1 and closing shows tip2; a null
                // status also falls to tip2.
                holder.tipTextView!!.setText(if (deviceInfo.getSwitchStatus(DeviceSwitchType.INFRARED_LIGHT) == true) R.string.infrared_light_tip1 else R.string.infrared_light_tip2)
            }
        }
    }
}
