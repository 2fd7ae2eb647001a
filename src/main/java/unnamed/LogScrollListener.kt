package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The scroll listener of the device exception log and linkage record lists; they react to no scroll. */
class LogScrollListener : RecyclerView.OnScrollListener()
