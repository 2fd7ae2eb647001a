/*
 * A network-repair step. For a cross-region device it polls the server until the device reports
 * online; any other device goes straight to the next step. An Observable loops while the timer
 * field is non-null. Every 5 seconds it fetches the device's remote extended info, stores it on
 * the presenter's device info, and completes with true once the device is online. It completes
 * with false on interruption or when timer becomes null. A RedirectRefreshTimer runs alongside,
 * and RedirectOnlineObserver gets the result.
 */
package unnamed

import android.os.CountDownTimer
import com.hikvision.hikconnect.add.netconnect.repair.activity.NetRepairPresenter
import com.hikvision.hikconnect.add.netconnect.repair.operates.AbstractOperate
import com.hikvision.hikconnect.add.netconnect.repair.operates.TypeOperate
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable

class RedirectOnServerOperate(nextOp: AbstractOperate?, context: NetRepairPresenter) : AbstractOperate(TypeOperate.REDICT_ON_SERVER, nextOp, context) {
    //轮询设备上线，固定5秒拉一次
    var timer: CountDownTimer? = null

    override fun start2() {
        // Only a crossRegional value of exactly 1 counts. A missing search result or any other
        // value goes to next().
        val crossRegion = getPresenter().searchDeviceInfo?.crossRegional == 1
        if(crossRegion) {
            super.start2()
            val deviceInfo = getPresenter().deviceInfo
            val deviceOnlineObs = Observable.fromCallable {
                //设备跨区域绑定,重定向之后轮询设备onLine字段
                while (timer != null) {
                    // Each round waits 5 seconds before fetching. Interruption ends the loop;
                    // any other exception is printed and the loop tries again.
                    try {
                        Thread.sleep(5000L)
                        // If the fetch returns null, the stored extended info is kept, and the
                        // online check below uses it.
                        var deviceInfoExt = DeviceManager.getDevice(deviceInfo!!.deviceID).remote() as DeviceInfoExt?
                        if (deviceInfoExt != null) {
                            deviceInfo.deviceInfoExt = deviceInfoExt
                        }
                        if (deviceInfo.isOnline) {
                            //如果设备上线，设置deviceInfo
                            getPresenter().deviceInfo = deviceInfo
                            return@fromCallable true
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        return@fromCallable false
                    } catch (e: YSNetSDKException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return@fromCallable false
            }
            // Any earlier timer is cancelled first. fromCallable runs only on subscription, so
            // timer is set before subscribing. Otherwise the loop's null check would fail at once
            // and the result would be false.
            timer?.cancel()
            timer = RedirectRefreshTimer(this)
            timer?.start()
            getPresenter().subscribe(deviceOnlineObs, RedirectOnlineObserver(this))
        }else{
            next()
        }
    }

    override fun getErrorCode(): Int? {
        return -1
    }

    override fun isCancelable(): Boolean {
        return false
    }

}
