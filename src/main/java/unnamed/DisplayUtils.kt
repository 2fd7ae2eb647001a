package unnamed

import com.hikvision.hikconnect.utils.Utils

/** Sizes on the app's screen. */
object DisplayUtils {
    fun dpToPx(dp: Float): Int = Utils.dp2px(AppContextHolder.context, dp)
}
