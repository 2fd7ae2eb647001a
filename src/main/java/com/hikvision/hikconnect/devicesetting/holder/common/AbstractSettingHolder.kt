package com.hikvision.hikconnect.devicesetting.holder.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.DeviceHolderContext

/**
 * One row of a device's settings page: [init] fills the page's [containerView] with the row's
 * layout, and [refresh] shows or hides the row for the device and fills it in. The row's requests
 * are kept in the page's [disposable].
 */
abstract class AbstractSettingHolder(
    @JvmField val containerView: View,
    @JvmField val deviceContext: DeviceHolderContext?,
    private val disposable: CompositeDisposable?
) : View.OnClickListener {

    val holderContext: DeviceHolderContext? get() = deviceContext

    abstract fun getLayoutId(): Int

    abstract fun updateView()

    open fun findViews() {}

    open fun initViews() {}

    open fun isSupported(ext: com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt?): Boolean = false

    open fun isSupport(ext: com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt?): Boolean = isSupported(ext)

    fun init() {
        LayoutInflater.from(containerView.context).inflate(getLayoutId(), containerView as ViewGroup, true)
        findViews()
        initViews()
    }

    /** Shows the row afresh, ending a wait that a request of the row began. */
    fun refresh() {
        dismissWaitDialog()
        updateView()
    }

    fun isDeviceSupported(): Boolean = isSupport(deviceContext?.deviceInfoExt)

    fun shouldShow(): Boolean = isDeviceSupported()

    fun setContentVisible(visible: Boolean) {
        containerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisible(visible: Boolean) = setContentVisible(visible)

    fun findView(id: Int): View? = containerView.findViewById(id)

    fun getString(resId: Int): String = containerView.context.getString(resId)

    fun showToast(resId: Int) {
        deviceContext?.activity?.showToast(resId)
    }

    fun showMessage(resId: Int) = showToast(resId)

    fun showLoading() {
        deviceContext?.activity?.showWaitingDialog()
    }

    fun showWaitDialog() = showLoading()

    fun dismissWaitDialog() {
        deviceContext?.activity?.dismissWaitingDialog()
    }

    /** Runs the request off the main thread and hands its answer to the observer on it. */
    fun <T : Any> subscribe(observable: Observable<T>, observer: Observer<in T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        if (observer is Disposable) disposable?.add(observer)
    }
}
