package unnamed

import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter (the adapter library's) whose rows may hold a checked mark and a view that
 * reports its own taps, apart from the row's (setOnIntroduceClickListener).
 */
abstract class ArrayAdapterBase<T>(layoutResId: Int, data: List<T>) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data.toMutableList()) {
    private var introduceListener: ((ArrayAdapterBase<T>, View, Int) -> Unit)? = null

    fun setOnIntroduceClickListener(listener: (ArrayAdapterBase<T>, View, Int) -> Unit) {
        introduceListener = listener
    }

    fun BaseViewHolder.setChecked(viewId: Int, checked: Boolean) {
        (getView<View>(viewId) as? Checkable)?.isChecked = checked
    }

    /** Taps on this row's view go to the introduce listener with the row's position. */
    fun BaseViewHolder.addOnClickViewId(viewId: Int) {
        getView<View>(viewId).setOnClickListener { introduceListener?.invoke(this@ArrayAdapterBase, it, bindingAdapterPosition) }
    }
}
