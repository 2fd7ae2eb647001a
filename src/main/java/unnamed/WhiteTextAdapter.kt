/*
 * Shows the text list with white text and the extra view hidden. Both changes are applied after
 * the base binding, so they override whatever it set.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View

class WhiteTextAdapter(context: Context) : TextListAdapter(context) {
    override fun onBindViewHolder(holder: TextListAdapter.TextItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.textView.setTextColor(Color.WHITE)
        holder.extraView.setVisibility(View.GONE)
    }
}
