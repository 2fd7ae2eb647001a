package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView

/** Makes the views a full-screen page's component lays over each window. */
interface FullScreenComponentProvider {
    fun getView(context: Context, index: Int): ComponentPlayView
}
