package unnamed

import android.content.Context
import android.view.View

/**
 * Makes a component's views, one for each of its [getItemCount] items, and binds them again to
 * the component's current source and window mode. Its makers return their own kind of view.
 */
interface PlayViewFactoryInterface {
    fun obtainView(context: Context, index: Int): View

    fun getItemCount(): Int

    fun bindAllViews()
}
