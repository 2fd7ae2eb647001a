package unnamed;

import retrofit2.Retrofit;

/**
 * The cloud's call log API of one Retrofit instance.
 */
public class CallingCountClient {
    public final CallingRemote service;

    public CallingCountClient(Retrofit retrofit) {
        this.service = retrofit.create(CallingRemote.class);
    }
}
