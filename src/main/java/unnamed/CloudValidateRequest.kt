/*
 * Checks an SMS verification code against the user API. Each synchronous path ends in
 * validatePhoneCode, and the paths that wrap it pass its result through the base class's wrap. The
 * three asyncGet/asyncRemote entry points each post a new Runnable to mExecutor, so the request
 * runs off the caller's thread. The result, or a caught YSNetSDKException, is posted to the
 * listener through runOnUiThread. A null listener still triggers the request, but nothing is
 * posted.
 */
package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * areaCode may be null or empty, and then the account is sent unchanged. bizType, checkCode and
 * smsToken go to the API as given.
 */
open class CloudValidateRequest(
    val areaCode: String?,
    val account: String,
    val bizType: String,
    val checkCode: String,
    val smsToken: String,
) : BaseDataRequest<Any?, Exception>() {

    /**
     * get adds no caching of its own and performs the same wrapped validation as localRemote.
     */
    override fun get(): BaseRespV3? {
        return localRemote()
    }

    /**
     * The method is final, so subclasses cannot change how get gets its result.
     */
    final override fun localRemote(): BaseRespV3? {
        val local = validatePhoneCode()
        return this.wrap(local) as BaseRespV3?
    }


    /**
     * @throws YSNetSDKException
     */
    fun validatePhoneCode(): BaseRespV3 {
        // A new API wrapper is built from the shared Retrofit instance on every validation.
        val apiWrapper = UserApiWrapper(RetrofitFactory.getRetrofit())
        var fullAccount = account
        // 账号未带区号前缀时补上区号
        if (!TextUtils.isEmpty(areaCode)) {
            if (!fullAccount.startsWith(areaCode!!)) {
                fullAccount = areaCode + fullAccount
            }
        }
        return apiWrapper.userApi
            .validatePhoneCodeV3(checkCode, smsToken, fullAccount, bizType)
            .execute()
    }

    override fun remote(): BaseRespV3? {
        return super.remote() as BaseRespV3?
    }

    /**
     * Calls the base remote directly, skipping any override of remote. AsyncRemoteTask uses this
     * method.
     */
    fun remoteDirect(): BaseRespV3? {
        return super.remote() as BaseRespV3?
    }

    override fun remoteLocal(): BaseRespV3? {
        val remote = validatePhoneCode()
        return this.wrap(remote) as BaseRespV3?
    }

    /**
     * dataLocal is ignored, and the response comes back without going through wrap.
     */
    override fun rawRemote(dataLocal: Any?): BaseRespV3? {
        return validatePhoneCode()
    }

    /**
     * Every call posts a new task to mExecutor. The final modifier on all three async entry points
     * fixes this threading for subclasses.
     */
    final override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(AsyncGetTask(listener))
    }

    final override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute(AsyncFlowTask(listener))
    }

    final override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(AsyncRemoteTask(listener))
    }

    /**
     * Runs one validation and reports the wrapped response through onResult. Only
     * YSNetSDKException is turned into onError, and any other exception leaves run without
     * notifying the listener.
     */
    private inner class AsyncGetTask(private val listener: AsyncListener<Any?, Exception>?) : Runnable {
        override fun run() {
            try {
                val local = validatePhoneCode()
                if (local != null) {
                    if (listener != null) {
                        runOnUiThread(LocalResultNotifier(local))
                    }
                    return
                }
                if (listener != null) {
                    runOnUiThread(RemoteResultNotifier(local))
                }
            } catch (e: YSNetSDKException) { // notify error
                if (listener != null) {
                    runOnUiThread(GetErrorNotifier(e))
                }
            }
        }

        private inner class LocalResultNotifier(private val localData: BaseRespV3?) :
            Runnable {
            override fun run() {
                listener?.onResult(
                    wrapLocalAsync(localData) as BaseRespV3?,
                    From.REMOTE
                )
            }
        }

        private inner class RemoteResultNotifier(private val remoteData: BaseRespV3?) :
            Runnable {
            override fun run() {
                listener?.onResult(
                    wrapLocalAsync(remoteData) as BaseRespV3?,
                    From.REMOTE
                )
            }
        }

        private inner class GetErrorNotifier(private val error: YSNetSDKException) :
            Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }

        /**
         * Inner classes reach the request's wrap through this helper, so results are wrapped the
         * same way as on the synchronous paths.
         */
        fun wrapLocalAsync(local: Any?): Any? {
            return this@CloudValidateRequest.wrap(local)
        }
    }

    /**
     * The flow listener gets only onRemote or onError. No local result is ever reported.
     */
    private inner class AsyncFlowTask(private val listener: AsyncFlowListener<Any?, Exception>?) : Runnable {
        override fun run() {
            try {
                // Get remote
                val remote = validatePhoneCode()
                if (listener != null) {
                    runOnUiThread(RemoteResultNotifier(remote))
                }
            } catch (e: YSNetSDKException) {
                // notify error
                if (listener != null) {
                    runOnUiThread(ErrorNotifier(e))
                }
            }
        }

        private inner class RemoteResultNotifier(private val remoteData: BaseRespV3?) :
            Runnable {
            override fun run() {
                listener?.onRemote(
                    wrapFlowAsync(remoteData) as BaseRespV3?
                )
            }
        }

        fun wrapFlowAsync(local: Any?): Any? {
            return this@CloudValidateRequest.wrap(local)
        }

        private inner class ErrorNotifier(private val error: YSNetSDKException) :
            Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }
    }

    /**
     * Unlike the other tasks, this one passes the response to onResult without wrapping it. It is
     * tagged From.REMOTE.
     */
    private inner class AsyncRemoteTask(private val listener: AsyncListener<Any?, Exception>?) :
        Runnable {
        override fun run() {
            try {
                val remote = remoteDirect()
                if (listener != null) {
                    runOnUiThread(
                        RemoteResultNotifier(
                            remote
                        )
                    )
                }
            } catch (e: YSNetSDKException) {
                if (listener != null) {
                    runOnUiThread(ErrorNotifier(e))
                }
            }
        }

        private inner class RemoteResultNotifier(private val remoteData: BaseRespV3?) :
            Runnable {
            override fun run() {
                listener?.onResult(
                    remoteData,
                    From.REMOTE
                )
            }
        }

        private inner class ErrorNotifier(private val error: YSNetSDKException) :
            Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }
    }


}
