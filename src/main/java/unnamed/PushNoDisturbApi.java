/*
 * Declares Retrofit calls for reading and updating the app's push settings and the no-disturb
 * state of messages and of single device channels; each returns an ApiCall2 wrapping the response
 * bean. Only the two push-config calls carry AuthRequired and JSON headers; setMessageNoDisturb
 * sends form fields, and the per-channel calls put serial and channel number in the path.
 */
package unnamed;

import com.hikvision.hikconnect.msg.net.bean.DeviceNoDisturbStatusResp;
import com.hikvision.hikconnect.msg.net.bean.PushConfigBean;
import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.DeviceNoDisturbResp;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths that start with a slash resolve from the host root, while v3/alarms/... in
 * getDeviceNoDisturbStatus has none and is joined to the base URL's path, so the two alarm calls
 * reach the same URL only when the base URL has no path. Path annotation names must match their
 * placeholders, as deviceSerials and deviceSerial do here.
 */
public interface PushNoDisturbApi {

    /**
     * 获取客户端推送信息
     */
    @AuthRequired
    @GET("/customer/proxy/customer/config/v1/push/get")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    ApiCall2<BaseSaasResponse<PushConfigBean>> getPushConfig();


    /**
     * 更新 app 端推送设置
     */
    @AuthRequired
    @POST("/customer/proxy/customer/config/v1/push/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    ApiCall2<BaseSaasResponse<Unit>> updatePushConfig(
            @Body PushConfigBean pushConfig);

    /**
     * 查询指定设备的消息免打扰状态
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @see DeviceNoDisturbStatusResp
     */
    @GET("v3/alarms/{deviceSerials}/{channelNo}/nodisturb")
    ApiCall2<DeviceNoDisturbStatusResp> getDeviceNoDisturbStatus(
            @Path("deviceSerials") String deviceSerial,
            @Path("channelNo") int channelNo,
            @Query("channelType") int channelType,
            @Query("alarmType") int alarmType);


    /**
     * 查询消息免打扰
     */
    @GET("/v3/unifiedmsg/notify/nodisturb")
    ApiCall2<DeviceNoDisturbResp> getMessageNoDisturb(@Query("devices") String deviceSerial,
            @Query("type") int type);

    /**
     * 设置消息免打扰
     */
    @POST("/v3/unifiedmsg/notify/nodisturb")
    @FormUrlEncoded
    ApiCall2<BaseRespV3> setMessageNoDisturb(@Field("devices") String deviceSerial,
                                                  @Field("type") int type,
                                                  @Field("enableNoDisturb") boolean enableNoDisturb);


    /**
     * 设置指定设备的消息免打扰设置
     */
    @PUT("/v3/alarms/{deviceSerial}/{channelNo}/nodisturb")
    ApiCall2<BaseRespV3> setPushMessageDisturbEnable(@Path("deviceSerial") String deviceSerial,
                                                          @Path("channelNo") int channelNo,
                                                          @Query("enable") int enable);

}
