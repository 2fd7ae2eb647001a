package com.hikvision.hikconnect.axiom2.widget.tag

import android.content.Context
import android.util.AttributeSet
import unnamed.BaseTagAdapter

/** A [FlowLayout] of tags, one view per item of its adapter. */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {

    var adapter: BaseTagAdapter<*>? = null
        set(value) {
            field = value
            removeAllViews()
            value?.let { tags -> for (i in 0 until tags.count) addView(tags.viewAt(this, i)) }
        }
}
