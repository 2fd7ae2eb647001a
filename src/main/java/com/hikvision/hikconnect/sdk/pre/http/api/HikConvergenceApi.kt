/*
 * Declares the HTTP endpoints a client uses for site trust (hosting) authorization, site and
 * device lookups, trust messages, device password resets, attendance door control, people counting
 * and thermometry records. Two families of endpoints sit side by side. The /v3/open/trust and
 * /v3/smarthome calls pass their arguments as form fields, query strings or path segments. The
 * /customer/proxy calls post JSON bodies and are marked @AuthRequired. Each method describes one
 * request only: the interface keeps no state and enforces no order between calls. Results come
 * back wrapped in ApiCall2 or, for four methods, in an RxJava Observable.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.msg.api.model.SetMessageReadInfo
import com.hikvision.hikconnect.msg.api.model.bean.GroupDeviceResp
import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo
import com.hikvision.hikconnect.attendance.page.device.BusinessTypeParam
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasMessageCountResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperaRecordRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.sdk.pre.http.bean.attendance.SaasAttendanceDoorStatus
import com.hikvision.hikconnect.sdk.pre.http.bean.attendance.SaasBAccountInfoBean
import com.hikvision.hikconnect.sdk.pre.http.bean.attendance.SaasDeviceInfoBean
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.CheckSiteTrustResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.ComponyListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.DeviceSiteListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.DeviceToBeManagementResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.GetOpenUserIdResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.LinkageRecordListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.MessageInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.MessageListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteDeviceListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcCapabilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ConvergenceEntranceRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.RemoteResetDevicePwdRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ResetDevicePwdRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSAccountInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCameraAbilityRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSResetDevicePwdResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasArcInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasAttendanceOpenDoorRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasBAccountInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoParam
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasModifyPasswordCallbackRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasOperationRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasPassengerFlowRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ThermometryMessageListReq
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.CamerasAbilityResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.CloudStorageCameraInfoResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.IncrementSupportResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerAndDeviceStatisticResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerSiteAndDeviceDetailResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerStatisticReq
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.PeoplecountingGroupListResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowDetailResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowListResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasTrustStatisticResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteDeviceDetailResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteDeviceListReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.AuthRequired
import unnamed.ApiCall2

interface HikConvergenceApi {
    /**
     * 获取公司列表 Co-Branding
     * 使用saas接口/customer/proxy/customer/site/company/message
     */
    @Deprecated(message = "Co-Branding使用融合云接口/customer/proxy/customer/site/company/message")
    @POST("/v3/open/trust/v1/getInstallList")
    fun getTrustCompanyInfo(
    ) : ApiCall2<ComponyListResp>

    // 拒绝托管
    @POST("/v3/open/trust/v1/push/reject")
    @FormUrlEncoded
    fun rejectTrust(
        @Field("authorizeId") msgId: String,
        @Field("appKey") appKey: String,
        @Field("authorizeInfo") authorizeInfo: String,
        @Field("ext") ext: String,
        @Field("version") version: String
    ): ApiCall2<BaseRespV3>

    // 授权托管
    @POST("/v3/open/trust/v1/push/authorize")
    @FormUrlEncoded
    fun authorizeTrust(
        @Field("authorizeId") msgId: String,
        @Field("appKey") appKey: String,
        @Field("authorizeInfo") authorizeInfo: String,
        @Field("ext") ext: String,
        @Field("version") version: String
    ): ApiCall2<BaseRespV3>

    // 修改授权
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/active/authorize")
    fun modifyAuthorize(
        @Field("authorizeInfo") authorizeInfo: String,
        @Field("ext") ext: String,
        @Field("groupId") groupId: String,
        @Field("openUserId") openUserId: String,
        @Field("version") version: String
    ): ApiCall2<BaseRespV3>

    // 申请托管
    @POST("/v3/open/trust/v1/trust/c2bApplyTrust")
    @FormUrlEncoded
    fun applyC2bTrust(
        @Field("pushContent") deviceSerial: String,
        @Field("appKey") appKey: String
    ): ApiCall2<BaseRespV3>

    /**
     * This is a POST with no body, so both values travel as URL query parameters. The Kotlin
     * parameter named msgId is sent as groupId and the one named appKey is sent as openUserId.
     * Callers must therefore pass a group id first and an open user id second, the same pair
     * modifyAuthorize sends as form fields.
     */
    @POST("/v3/open/trust/v1/active/cancel")
    fun cancelTrust(
        @Query("groupId") msgId: String,
        @Query("openUserId") appKey: String,
    ): ApiCall2<BaseRespV3>

    /**
     * Marks trust push logs as read with a PUT whose SetMessageReadInfo body is serialized by the
     * converter. Unlike the /customer/proxy calls, it declares no explicit Content-Type header, so
     * the body's media type is whatever that converter reports.
     */
    @PUT("/v3/open/trust/v1/pushLogs")
    fun setMessageRead(
        @Body setMessageReadInfo: SetMessageReadInfo
    ): ApiCall2<BaseRespV3>

    /**
     * 检查站点托管状态
     */
    @GET("/v3/open/trust/v1/pushLogs/group/{groupId}")
    fun checkSiteTrust(
        @Path("groupId") groupId: String
    ): ApiCall2<CheckSiteTrustResp>

    /**
     * 获取站点列表
     */
    @GET("/v3/open/trust/v1/group/list")
    fun getSiteList(
        @Query("pageStart")pageStart:Int,
        @Query("pageSize")offset: Int,
    ):ApiCall2<SiteListResp>

    /**
     * 获取站点信息
     */
    @GET("/v3/open/trust/v1/group/info")
    fun getSiteInfo(
        @Query("groupId")groupId:String
    ):ApiCall2<SiteInfoResp>

    /**
     * 删除站点
     */
    @POST("/v3/open/trust/v1/group/destroy")
    fun trustGroupDestroy(
        @Query("groupId") groupId: String
    ): ApiCall2<BaseRespV3>

    /**
     * 获取站点列表
     */
    @GET("/v3/open/trust/v1/group/device")
    fun getDeviceSiteInfo(
        @Query("serial")serial:String
    ):ApiCall2<DeviceSiteListResp>

    /**
     * 获取站点列表
     */
    @GET("/v3/open/trust/v1/camera/list")
    fun getSiteDeviceList(
        @Query("msgId")msgId:String,
        @Query("groupId")groupId:String,
        @Query("offset")offset:Int,
        @Query("limit")limit:Int,
        @Query("openUserId")openUserId:String
    ):ApiCall2<SiteDeviceListResp>

    /**
     * 添加自持设备
     */
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/resourceGroup/addSelfDeviceToGroup")
    fun addSelfDeviceToGroup(
        @Field("groupId") msgId : String,
        @Field("deviceSerials")uuid : String
    ) : ApiCall2<BaseRespV3>

    /**
     * 注册通知
     */
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/register/notice")
    fun reportRegister(
        @Field("contact") contact: String
    ): ApiCall2<BaseRespV3>

    /**
     * Both values are single form fields, so any list of group ids or serials must already be
     * encoded into one string by the caller. The path has no leading slash, so Retrofit resolves
     * it against the base URL's own path rather than the host root as the other endpoints do. With
     * a base URL that has no path, both forms give the same URL. This method returns an Observable
     * instead of ApiCall2.
     */
    @FormUrlEncoded
    @POST("v3/open/trust/v1/groupDevice/name")
    fun getGroupDeviceNames(
        @Field("groupIds") groupIds: String,
        @Field("serials") serials: String,
    ): Observable<GroupDeviceResp>

    /**
     * 消息列表
     */
    @GET("/v3/open/trust/v1/msg/page")
    fun getMessageList(
        @Query("type") type: Int,
        @Query("offset")offset:Int,
        @Query("limit")limit:Int
    ):ApiCall2<MessageListResp>

    /**
     * 消息详情
     */
    @GET("/v3/open/trust/v1/msg/get")
    fun getMessageInfo(@Query("authorizeId") authorizeId: String):ApiCall2<MessageInfoResp>

    @POST("/v3/open/trust/v1/resourceGroup/getUntrustedGroupList")
    @FormUrlEncoded
    fun requestToBeManagementEntrance(@Field("offset") offset: Int, @Field("limit") limit: Int): ApiCall2<DeviceToBeManagementResp>

    /**
     * This is a POST with no body: appKey and the offset/limit paging pair are all URL query
     * parameters, added in parameter order. For example, appKey "k", offset 0 and limit 20 give
     * /v3/open/trust/v1/installer/group/list?appKey=k&offset=0&limit=20.
     */
    @POST("/v3/open/trust/v1/installer/group/list")
    fun getOpenUserId(@Query("appKey")appKey:String,@Query("offset") offset: Int, @Query("limit") limit: Int): ApiCall2<GetOpenUserIdResp>

    /**
     * Reads linkage records from the smart-home automation route rather than the trust route.
     * Paging uses page and pageSize, and the two Long values repeatCount and lastRecordTime are
     * appended after them. All four are always present in the URL because none is nullable.
     */
    @GET("/v3/smarthome/automation/v1/HC/record")
    fun getLinkageRecordList(
        @Query("page")page: Int,
        @Query("pageSize")pageSize: Int,
        @Query("repeatCount")repeatCount: Long,
        @Query("lastRecordTime")lastRecordTime: Long
    ):ApiCall2<LinkageRecordListResp>


    /**
     * 获取授权消息
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/0/search")
    fun getMessageListFromSaaSAll(
        @Body saaSMessageListRequest: SaaSMessageListRequest
    ):ApiCall2<SaaSMessageListResp>

    /**
     * 获取消息列表
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{pushType}/search")
    fun getMessageListFromSaas(
        @Path("pushType")pushType: Int,
        @Body saaSMessageListRequest: SaaSMessageListRequest
    ):Observable<SaaSMessageListResp>

    /**
     * 设置已读
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{msgId}/read")
    fun setSaasMessageRead(
        @Path("msgId") msgId: String
    ):ApiCall2<BaseRespSaaS>

    /**
     * 一键托管
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{msgId}/consume/{acceptance}")
    fun setSaasMessageConsume(
        @Path("msgId") msgId: String,
        @Path("acceptance") acceptance: Int,
        @Body tenantSiteConsumeRequest :TenantSiteConsumeRequest
    ):ApiCall2<BaseRespSaaS>

    /**
     * Both pushType and readStatus are substituted into the path, and the same
     * SaaSMessageListRequest body used by the message searches is posted with them. For example,
     * pushType 2 and readStatus 1 produce /customer/proxy/customer/trust/v1/msg/2/1/count.
     * getMessageListFromSaaSAll is the pushType-0 case of getMessageListFromSaas with the 0 fixed
     * in its path; it differs only in returning ApiCall2 instead of an Observable.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{pushType}/{readStatus}/count")
    fun getSaasMessageCount(
        @Path("pushType")pushType: Int,
        @Path("readStatus")readStatus: Int,
        @Body saaSMessageListRequest: SaaSMessageListRequest
    ):ApiCall2<SaasMessageCountResp>

    /**
     * 获取站点详情
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/group/{groupId}")
    fun getSiteInfoFromSaas(
        @Path("groupId")groupId:String
    ):Observable<SaasSiteInfoResp>

    /**
     * 获取saas设备列表
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/device/v1/list")
    fun getDevicePolicyFromSaas(
        @Body saasDeviceInfoParam: SaasDeviceInfoParam
    ):ApiCall2<SaasDeviceInfoResp>

    /**
     * Has the same body type and response type as getDevicePolicyFromSaas; the two differ only in
     * the v1 versus v2 path segment. Switching a caller between them therefore changes which
     * server route answers, not the Kotlin types.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/device/v2/list")
    fun getDevicePolicyFromSaasV2(
        @Body saasDeviceInfoParam: SaasDeviceInfoParam
    ):ApiCall2<SaasDeviceInfoResp>

    /**
     * Lists devices for one site: the group id goes into the path and no body is sent.
     * getDevicePolicyByGroupId uses the same path shape under v2 but decodes into
     * SaasSiteDeviceInfoResp instead of SaasDeviceInfoResp, so callers cannot swap one for the
     * other.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/{groupId}/device/v1/list")
    fun getDevicePolicyFromSaasSite(
        @Path("groupId") groupId: String
    ):ApiCall2<SaasDeviceInfoResp>

    /**
     * 获取客户操作项
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/support/v1/ability")
    fun getCountrySupportService(
        @Body saaSCountryAbilityRequest: SaaSCountryAbilityRequest
    ):ApiCall2<SaaSCountryAbilityResp>

    /**
     * 删除站点前获取站点deviceinfo
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/{groupId}/device/v2/list")
    fun getDevicePolicyByGroupId(
        @Path("groupId") groupId: String
    ):ApiCall2<SaasSiteDeviceInfoResp>

    /**
     * 获取设备所属站点列表
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/device/v1/page/by/site")
    fun getSiteDeviceList(
        @Body siteDeviceListReq: SiteDeviceListReq
    ):ApiCall2<SiteDeviceDetailResp>

    /**
     * 修改操作记录列表
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/operation/v1/record/search")
    fun requestOperaRecord(
        @Body saasOperaRecordRequest: SaasOperaRecordRequest
    ):ApiCall2<BaseSaasPageResponse<SaasOperateRecordResp>>

    /**
     * Posts a ResetDevicePwdRequest to the modify/password route and gets back only the generic
     * BaseRespSaaS status. deviceRemoteResetPassword uses a different request type and returns
     * SaaSResetDevicePwdResp. modifyPasswordCallback posts to the reset/password/receipt path
     * under the same device/v1 prefix.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/modify/password")
    fun resetDevicePassword(
        @Body resetDevicePwdRequest: ResetDevicePwdRequest
    ): ApiCall2<BaseRespSaaS>

    /**
     * 远程重置密码
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/device/reset/password")
    fun deviceRemoteResetPassword(
        @Body resetDevicePwdRequest: RemoteResetDevicePwdRequest
    ): ApiCall2<SaaSResetDevicePwdResp>

    /**
     * 检测sosgroupid的设备，没有可删除
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/arc/v1/arc/info")
    fun getArcInfoFromSite(
        @Body resetDevicePwdRequest: ArcInfoRequest
    ): ApiCall2<SaasArcInfoResp>

    /**
     * 能力集
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/config/v1/arc/capabilities")
    fun getArcCapabilities(): ApiCall2<ArcCapabilityResp>

    /**
     * 站点删除设备
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/arc/v1/arc/delete")
    fun deleteArcInfoFromSite(
        @Body resetDevicePwdRequest: ArcInfoRequest
    ): ApiCall2<BaseRespSaaS>

    /**
     * 获取考勤用户信息
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance-user/employee/v1/get/auth")
    fun getAttendanceEmployeeAuth(
        @Body saaSAccountInfoRequest: SaaSAccountInfoRequest
    ): ApiCall2<AttendanceEmployeeAuthResp>

    /**
     * 确认操作密码
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/device/reset/password/receipt")
    fun modifyPasswordCallback(
        @Body saaSAccountInfoRequest: SaasModifyPasswordCallbackRequest
    ): ApiCall2<BaseRespSaaS>

    /**
     * 获取云存储设备
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/account/box/channel")
    fun getCloudStorageCameraList(): ApiCall2<CloudStorageCameraInfoResp>

    /**
     * 获取设备
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/camera/ability")
    fun getAbilityForSaasCameras(
        @Body request: SaaSCameraAbilityRequest
    ): ApiCall2<CamerasAbilityResp>

    /**
     * The group id is the only input and is placed in the path. The POST has no body, and the
     * reply is decoded into IncrementSupportResp.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/support/v1/{groupId}/increment/support")
    fun checkIncrementSupport(
        @Path("groupId") groupId: String
    ): ApiCall2<IncrementSupportResp>

    /**
     * 获取sass托管数量
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/statistic")
    fun getHostingStatistics(): ApiCall2<SaasTrustStatisticResp>

    /**
     * The value-added services (ids of ValueAddedServiceType) offered in a country.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/service/v1/value/added")
    fun queryValueAddedService(
        @Body request: com.hikvision.hikconnect.convergence.http.bean.CountryCodeRequest
    ): ApiCall2<BaseSaasResponse<List<String>?>>

    /**
     * 获取安装商和对应的设备
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/company/v1/list/device/statistic")
    fun getInstallersAndDeviceStatistics(): ApiCall2<InstallerAndDeviceStatisticResp>

    /**
     * 获取新Saas设备 根据安装商
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/device/v1/list/by/installer")
    fun getInstallersDeviceAndSiteList(
        @Body installerStatisticReq: InstallerStatisticReq
    ): ApiCall2<InstallerSiteAndDeviceDetailResp>

    /**
     * 设备站点移动设置
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/device/move/reply")
    fun moveDeviceSite(@Body request: SaasMoveDeviceSiteRequest): ApiCall2<SaasMoveDeviceSiteResp>

    /**
     * Takes the same SaasMoveDeviceSiteRequest as moveDeviceSite but posts it to
     * trust/v1/device/move/detail instead of device/v1/device/move/reply. It returns the
     * SaasMoveDeviceSiteResp as an Observable rather than ApiCall2, so callers subscribe to it.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/device/move/detail")
    fun getMoveDeviceStatus(@Body request: SaasMoveDeviceSiteRequest): Observable<SaasMoveDeviceSiteResp>

    /**
     * The reply is a BaseSaasResponse wrapping a single Boolean rather than a dedicated response
     * bean. Callers read that flag from the wrapper after checking the wrapper itself.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/support/v1/show/tab")
    fun requestConvergenceEntranceVisible(@Body convergenceEntranceRequest: ConvergenceEntranceRequest)
            : ApiCall2<BaseSaasResponse<Boolean>>


    /**
     * 取消托管
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/shared/v1/cancel/{groupId}")
    fun cancelSharedTrust(@Path("groupId") groupId: String): ApiCall2<BaseRespSaaS>

//    考勤=======saas=========
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/list")
    fun getSaasDeviceList(
        @Query("attendanceid") encoder: String
    ):ApiCall2<BaseSaasResponse<SaasDeviceInfoBean>>

    /** The attendance devices of the user's attendance system ([encoder]: its attendance id), for a business type. */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/list")
    fun getDevices(
        @Body businessTypeParam: BusinessTypeParam,
        @Query("attendanceid") encoder: String
    ):ApiCall2<BaseSaasResponse<List<SaasDeviceInfo>>>

    /**
     * All five calls under /attendance/v1/user/device pass the attendance id as the attendanceid
     * query parameter. getSaasDeviceList and getDevices share one path, the first with no body and
     * the second with a BusinessTypeParam body. This call alone declares the id nullable. Retrofit
     * drops a query parameter whose value is null, so passing null sends no attendanceid at all
     * rather than an empty value.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/account/bydev")
    fun getSaasBAccountInfo(
        @Body saasBAccountInfoRequest: SaasBAccountInfoRequest,
        @Query("attendanceid") encoder: String?
    ):ApiCall2<BaseSaasResponse<SaasBAccountInfoBean>>

    /**
     * Sends SaasAttendanceOpenDoorRequest as the body with a non-null attendanceid query value.
     * Only the generic BaseRespSaaS status comes back, with no door state;
     * getAttendanceOpenDoorStatus is the call whose reply carries SaasAttendanceDoorStatus.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/opendoor")
    fun setAttendanceOpenDoor(
        @Body saasAttendanceOpenDoorRequest: SaasAttendanceOpenDoorRequest,
        @Query("attendanceid") encoder: String,
    ):ApiCall2<BaseRespSaaS>

    /**
     * The body's type is SaasBAccountInfoRequest, the same type getSaasBAccountInfo posts, not the
     * SaasAttendanceOpenDoorRequest used by setAttendanceOpenDoor. The door status comes back
     * inside BaseSaasResponse as SaasAttendanceDoorStatus.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/door/status")
    fun getAttendanceOpenDoorStatus(
        @Body saasAttendanceOpenDoorRequest: SaasBAccountInfoRequest,
        @Query("attendanceid") encoder: String,
    ):ApiCall2<BaseSaasResponse<SaasAttendanceDoorStatus>>

    /**
     * Queries people-counting alarms by posting a SaasPassengerFlowRequest.
     * getPassengerFlowPushDetail reads a single alarm with a GET on the same alarm/query route
     * plus an /{alarmId} segment.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/vca/v1/peoplecounting/alarm/query")
    fun getSaasPassengerFlowList(
        @Body saaSPassengerFlowRequest: SaasPassengerFlowRequest
    ):ApiCall2<SaasPassengerFlowListResp>

    /**
     * Searches thermometry history by posting a ThermometryMessageListReq. getThermometryRecord
     * reads one entry with a GET on the same thermalcamera/history route extended by the message
     * id.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/vca/v1/thermalcamera/history")
    fun getThermometryRecordList(
        @Body thermometryMessageListReq: ThermometryMessageListReq
    ):ApiCall2<ThermometryMessageListResp>

    /**
     * This GET carries no body but still declares the JSON Content-Type header, as every
     * /customer/proxy call here does. The message id is the only input and fills the {messageId}
     * segment.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("/customer/proxy/vca/v1/thermalcamera/history/{messageId}")
    fun getThermometryRecord(
        @Path("messageId") messageId: String
    ):ApiCall2<ThermometryMessageResp>

    /**
     * Posts a SaasOperationRequest to the support/v1/version route and decodes the reply into
     * SaasOperationResp.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/support/v1/version")
    fun getSaasOperationInfo(
        @Body saasOperationRequest: SaasOperationRequest
    ):ApiCall2<SaasOperationResp>

    /**
     * Lists people-counting groups under the vca route using SaaSAccountInfoRequest, the same body
     * type getAttendanceEmployeeAuth posts.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/vca/v1/peoplecounting/groups")
    fun getSaasPeopleCountingGroups(
           @Body saaSAccountInfoRequest: SaaSAccountInfoRequest
    ):ApiCall2<PeoplecountingGroupListResp>

    /**
     * Reads one alarm by id with a GET, with the id as a path segment and no body. The reply is
     * SaasPassengerFlowDetailResp, a different type from the list reply of
     * getSaasPassengerFlowList.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("/customer/proxy/vca/v1/peoplecounting/alarm/query/{alarmId}")
    fun getPassengerFlowPushDetail(
        @Path("alarmId") alarmId: String,
    ):ApiCall2<SaasPassengerFlowDetailResp>

}
