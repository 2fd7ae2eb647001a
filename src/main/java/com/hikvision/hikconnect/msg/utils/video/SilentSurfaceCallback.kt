/*
 * Surface callback whose three methods do nothing; the playback fragment attaches it to
 * surface_view1, so that surface's events go unhandled.
 */
package com.hikvision.hikconnect.msg.utils.video

import android.view.SurfaceHolder

internal class SilentSurfaceCallback : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    override fun surfaceCreated(holder: SurfaceHolder) {}
}
