package unnamed

/** Takes the picture once storage may be written; a denial leaves the window as it is. */
class CapturePermissionCallback(private val handler: PictureCaptureHandler) : PermissionCallback3 {
    override fun onPermissionGranted(perms: List<String>) {
        handler.capturePicture()
    }

    override fun onPermissionDenied(perms: List<String>) {
    }
}
