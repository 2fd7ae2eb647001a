package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;

import retrofit2.Retrofit;

/** The Retrofit instance the push data source talks through: the app's cloud one. */
public class PushDataSourceProvider {
    public static Retrofit get() {
        return RetrofitFactory.getRetrofit();
    }
}
