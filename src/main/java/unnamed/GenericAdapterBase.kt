/*
 * Declares a Context-built class generic over a BaseViewHolder subtype.
 */
package unnamed

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GenericAdapterBase<VH : BaseViewHolder>(context: Context)
