/*
 * One shared instance, reached through getInstance, hands out the intercom's cloud service; each
 * createApi call asks the factory's Retrofit to create it again.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory

/** Where the video intercom's cloud calls come from. */
class VideoIntercomRepository private constructor() {

    fun createApi(): VideoIntercomApi = RetrofitFactory.getRetrofit().create(VideoIntercomApi::class.java)

    companion object {
        private val INSTANCE = VideoIntercomRepository()

        @JvmStatic
        fun getInstance(): VideoIntercomRepository = INSTANCE
    }
}
