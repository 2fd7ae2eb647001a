package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx;

import retrofit2.Retrofit;

/**
 * The cloud storage API of one Retrofit instance.
 */
public class CloudApiClient {
    public final CloudApiEx api;

    public CloudApiClient(Retrofit retrofit) {
        this.api = retrofit.create(CloudApiEx.class);
    }
}
