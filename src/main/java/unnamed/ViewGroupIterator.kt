package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Iterates a ViewGroup's children by index, reading childCount on every check so removals shrink
 * the range.
 */
class ViewGroupIterator(val viewGroup: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext() = index < viewGroup.childCount

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Decrementing first targets the child just returned by next and keeps index on the next
        // child. Call it only after next.
        viewGroup.removeViewAt(--index)
    }
}
