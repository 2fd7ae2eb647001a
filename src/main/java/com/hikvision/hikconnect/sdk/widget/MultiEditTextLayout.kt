package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The frame of an input field: it may offer to clear the field and, for a password, to show it.
 * The field is the first EditText inside the frame.
 */
class MultiEditTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var clearEnable = false
        private set
    var eyeEnable = false
        private set

    private var dividerEnable = false
    private val dividerPaint = Paint().apply { color = 0xFFDDDDDD.toInt() }

    private val field: EditText? get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is EditText } as EditText?

    fun setClearEnable(enable: Boolean) {
        clearEnable = enable
    }

    fun setEyeEnable(enable: Boolean) {
        eyeEnable = enable
    }

    /** Draws a line under the field. */
    fun setDividerEnable(enable: Boolean) {
        dividerEnable = enable
        setWillNotDraw(!enable)
        invalidate()
    }

    /** Shows the password as plain text (or hides it), when showing it is offered. */
    fun setPwdShow(show: Boolean) = showPassword(show)

    /** Lets the watcher hear the field's text changes. */
    fun setTextWatcher(watcher: TextWatcher) {
        field?.addTextChangedListener(watcher)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dividerEnable) canvas.drawRect(0f, height - 1f, width.toFloat(), height.toFloat(), dividerPaint)
    }

    /** Empties the field, when clearing is offered. */
    fun clear() {
        if (clearEnable) field?.setText("")
    }

    /** Shows or hides the password, when that is offered. */
    fun showPassword(show: Boolean) {
        if (eyeEnable) {
            field?.transformationMethod =
                if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
    }
}
