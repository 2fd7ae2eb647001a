package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Turns a device's alarm (defence) on (alarmStatus 0) or off in the cloud. */
class SetAlarmStatusTask(val deviceSerial: String, val channelNo: Int, val alarmStatus: Int) :
    BaseDataRequest<Void, BaseException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        DeviceManager.api().setDefence(deviceSerial, channelNo, if (alarmStatus == 0) 1 else 0).execute()
        return null
    }

    /** Runs the task and answers the listener on the main thread. */
    class AsyncGetRunnable(private val task: SetAlarmStatusTask, private val listener: AsyncListener<Void, BaseException>) :
        Runnable {
        override fun run() = task.asyncGet(listener)
    }
}
