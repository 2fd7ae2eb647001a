package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The texture a player draws its video on, as the play layouts declare it.
 */
class ExtTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr)
