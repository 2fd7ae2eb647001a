/*
 * Each bind reads the button's current icon, colours, state and title afresh, so refreshing a cell
 * is enough to show a changed button. Cells are inflated from one layout, and the holder looks up
 * the icon and label views once, when the cell is made.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The fixed button bar's grid: one cell a button, its icon on its state colour and its label; a
 * tap does the button's job. Each cell carries its button as its tag.
 */
class FixedButtonAdapter(private val context: Context, private val buttons: List<FixedButton>) :
    RecyclerView.Adapter<FixedButtonAdapter.ButtonHolder>() {

    class ButtonHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageButton = view.findViewById(R.id.item_button_icon_iv)
        val title: TextView = view.findViewById(R.id.item_button_title_tv)
    }

    override fun getItemCount(): Int = buttons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder =
        ButtonHolder(LayoutInflater.from(context).inflate(R.layout.item_fixed_button, parent, false))

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val button = buttons[position]
        holder.itemView.tag = button
        holder.icon.setImageResource(button.icon)
        // A non-zero background colour set on the button wins; otherwise selected outranks
        // enabled. For example, colour 0, selected and disabled gives SELECTED, and colour 0,
        // unselected and enabled gives ENABLED.
        holder.icon.setBackgroundColor(
            if (button.iconBackgroundColor != 0) button.iconBackgroundColor
            else if (button.isSelected) SELECTED else if (button.isEnabled) ENABLED else DISABLED
        )
        holder.icon.isEnabled = button.isEnabled
        holder.icon.isSelected = button.isSelected
        // A title of 0 means no label resource, so the raw id is shown instead, for example
        // "main_live_capture".
        if (button.title != 0) holder.title.setText(button.title) else holder.title.text = button.buttonId
        // The listener is set again on every bind, so a recycled cell always acts for the button
        // it now shows, not the one it showed before.
        holder.icon.setOnClickListener { button.performClick() }
    }

    companion object {
        private const val ENABLED = 0xFFE8E8E8.toInt()
        private const val SELECTED = 0xFFFFB74D.toInt()
        private const val DISABLED = 0xFFF7F7F7.toInt()
    }
}
