package unnamed

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** What a scene mode dialog lists and how it lays them out; a tapped row goes back to the provider. */
interface SceneModeProvider {
    fun createLayoutManager(context: Context): RecyclerView.LayoutManager?
    fun buildSceneItems(context: Context): List<SceneModeDialog.Item?>?
    fun onItemSelected(dialogInterface: Dialog?, i: Int)
    fun getSwitchTitle(context: Context): String?
    fun getColumnCount(): Int

    interface OnItemClickListener {
        fun onItemClick(dialog: Dialog?, position: Int)
    }
}
