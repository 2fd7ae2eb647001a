package unnamed

import android.view.View

/**
 * A ready-made view shown as one row of a list.
 */
class ViewData(val view: View)
