package com.hikvision.hikconnect.playui.base.page

import android.content.Context
import android.util.AttributeSet
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager

/** The paging play windows of the main live pages, laid out by a [WindowModeLayoutManager]. */
class ScrollMainPlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScrollPlayLayout(context, attrs, defStyle) {

    override fun getLayoutManager(): WindowModeLayoutManager? = super.getLayoutManager() as? WindowModeLayoutManager
}
