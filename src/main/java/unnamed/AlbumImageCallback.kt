/*
 * Ignoring its Boolean argument, it writes file state 1 for the image's path to the database, then
 * mirrors the change in the list.
 */
package unnamed

import com.hikvision.hikconnect.album.AlbumFragment
import com.hikvision.hikconnect.sdk.filesmgt.Image
import com.hikvision.hikconnect.sdk.util.DatabaseUtil

class AlbumImageCallback(val fragment: AlbumFragment, val image: Image): (Boolean) -> Unit{
    public override operator fun invoke(result: Boolean){
        DatabaseUtil.updateFileState(this.fragment.context, this@AlbumImageCallback.image.filePath, 1, true)
        // Only a fragment that is still added and visible gets its in-memory row and adapter
        // updated.
        if ((this@AlbumImageCallback.fragment).isAdded() && (this@AlbumImageCallback.fragment).isVisible() == true) {
            this@AlbumImageCallback.image.state = 1
            this@AlbumImageCallback.image.updated = true
            (this@AlbumImageCallback.fragment).adapter?.notifyDataSetChanged()
        }
    }
}
