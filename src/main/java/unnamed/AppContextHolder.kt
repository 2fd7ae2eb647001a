package unnamed

import android.app.Application
import android.content.Context
import com.hikvision.hikconnect.app.App

/**
 * The application and its context, for code that has no context of its own.
 */
object AppContextHolder {
    @JvmStatic
    val application: Application
        get() = App.instance ?: throw IllegalStateException("the application has not started")

    @JvmStatic
    val context: Context
        get() = application

    @JvmStatic
    val appContext: Context
        get() = application
}
