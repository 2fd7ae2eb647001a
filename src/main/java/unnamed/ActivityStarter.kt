package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts a screen from any context; from outside an activity it opens in a new task.
 */
object ActivityStarter {
    @JvmStatic
    fun startActivity(context: Context, intent: Intent, options: Bundle?) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent, options)
    }
}
