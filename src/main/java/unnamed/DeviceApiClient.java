package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi;

import retrofit2.Retrofit;

/**
 * The cloud's device API of one Retrofit instance.
 */
public class DeviceApiClient {
    public final DeviceApi deviceRestfulApi;

    public DeviceApiClient(Retrofit retrofit) {
        this.deviceRestfulApi = retrofit.create(DeviceApi.class);
    }
}
