/*
 * The clear icon lives in the end compound-drawable slot, and updateClearIcon rewrites only that
 * slot. The text watcher, the focus listener and the first call in init all go through
 * updateClearIcon, so the icon tracks both focus and text. Clearing the text fires the watcher,
 * which hides the icon again.
 */
package com.hikvision.hikconnect.library.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * A text field with a clear button at its end, shown while the field has focus and text; a tap on
 * the button empties the field.
 */
open class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Explicit bounds are needed because setCompoundDrawablesRelative draws a drawable at the
     * bounds it already has. The size is 20 dp.
     */
    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            val size = (20 * resources.displayMetrics.density).toInt()
            setBounds(0, 0, size, size)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        // A focus listener set later by a caller replaces this one, and the icon then stops
        // following focus.
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val drawables = compoundDrawablesRelative
        val show = hasFocus() && !text.isNullOrEmpty()
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Only the lift of the finger is checked, so presses and moves still reach the field. The
        // hit zone is the icon width plus the end padding, measured from the end edge, which is
        // the left edge in RTL. Example: width 400, paddingEnd 16 and icon 40 give x ≥ 344.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            (if (rtl) event.x <= paddingEnd + icon.bounds.width() else event.x >= width - paddingEnd - icon.bounds.width())
        ) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
