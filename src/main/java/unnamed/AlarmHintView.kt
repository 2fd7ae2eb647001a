package unnamed

import android.content.Context
import android.view.View

/**
 * The buttons that a component of the older live pages lays into its page: each takes the place
 * of the placeholder view whose id it gives, and acts on the selected window.
 */
interface AlarmHintView {
    fun getButtonCount(): Int
    fun createButton(context: Context, index: Int): View
    fun getButtonPlaceholderId(index: Int): Int
    fun onButtonClick(index: Int, button: View, window: CameraState)
    fun refresh()
}
