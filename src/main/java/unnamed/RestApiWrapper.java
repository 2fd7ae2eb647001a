package unnamed;

import retrofit2.Retrofit;

/**
 * The cloud's alarm message API of one Retrofit instance.
 */
public class RestApiWrapper {
    public final AlarmLogRemote service;

    public RestApiWrapper(Retrofit retrofit) {
        this.service = retrofit.create(AlarmLogRemote.class);
    }
}
