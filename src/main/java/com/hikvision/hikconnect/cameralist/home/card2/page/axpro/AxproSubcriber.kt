/*
 * Base RxJava observer for panel requests: it turns errors into a toast on the given view and, for
 * certain error codes, drops cached device or channel data. Subclasses supply onNext, and
 * completion does nothing. onError picks the error code by exception type. ISAPI codes pass
 * through transferErrorCode before both the ErrorHandler message lookup and evictCacheOnError, so
 * both see the same code range.
 */
package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import hik.common.os.isapiclient.error.ISAPIException
import com.hikvision.hikconnect.network.restful.exception.BaseException
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DefaultObserver
import unnamed.AppContext
import unnamed.DeviceManager2
import unnamed.R

abstract class AxproSubcriber<T>(
    val view: HomeCard2ChannelListContract.View2? = null,
    val showErrorToast: Boolean = true,
    val deviceSerial: String? = null,
    val channelNo: String? = null,
    /** Which caller's request this is (the login step that made it). */
    val flag: Int = 0
) : DefaultObserver<T>() {
    /**
     * Nothing is needed on completion; results arrive only through the subclass's onNext.
     */
    override fun onComplete() {}

    // Drops the cached device or channel info when the error means it is no longer valid
    fun evictCacheOnError(errorCode: Int) {
        if (errorCode == ErrorHandler.ERROR_CODE.AUTH_FAILED.errorCode ||
            errorCode == ErrorHandler.ERROR_CODE.BAD_REQUEST.errorCode ||
            errorCode == ErrorHandler.ERROR_CODE.URI_UN_EXISTED.errorCode ||
            errorCode == ErrorHandler.ERROR_CODE.ARMING_FORBIDDEN.errorCode ||
            errorCode == ErrorHandler.ERROR_CODE.PASSWORD_ERROR.errorCode ||
            errorCode == ErrorHandler.ERROR_CODE.DEVICE_DELETED.errorCode
        ) {
            // Without a channel number the whole device entry is removed; otherwise only that
            // channel's entry is removed, keyed as serial, underscore, channel (e.g. "ABC_1").
            if (channelNo.isNullOrEmpty()) {
                DeviceManager2.getInstance().removeDeviceCache(deviceSerial)
            } else {
                val keyCode = deviceSerial + "_" + channelNo
                DeviceManager2.getInstance().channelCache.remove(keyCode)
            }
        }
    }

    override fun onError(e: Throwable) {
        // Falls back to the application context when there is no view. The toast still needs a
        // non-null view, but eviction does not.
        val context: Context? = view?.getContext() ?: AppContext.instance.appContext
        if (e is BaseAxiomException) {
            val errorCode = e.errorCode
            if (showErrorToast && context != null) {
                view?.showToast(ErrorHandler.getErrorMessage(context, errorCode, null))
            }
            if (context != null) {
                evictCacheOnError(errorCode)
            }
        } else if (e is ISAPIException) {
            val errorCode = transferErrorCode(e.errorCode)
            if (showErrorToast && context != null) {
                view?.showToast(ErrorHandler.getErrorMessage(context, errorCode, null))
            }
            if (context != null) {
                evictCacheOnError(errorCode)
            }
        } else if (e is CompositeException) {
            // Only the first wrapped exception is inspected. If it is neither an Axiom nor an
            // ISAPI error, nothing is shown or evicted.
            val exceptionList = e.exceptions
            if (exceptionList.isNotEmpty()) {
                val cause = exceptionList.first()
                if (cause is BaseAxiomException) {
                    val errorCode = cause.errorCode
                    if (showErrorToast && context != null) {
                        view?.showToast(ErrorHandler.getErrorMessage(context, errorCode, null))
                    }
                    if (context != null) {
                        evictCacheOnError(errorCode)
                    }
                } else if (cause is ISAPIException) {
                    val errorCode = transferErrorCode(cause.errorCode)
                    if (showErrorToast && context != null) {
                        view?.showToast(ErrorHandler.getErrorMessage(context, errorCode, null))
                    }
                    if (context != null) {
                        evictCacheOnError(errorCode)
                    }
                }
            }
        } else if (e is BaseException) {
            // A plain BaseException gets a message but never evicts cache.
            if (showErrorToast && context != null) {
                view?.showToast(ErrorHandler.getErrorMessage(context, e.errorCode, null))
            }
        } else if (showErrorToast && context != null) {
            // Any other throwable gets the generic failure text.
            view?.showToast(R.string.hc_public_operational_fail)
        }
    }

    // Maps an ISAPI error code into the range used by ErrorHandler
    fun transferErrorCode(errorCode: Int): Int {
        var errorCodeTemp = errorCode
        // Codes above a threshold have that threshold subtracted, testing the largest first. For
        // example, 1324300 gives 44, and 1300000 gives 1300000 - 1259720 = 40280.
        errorCodeTemp = if (errorCode >= 10000000 || errorCode == 10148686) {
            errorCode
        } else if (errorCode > 1324256) {
            errorCode - 1324256
        } else if (errorCode > 1259720) {
            errorCode - 1259720
        } else if (errorCode > 1064112) {
            errorCode - 1064112
        } else {
            errorCode
        }
        // The added offset depends on the original code, not the reduced one. So 1324300 becomes
        // 44 + 1000000 = 1000044, 5000 becomes 105000, and 500 alone maps to 99995.
        return if (errorCode == 500) {
            99995
        } else {
            errorCodeTemp + (if (errorCode >= 100000) 1000000 else 100000)
        }
    }
}
