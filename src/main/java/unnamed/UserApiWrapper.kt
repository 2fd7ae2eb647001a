package unnamed

import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import retrofit2.Retrofit

/** The cloud's account API of one Retrofit instance. */
class UserApiWrapper(retrofit: Retrofit) {
    val userApi: UserApi = retrofit.create(UserApi::class.java)
}
