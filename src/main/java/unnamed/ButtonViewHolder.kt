/*
 * View holder that adds nothing to BaseItemViewHolder beyond its constructor.
 */
package unnamed

import android.view.View

class ButtonViewHolder(view: View) : BaseItemViewHolder(view)
