package unnamed

/**
 * The album folder that downloaded and captured files are copied into: the path kept in the app's
 * preferences (the public pictures folder plus the app's album name unless set otherwise).
 */
class AlbumFolderManager private constructor() {

    fun getNewAlbumFolderPath(): String = AppPreferences.newAlbumFolderPath.get() ?: ""

    companion object {
        private val instance = AlbumFolderManager()

        fun getInstance(): AlbumFolderManager = instance
    }
}
