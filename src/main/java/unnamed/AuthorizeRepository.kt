/*
 * Builds and runs the request that changes what a site's developer may do with the user's devices.
 * createAuthorizeRequest wraps its five values in an AuthorizeRequest, whose rawRemote makes the
 * synchronous Retrofit call. AuthorizeTask lets an executor start that request with a listener
 * that hears the outcome.
 */
package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.BaseRepository

/**
 * Changes what a site's developer may do with the user's devices (the trust policies); the site
 * data sources (LocalSiteInitializer, LocalDbSource) belong to it.
 */
object AuthorizeRepository : BaseRepository() {

    /**
     * Java callers reach the single object through this; it returns the object itself.
     */
    @JvmStatic
    fun getInstance(): AuthorizeRepository = this

    fun createAuthorizeRequest(
        authorizeInfo: String,
        ext: String,
        groupId: String,
        openUserId: String,
        version: String
    ): BaseDataRequest<BaseRespV3?, YSNetSDKException> = AuthorizeRequest(authorizeInfo, ext, groupId, openUserId, version)

    class AuthorizeRequest(
        private val authorizeInfo: String,
        private val ext: String,
        private val groupId: String,
        private val openUserId: String,
        private val version: String
    ) : BaseDataRequest<BaseRespV3?, YSNetSDKException>() {

        // Ignores dataLocal and returns the Retrofit Response of modifyAuthorize; execute() blocks
        // until the answer arrives.
        override fun rawRemote(dataLocal: Any?): Any? =
            RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                .modifyAuthorize(authorizeInfo, ext, groupId, openUserId, version).execute()

        class AuthorizeTask(
            private val request: AuthorizeRequest,
            private val listener: AsyncListener<BaseRespV3?, YSNetSDKException>
        ) : Runnable {
            // Passes the listener to asyncRemote, so the outcome reaches the listener and run
            // returns nothing.
            override fun run() = request.asyncRemote(listener)
        }
    }
}
