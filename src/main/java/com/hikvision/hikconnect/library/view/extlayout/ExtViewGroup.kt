package com.hikvision.hikconnect.library.view.extlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/** Base of the app's own view groups: a plain ViewGroup whose subclasses lay out their children. */
abstract class ExtViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr)
