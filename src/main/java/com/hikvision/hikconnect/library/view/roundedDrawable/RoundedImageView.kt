package com.hikvision.hikconnect.library.view.roundedDrawable

import android.content.Context
import android.util.AttributeSet

/** The rounded picture of the play pages' share boxes: the panel pages' rounded view. */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.hikvision.hikconnect.axiom2.widget.roundedDrawable.RoundedImageView(context, attrs)
