package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet

/**
 * The clearable text field of the edit dialog, which can also show that its text was refused: its
 * line turns red.
 */
class ClearEditText(context: Context, attrs: AttributeSet? = null) :
    com.hikvision.hikconnect.library.view.ClearEditText(context, attrs) {

    fun showErrorState() {
        backgroundTintList = ColorStateList.valueOf(Color.RED)
    }
}
