/*
 * Implements RecyclerView.h and holds a settable ItemTouchHelper reference.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperHolder implements RecyclerView.h {
    public ItemTouchHelper touchHelper;

}
