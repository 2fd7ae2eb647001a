package hik.common.os.commondownload

/** The app platform whose resources are downloaded. */
enum class PlatformType {
    HC_HIK
}
