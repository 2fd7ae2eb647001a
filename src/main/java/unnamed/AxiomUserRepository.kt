/*
 * Wraps the cloud user-management HTTP service for a device. Every call passes the device id and
 * the token, sign, user type and nonce values straight through, and returns the service's
 * response. The capability call also replaces the cached capability in the local database and in
 * an in-memory map. The two Observable variants put off the blocking calls until subscription and
 * run them on the io scheduler.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.Observable

object AxiomUserRepository {

    /**
     * Made for the panel address set at the time: RetrofitProvider makes its Retrofit again when the
     * address changes.
     */
    val api : CloudUserManageService
        get() = RetrofitProvider.getRetrofit().create(CloudUserManageService::class.java)

    fun addUser(
        deviceId: String,
        req: CloudUserManageReq,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?
    ): AddUserResp {

        return api.addUser(deviceId, req, token, sign, usertype, nonce)
    }

    fun getAlarmHostCap(
        deviceId: String,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?,
        version: String
    ): AlarmHostCap {

        // The network call comes first, so if it throws, the cache is left untouched.
        val cap = api.getAlarmHostCap(deviceId, token, sign, usertype, nonce)
        val database: AXProDatabase? = AreaPictureCache.database
        // Deletes the stored row for this device and class name before inserting, so one
        // capability entry per device and class is kept; a null database throws
        // NullPointerException.
        database!!.cacheDao().delete(deviceId, AlarmHostCap::class.java.name)
        // Stores the capability as JSON, tagged with the version passed in and with the class name
        // as its key.
        val entity = CacheEntity(
            deviceId, version,
            JsonUtils.toJson(cap),
            className = AlarmHostCap::class.java.name
        )
        AreaPictureCache.database!!.cacheDao().insert(entity)
        // The in-memory map is keyed by class name only, not by device, so the capability fetched
        // last replaces any earlier one.
        AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] = cap
        return cap
    }

    fun getAlarmHostStatus(
        deviceId: String,
        req: AlarmHostStatusCondInfo,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?
    ): AlarmHostStatusResp {

        return api.getAlarmHostStatus(deviceId, req, token, sign, usertype, nonce)
    }


    fun getUsersByType(
        deviceId: String,
        req: GetUsersByTypeReq,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?
    ): CloudUserManageListResp {

        return api.getUsersByType(deviceId, req, token, sign, usertype, nonce)
    }

    fun modifyUser(
        deviceId: String,
        type: Int,
        req: CloudUserManageReq,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?
    ): BaseResponseStatusResp {

        return api.modifyUser(deviceId, type, req, token, sign, usertype, nonce)
    }

    fun getUserCheckResponse(
        deviceId: String,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?
    ): UserCheckResponse {

        return api.checkUser(deviceId, token, sign, usertype, nonce)
    }




    fun fetchUsersByType(
        deviceId: String,
        req: GetUsersByTypeReq,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?
    ): Observable<CloudUserManageListResp> {
        // fromCallable runs the blocking request only when subscribed, once per subscription; an
        // exception it throws reaches the observer's onError.
        val obx = Observable.fromCallable {
            return@fromCallable getUsersByType(deviceId, req, token, sign, usertype, nonce)
        }
        return obx.subscribeOn(AppSchedulers.io)
    }

    fun checkUser(
        deviceId: String,
        token: String?,
        sign: String?,
        usertype: String?,
        nonce: String?
    ): Observable<UserCheckResponse> {
        val obx = Observable.fromCallable {
            return@fromCallable getUserCheckResponse(deviceId, token, sign, usertype, nonce)
        }
        return obx.subscribeOn(AppSchedulers.io)
    }


}
