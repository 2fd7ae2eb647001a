package unnamed;

import com.hikvision.hikconnect.pyronix.bean.MessageResponse;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The cloud's push registration call of one Retrofit instance. */
public class PushMessageDataSource {
    public final Api api;

    public PushMessageDataSource(Retrofit retrofit) {
        this.api = retrofit.create(Api.class);
    }

    public interface Api {
        /** Registers the phone's push token (of pushType) for the device's messages in the panel session. */
        @FormUrlEncoded
        @POST("/v3/pyronix/push")
        ApiCall2<MessageResponse> requestPush(@Field("sessionId") long sessionId, @Field("deviceSerial") String deviceSerial,
                                              @Field("pushToken") String pushToken, @Field("pushType") int pushType);
    }
}
