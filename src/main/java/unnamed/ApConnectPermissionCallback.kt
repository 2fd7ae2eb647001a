package unnamed

/** Hands the answer to the hotspot connect page's location request on to the page. */
class ApConnectPermissionCallback(private val view: ApConnectView) : PermissionCallback3 {
    override fun onPermissionGranted(perms: List<String>) = view.onRequestPermissionsGranted(perms)

    override fun onPermissionDenied(perms: List<String>) = view.onRequestPermissionsDenied(perms)
}
