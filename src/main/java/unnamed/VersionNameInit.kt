package unnamed

import com.hikvision.hikconnect.utils.Utils

/** Reads the app's version name once, for the lines the record search logs. */
object VersionNameInit {
    val initializer: () -> String = { Utils.getVersionName(AppContext.instance.context) }
}
