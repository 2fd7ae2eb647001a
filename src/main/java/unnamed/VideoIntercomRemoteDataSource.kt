package unnamed

/** The video intercom's cloud side (see VideoIntercomRepository). */
class VideoIntercomRemoteDataSource(repository: VideoIntercomRepository) {
    @JvmField
    val intercomApi: VideoIntercomApi = repository.createApi()
}
