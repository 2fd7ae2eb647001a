package unnamed

import android.content.Context

/** The app's plain prompt: an [AlertDialogBuilder] that only its buttons close. */
class CommonDialog private constructor() {

    class Builder(context: Context?) : AlertDialogBuilder.Builder(context) {
        init {
            cancelable = false
        }
    }
}
