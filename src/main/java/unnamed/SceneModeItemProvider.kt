/*
 * Supplies the scene-mode switch dialog with its contents: a vertical list of four fixed scenes,
 * in the order arrive, leave, sleep and custom. Each scene is marked selected when the scene mode
 * passed in equals its position (0 to 3), so any other value leaves none selected. A tap is passed
 * on unchanged to the listener, together with the dialog and the tapped position.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.SceneModeDialog.Item as SceneModeItem

class SceneModeItemProvider(curSceneMode: Int, itemClickListener: SceneModeProvider.OnItemClickListener) :
    SceneModeProvider {
    /**
     * Fixed at construction, so the marked item reflects the mode at the time the provider was
     * made, not later changes.
     */
    private var sceneMode: Int
    private var itemClickListener: SceneModeProvider.OnItemClickListener

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun buildSceneItems(context: Context): List<SceneModeItem?>? {
        val list: MutableList<SceneModeItem?> = ArrayList<SceneModeItem?>()
        val sceneItem1 = SceneModeItem(
            context.resources.getString(R.string.vis_scene_mode_arrive),
            R.drawable.icon_stayhome,
            sceneMode == 0
        )
        list.add(sceneItem1)

        val sceneItem2 = SceneModeItem(
            context.resources.getString(R.string.vis_scene_mode_leave),
            R.drawable.icon_awayhome,
            sceneMode == 1
        )
        list.add(sceneItem2)

        val sceneItem3 = SceneModeItem(
            context.resources.getString(R.string.vis_scene_mode_sleep),
            R.drawable.icon_sleep,
            sceneMode == 2
        )
        list.add(sceneItem3)

        val sceneItem4 = SceneModeItem(
            context.resources.getString(R.string.vis_scene_mode_custom),
            R.drawable.icon_custom,
            sceneMode == 3
        )
        list.add(sceneItem4)
        return list
    }

    /**
     * The index is the item's position in buildSceneItems, so 0 is arrive and 3 is custom.
     */
    override fun onItemSelected(dialogInterface: Dialog?, i: Int) {
        itemClickListener.onItemClick(dialogInterface, i)
    }

    override fun getSwitchTitle(context: Context): String? {
        return context.resources.getString(R.string.vis_scene_switch_title)
    }

    override fun getColumnCount(): Int {
        return 16
    }

    init {
        sceneMode = curSceneMode
        this.itemClickListener = itemClickListener
    }
}
