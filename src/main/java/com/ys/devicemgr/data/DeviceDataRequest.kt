package com.ys.devicemgr.data

import com.google.common.base.Optional
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.Observable

/**
 * One piece of device data, read from the device manager's cache (local) or fetched from the
 * cloud, which also refreshes the cache (remote).
 */
class DeviceDataRequest<T : Any>(private val localGetter: () -> T?, private val remoteGetter: () -> T?) {

    fun local(): T? = localGetter()

    @Throws(YSNetSDKException::class)
    fun remote(): T? = remoteGetter()

    /** remote() on subscription; an absent result is an empty Optional, since RxJava forbids null. */
    fun rxRemote(): Observable<Optional<T>> = Observable.fromCallable { Optional.fromNullable(remote()) }
}
