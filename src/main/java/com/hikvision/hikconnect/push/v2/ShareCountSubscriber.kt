package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.sdk.pre.http.bean.share.ShareCountResp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.Logger2
import unnamed.ShareCountEvent

/** After a share push: tells the home page how many shares wait to be accepted. */
class ShareCountSubscriber : Observer<ShareCountResp> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(resp: ShareCountResp) {
        EventBus.getDefault().post(ShareCountEvent(resp.count))
    }

    override fun onError(e: Throwable) {
        Logger2.logDebug(HcPushReceiverHandler.TAG, "share count failed: $e")
    }

    override fun onComplete() {}
}
