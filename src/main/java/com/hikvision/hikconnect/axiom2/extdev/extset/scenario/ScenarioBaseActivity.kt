/*
 * Base activity for scenario screens that turns id lists and code lists into comma-separated
 * display text and saves an output configuration. outputCap and currentOutput are read once, when
 * the activity object is constructed, from AreaPictureCache and DeviceManager2. joinDeviceNames
 * resolves names from the zone lists in AlarmHostStatusManager, while alarmTypeNames and
 * outputModuleStatusNames map codes through their enums to string resources. saveOutputConfig
 * sends the configuration on the io scheduler and handles the reply on the main thread. Only after
 * the device replies does it update DeviceManager2 and run the caller's callback.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AlarmTypeEnum
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import unnamed.AlarmHostStatusManager
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class ScenarioBaseActivity : BaseActivity(){

    /**
     * The value is looked up under the class's full name and is null when the cache holds no
     * entry.
     */
    var outputCap: OutputCapResp? = AreaPictureCache.isapiDataCache[OutputCapResp::class.java.name] as OutputCapResp?

    var currentOutput: OutputInfo? = DeviceManager2.getInstance().outputInfo

    /**
     * Unmatched detector ids are dropped, while unmatched IPC ids fall back to "IPC <id>". For
     * example, detectors [1, 9] with only 1 named "Door" and IPC ids [3] with no name give
     * "Door,IPC 3". A comma is added only once the builder holds text, so there is no leading
     * comma.
     */
    fun joinDeviceNames(detectorIds: List<Int>?, ipcIds: List<Int>?): String {
        val stringBuilder = StringBuilder()

        detectorIds?.forEach {
            val zoneName = AlarmHostStatusManager.detectorZones.find { inner ->
                it == inner.id
            }?.name
            zoneName?.let { zone ->
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(zone)
            }
        }

        ipcIds?.forEach {
            val zoneName = AlarmHostStatusManager.ipcZones.find { inner ->
                it == inner.id
            }?.name ?: "IPC $it"
            stringBuilder.run{
                if (isNotEmpty()) {
                    append(",")
                }
                append(zoneName)
            }
        }

        return stringBuilder.toString()
    }

    /**
     * The waiting dialog opened here is closed in both onError and onNext. The request targets
     * currentOutput's id, or 0 when it is null, rather than the id inside output.
     */
    fun saveOutputConfig(output: OutputInfo, onSuccess: () -> Unit) {
        showWaitingDialog()
        val configOutputInfo = ConfigOutputInfo()
        configOutputInfo.Output = output
        Axiom2HttpUtil.setOutputConfig(
            DeviceManager2.getInstance().deviceId,
            currentOutput?.id ?: 0,
            configOutputInfo
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Axiom2Subscriber<BaseResponseStatusResp>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissWaitingDialog()
                }

                // The cached output is replaced only after the device answers, so a failed request
                // leaves DeviceManager2 unchanged; onSuccess runs on the main thread.
                override fun onNext(response: BaseResponseStatusResp) {
                    dismissWaitingDialog()
                    DeviceManager2.getInstance().outputInfo = output
                    onSuccess()
                }
            })
    }

    /**
     * Codes that AlarmTypeEnum cannot map, or that have no string id, are skipped. A null or empty
     * list yields an empty string.
     */
    fun alarmTypeNames(alarmTypes: List<String>?): CharSequence {
        val alarmTypeNames = StringBuilder()
        alarmTypes?.forEach {
            val alarmTypeEnum = AlarmTypeEnum.fromValue(it)
            alarmTypeEnum?.stringId?.let { stringId ->
                if (alarmTypeNames.isNotEmpty()) {
                    alarmTypeNames.append(",")
                }
                alarmTypeNames.append(getString(stringId))
            }
        }
        return alarmTypeNames.toString()
    }

    /**
     * Works like alarmTypeNames but uses OutputModuleStatusEnum, so unknown status codes are
     * skipped.
     */
    fun outputModuleStatusNames(statuses: List<String>?): CharSequence {
        val outputModuleStatusNames = StringBuilder()
        statuses?.forEach {
            val outputModuleStatusEnum = OutputModuleStatusEnum.fromValue(it)
            outputModuleStatusEnum?.stringId?.let { stringId ->
                if (outputModuleStatusNames.isNotEmpty()) {
                    outputModuleStatusNames.append(",")
                }
                outputModuleStatusNames.append(getString(stringId))
            }
        }
        return outputModuleStatusNames.toString()
    }
}
