package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;

import retrofit2.Retrofit;

/** The signed-in user's cloud session, whose Retrofit the attendance calls go through. */
public final class SessionProvider {
    private static final SessionProvider INSTANCE = new SessionProvider();

    public static SessionProvider getInstance() {
        return INSTANCE;
    }

    public Retrofit getRetrofit() {
        return RetrofitFactory.getRetrofit();
    }
}
