package unnamed

/**
 * The answer to a runtime permission request (BaseActivity.checkAndRequestPermission,
 * RootFragment.requestPermission): the permissions granted, those denied, denied for good
 * ("don't ask again", or the request cancelled), and the end of the request either way.
 */
interface PermissionCallback3 {
    fun onPermissionGranted(perms: List<String>)

    fun onPermissionDenied(perms: List<String>)

    fun onPermissionDeniedPermanently() {}

    fun onRequestFinished() {}

    /** The user is to be told why the permission is asked. */
    fun onPermissionRationale() {}
}
