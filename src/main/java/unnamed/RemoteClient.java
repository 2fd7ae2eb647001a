package unnamed;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The cloud call NullDataRequest sends, of one Retrofit instance. */
public class RemoteClient {
    public final Api api;

    public RemoteClient(Retrofit retrofit) {
        this.api = retrofit.create(Api.class);
    }

    public interface Api {
        /** Sends key and value with mode, token and extra; the answer carries no data. */
        @FormUrlEncoded
        @POST("/v3/request")
        ApiCall2<BaseRespV3> request(@Field("key") String key, @Field("value") String value, @Field("mode") int mode,
                                     @Field("token") String token, @Field("extra") String extra);
    }
}
