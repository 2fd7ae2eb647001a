package unnamed

import com.hikvision.sadp.Sadp

/** The search for the set-up device on its hotspot: ended with the connect page's presenter. */
object ApSessionController {
    @JvmStatic
    fun release() {
        Sadp.getInstance().SADP_Stop()
    }
}
