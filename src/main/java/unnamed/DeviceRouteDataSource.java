/*
 * Builds a device API client and a route API client from the shared Retrofit instance at
 * construction. Both are exposed as public fields for callers to issue calls on.
 */
package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi;
import com.hikvision.hikconnect.sdk.pre.http.api.RouteApi;
import com.ys.ezdatasource.BaseDataSource;
import com.ys.ezdatasource.BaseRepository;

public class DeviceRouteDataSource extends BaseDataSource {

    //设备相关
    public DeviceApi deviceApi;

    //路由相关
    public RouteApi routeApi;

    public DeviceRouteDataSource(BaseRepository parent) {
        super(parent);
        deviceApi = RetrofitFactory.getRetrofit().create(DeviceApi.class);

        routeApi = RetrofitFactory.getRetrofit().create(RouteApi.class);
    }
}
