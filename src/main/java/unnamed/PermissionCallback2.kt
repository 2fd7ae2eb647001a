package unnamed

import com.hikvision.ys.UnionBaseActivity

/** Hands the answer to an add-device (union) page's permission request on to the page. */
class PermissionCallback2(private val activity: UnionBaseActivity<*, *>) : PermissionCallback3 {
    override fun onPermissionGranted(perms: List<String>) = activity.onPermissionsGranted(perms)

    override fun onPermissionDenied(perms: List<String>) = activity.onPermissionsDenied(perms)
}
