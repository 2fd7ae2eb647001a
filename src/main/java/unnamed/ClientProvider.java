package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;

import retrofit2.Retrofit;

/** The Retrofit instance RemoteClient talks through: the app's cloud one. */
public class ClientProvider {
    public static Retrofit getInstance() {
        return RetrofitFactory.getRetrofit();
    }
}
