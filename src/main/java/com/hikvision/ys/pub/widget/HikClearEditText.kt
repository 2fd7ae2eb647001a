package com.hikvision.ys.pub.widget

import android.content.Context
import android.util.AttributeSet
import com.hikvision.hikconnect.library.view.ClearEditText

/** The clearable text field of the add-device (union) pages. */
class HikClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClearEditText(context, attrs)
