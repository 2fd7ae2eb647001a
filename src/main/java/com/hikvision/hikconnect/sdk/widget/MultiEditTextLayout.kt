package com.hikvision.hikconnect.sdk.widget

import android.content.Context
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

    private val field: EditText? get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is EditText } as EditText?

    fun setClearEnable(enable: Boolean) {
        clearEnable = enable
    }

    fun setEyeEnable(enable: Boolean) {
        eyeEnable = enable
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
