/*
 * Sends every permission outcome (granted, denied or permanently denied) to the same static album
 * fragment handler, so that handler alone decides how each case differs.
 */
package unnamed

import com.hikvision.hikconnect.album.AlbumFragment

class AlbumPermissionCallback(private val fragment: AlbumFragment) : PermissionCallback3 {
    override fun onPermissionGranted(list: List<String>) {
        AlbumFragment.handlePermissionResult(fragment)
    }
    override fun onPermissionDenied(perms: List<String>) {
        AlbumFragment.handlePermissionResult(fragment)
    }
    override fun onPermissionDeniedPermanently() {
        AlbumFragment.handlePermissionResult(fragment)
    }
}
