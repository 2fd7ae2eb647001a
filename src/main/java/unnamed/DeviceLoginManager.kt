package unnamed

import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.BaseDataRequest
import java.util.concurrent.Executor

/**
 * Adds the device of [deviceSerial] to the signed-in account with its verify code; the cloud
 * checks the code against the device.
 */
class DeviceLoginManager(val deviceSerial: String?, val verifyCode: String?) {

    @JvmField
    val mExecutor: Executor = BaseDataRequest.EXECUTOR

    class LoginTask(private val manager: DeviceLoginManager, private val callback: DeviceLoginCallback) : Runnable {
        override fun run() {
            try {
                SerialNumSearchPresenter.api().addDevice(manager.deviceSerial ?: "", manager.verifyCode).execute()
                // The added device is read into the device cache, where the page opened next finds it.
                callback.onLoginSuccess(DeviceManager.getDevice(manager.deviceSerial).remote())
            } catch (e: YSNetSDKException) {
                callback.onLoginFail(e.errorCode)
            }
        }
    }
}
