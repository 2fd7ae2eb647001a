/*
 * Builds a QR code bitmap for a given ID and size through DeviceServiceTracker and reports it to a
 * ShareSiteIdView. It falls back to the view's retry state when no observable is produced or when
 * the stream fails.
 */
package com.hikvision.hikconnect.convergence.page.share

import android.graphics.Bitmap
import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.observers.DefaultObserver
import unnamed.AliasNamePresenterContract
import unnamed.DeviceServiceTracker
import unnamed.ShareSiteIdView

class SiteIdQRCodePresenter(view: ShareSiteIdView):BasePresenter(view),AliasNamePresenterContract {
    private var view:ShareSiteIdView?= null
    init {
        this.view = view
    }
    fun generateQrCode(qId:String, size: Int) {
        val observable = DeviceServiceTracker.createQrCodeObservable(
            qId,
            size
        )
        // A null observable means nothing is subscribed, so the retry view is shown at once.
        if (observable == null) {
            view!!.showRetryView()
            return
        }
        subscribeAsync(observable, object : DefaultObserver<Bitmap>() {
            override fun onNext(bitmap: Bitmap) {
                view?.showQrCode(bitmap)
            }

            override fun onError(e: Throwable) {
                view?.showRetryView()
            }

            override fun onComplete() {
            }
        })
    }
}
