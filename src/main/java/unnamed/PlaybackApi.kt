package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Fetches an alarm's recorded clip (or picture) from the address the alarm gives, as a stream. */
interface PlaybackApi {
    @Streaming
    @GET
    fun downloadPicture(@Url url: String): Call<ResponseBody>
}
