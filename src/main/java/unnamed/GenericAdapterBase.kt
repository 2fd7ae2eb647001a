package unnamed

import android.content.Context

/**
 * VH must extend BaseViewHolder and is fixed for each adapter instance.
 */
class GenericAdapterBase<VH : BaseViewHolder>(context: Context)
