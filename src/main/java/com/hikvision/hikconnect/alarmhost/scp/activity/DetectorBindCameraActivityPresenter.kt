package com.hikvision.hikconnect.alarmhost.scp.activity

import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.ys.ezdatasource.Null
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.RetrofitProvider

/**
 * The SCP panel's zone camera page's requests: [Api.addDefendIpc] links a zone to a camera (its serial and
 * channel), or to none with an empty serial (PUT /ISAPI/SecurityCP/Configuration/zones/{id}, its RelatedChanList).
 */
class DetectorBindCameraActivityPresenter(@JvmField val view: BaseAxiomContract.View) : BaseAxiomPresenter(view) {

    @JvmField val api = Api()

    fun <T> subscribe(observable: Observable<T>, observer: Observer<T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    class Api {
        fun addDefendIpc(deviceSerial: String, ipcSerial: String, zoneId: Int, channelNo: Int): Observable<Null> =
            Observable.fromCallable {
                val channels = if (ipcSerial.isEmpty()) "[]"
                else "[{\"RelatedChan\":{\"deviceSerial\":\"$ipcSerial\",\"channelNo\":$channelNo}}]"
                RetrofitProvider.isapiText(deviceSerial, "PUT", "/ISAPI/SecurityCP/Configuration/zones/$zoneId?format=json",
                    "{\"Zone\":{\"RelatedChanList\":$channels}}")
                Null.INSTANCE
            }
    }
}
