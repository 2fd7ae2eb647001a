package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi;

/**
 * The remote source of the site (trust cloud) requests: siteApi reaches the site service through the
 * app's default Retrofit.
 */
public class LocalSiteInitializer {

    public final HikConvergenceApi siteApi = RetrofitFactory.getRetrofit().create(HikConvergenceApi.class);

    public LocalSiteInitializer(AuthorizeRepository repository) {
    }
}
