package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle

/** Handles one kind of link that opens the app; [handle] answers how it went, as a number the caller reads. */
abstract class BaseUriHandler(val uri: Uri) {
    abstract fun handle(context: Context, bundle: Bundle?): Int
}
