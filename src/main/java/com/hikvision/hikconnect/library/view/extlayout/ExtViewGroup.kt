package com.hikvision.hikconnect.library.view.extlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import unnamed.TouchInterceptor

/** Base of the app's own view groups: a plain ViewGroup whose subclasses lay out their children. */
abstract class ExtViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Given each touch first, with the default handling to call or skip, as in [ExtFrameLayout]. */
    var touchEventInterceptor: TouchInterceptor? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean =
        touchEventInterceptor?.consumeTouch(ev) { super.dispatchTouchEvent(ev) } ?: super.dispatchTouchEvent(ev)
}
