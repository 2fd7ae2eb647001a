/*
 * Inflates the audio popup layout into a focusable popup of the given width and height; the
 * companion helpers only run the delete or rename callback and leave the passed view unused.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

class AudioPopupWindow(
  context: Context,
  width: Int,
  height: Int,
) : PopupWindow(LayoutInflater.from(context).inflate(R.layout.custom_audio_popwindow_layout, null), width, height, true) {

  companion object {
    fun onDeleteClick(deleteCallBack: () -> Unit, view: View) {
      deleteCallBack.invoke()
    }

    fun onRenameClick(renameCallBack: () -> Unit, view: View) {
      renameCallBack.invoke()
    }
  }
}
