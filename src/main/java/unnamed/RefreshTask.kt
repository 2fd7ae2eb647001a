package unnamed

import android.os.AsyncTask

/** Runs [onDone] on the main thread once a background pass has run (the list refresh's hand-off). */
@Suppress("DEPRECATION")
class RefreshTask(private val onDone: () -> Unit) : AsyncTask<Void, Void, Unit>() {

    override fun doInBackground(vararg params: Void?) = Unit

    override fun onPostExecute(result: Unit?) = onDone()
}
