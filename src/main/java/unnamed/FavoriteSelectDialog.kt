package unnamed

import android.app.AlertDialog
import android.content.Context

/**
 * The picker of "add to an existing favourite": lists the user's favourites by name and hands
 * the chosen one to onSelected. It shows as soon as it is made.
 */
class FavoriteSelectDialog(context: Context, onSelected: (ChannelItem) -> Unit) {
    init {
        val favorites = ChannelSelectManager.getInstance().getFavorites()
        AlertDialog.Builder(context)
            .setTitle(R.string.add_favorite)
            .setItems(favorites.map { it.name }.toTypedArray()) { _, which -> onSelected(favorites[which]) }
            .show()
    }
}
