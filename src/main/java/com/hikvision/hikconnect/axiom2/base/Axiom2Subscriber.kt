/*
 * Base RxJava observer for requests. onComplete and onError both call the overridable onFinish
 * first. An error is then handed, together with the view and the showError flag, to the
 * Axiom2Service that is looked up through ARouter.
 */
package com.hikvision.hikconnect.axiom2.base

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import io.reactivex.observers.DefaultObserver
import unnamed.CardReaderSettingView

abstract class Axiom2Subscriber<T>(@JvmField val view: CardReaderSettingView? = null, @JvmField val showError: Boolean = true) : DefaultObserver<T>() {

    @JvmField
    val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
    /**
     * 回调完成
     */
    open fun onFinish() {}

    override fun onComplete() {
        onFinish()
    }

    override fun onError(e: Throwable) {
        onFinish()
        service.handleISAPIError(e, view, showError)
    }
}
