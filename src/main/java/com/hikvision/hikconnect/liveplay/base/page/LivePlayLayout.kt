package com.hikvision.hikconnect.liveplay.base.page

import android.content.Context
import android.util.AttributeSet
import com.hikvision.hikconnect.playui.base.page.PlayLayout

/** The play windows of the older live pages: the play UI's play layout, under the name they import. */
open class LivePlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PlayLayout(context, attrs, defStyle) {

    /** The older core's drag listener, which hears the dragged window alone. */
    interface OnDragListener : PlayLayout.OnDragListener
}
