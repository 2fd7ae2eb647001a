package unnamed

import okhttp3.Response

/** Takes each answered HTTP request, with the time it was sent, for the quality statistics. */
interface QualityReporter {
    fun reportCompleted(response: Response?, requestTime: Long)
}
