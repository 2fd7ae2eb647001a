package unnamed

import android.content.Context
import android.view.View

/**
 * Makes a component's views, one for each of its [getItemCount] items, and binds them again to
 * the component's current source and window mode.
 */
interface PlayViewFactoryInterface<T : View> {
    fun obtainView(context: Context, index: Int): T

    fun getItemCount(): Int

    fun bindAllViews()
}
