package unnamed

import android.text.TextUtils
import java.util.Locale

object LocaleUtils {
    /** The layout direction of the locale's script: View.LAYOUT_DIRECTION_LTR (0) or RTL (1). */
    @JvmStatic
    fun getLayoutDirection(locale: Locale): Int = TextUtils.getLayoutDirectionFromLocale(locale)
}
