package unnamed

import android.content.Context
import android.view.View

/**
 * A component that puts buttons on the playback page's operation bar, made by its factory.
 */
interface OperationComponent {
    fun getFactory(): Factory?

    interface Factory {
        fun getItemCount(): Int

        fun inflate(context: Context, index: Int): View

        fun onButtonClick(index: Int, view: View, source: PlaybackDateRangeSource?)

        fun refresh()

        fun onDestroy()
    }
}
