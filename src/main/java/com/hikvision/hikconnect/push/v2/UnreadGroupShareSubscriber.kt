package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.sdk.pre.http.bean.share.ShareCountResp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.GroupShareEvent
import unnamed.Logger2

/** After a group-share push: tells the home page how many share-QR-code messages are unread. */
class UnreadGroupShareSubscriber : Observer<ShareCountResp> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(resp: ShareCountResp) {
        EventBus.getDefault().post(GroupShareEvent(resp.count))
    }

    override fun onError(e: Throwable) {
        Logger2.logDebug(HcPushReceiverHandler.TAG, "group share count failed: $e")
    }

    override fun onComplete() {}
}
