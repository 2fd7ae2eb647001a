/*
 * Builds the scene picker entirely in code. The constructor asks the provider for the items, the
 * layout manager and the title, shows each item as a plain TextView row, and stacks the title
 * above the list. Taps go back through provider.onItemSelected together with the dialog itself;
 * the dialog never dismisses on its own.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The scene mode picker: the provider's title above its scenes, the current one marked; a tapped
 * scene goes to the provider with its position.
 */
class SceneModeDialog(context: Context, private val provider: SceneModeProvider) : Dialog(context) {

    /** A scene of the picker: its name, icon and whether the door station is in it now. */
    class Item(val name: String, val icon: Int, val selected: Boolean)

    init {
        /**
         * A null list shows no rows, and null entries are dropped, so positions count only the
         * items left. For example, [a, null, b] shows two rows, with b at position 1.
         */
        val items = provider.buildSceneItems(context).orEmpty().filterNotNull()
        /**
         * This is 16 dp in pixels. At density 2.0 it gives 32, so rows get 32 px of side padding,
         * 16 px top and bottom, and a 16 px gap before the icon.
         */
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val list = RecyclerView(context).apply {
            layoutManager = provider.createLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = items.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        compoundDrawablePadding = pad / 2
                        setPadding(pad, pad / 2, pad, pad / 2)
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val item = items[position]
                    (holder.itemView as TextView).apply {
                        text = item.name
                        // The selected state lets selector drawables mark the current scene, and
                        // the blue text marks it for plain icons too.
                        isSelected = item.selected
                        setTextColor(if (item.selected) Color.rgb(0x1E, 0x6F, 0xD9) else Color.DKGRAY)
                        setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                        // The position is read at tap time, so it stays current after rows move;
                        // it is -1 once the row is unbound.
                        setOnClickListener { provider.onItemSelected(this@SceneModeDialog, holder.bindingAdapterPosition) }
                    }
                }
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = provider.getSwitchTitle(context)
                setPadding(pad, pad, pad, pad / 2)
            })
            addView(list)
        })
    }
}
