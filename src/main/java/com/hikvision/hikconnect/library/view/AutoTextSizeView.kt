/*
 * Auto-size shrinks the text in 1 px steps, from the size set by the attributes at construction
 * down to 10 sp.
 */
package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/** A one-line text view whose text shrinks (down to 10 sp) to fit its width. */
open class AutoTextSizeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        maxLines = 1
        // The uniform auto-size configuration rejects a maximum that is not above the minimum, so
        // the maximum is raised: 8 sp text at density 2 (16 px) against a minimum of 20 px gives a
        // maximum of 21 px.
        val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics).toInt()
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, minSize, textSize.toInt().coerceAtLeast(minSize + 1), 1, TypedValue.COMPLEX_UNIT_PX
        )
    }
}
