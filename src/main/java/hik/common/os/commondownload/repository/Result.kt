package hik.common.os.commondownload.repository

/** What a resource download gave: the file it wrote, or why it failed. */
sealed class Result {
    class Success(val data: Any?) : Result()
    class Error(val exception: Exception) : Result()
}
