package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.ys.ezdatasource.BaseDataSource
import com.ys.ezdatasource.BaseRepository

/**
 * Exposes a UserDeviceApi built from the shared Retrofit instance; each data source creates its
 * own API proxy at construction.
 */
class UserDeviceDataSource(repository: BaseRepository) : BaseDataSource(repository) {
    val api: UserDeviceApi = RetrofitFactory.getRetrofit().create(
        UserDeviceApi::class.java
    ) as UserDeviceApi
}
