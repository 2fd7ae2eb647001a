package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a command on a device that may sleep: the prepare step is tried (once a second) until it
 * answers true or its time runs out, then the result callback learns whether it did; a progress
 * dialog covers the wait when showProgress is set.
 */
class DeviceCommandExecutor(val deviceSerial: String?) {

    var showProgress = false

    private var timeoutSeconds = 0

    private var prepareStep: () -> Any = { true }

    fun prepare(timeoutSeconds: Int, step: () -> Any) {
        this.timeoutSeconds = timeoutSeconds
        this.prepareStep = step
    }

    fun execute(manager: FragmentManager, result: (Boolean) -> Unit) {
        val progress = if (showProgress) CommandProgressDialog().also { it.show(manager, "DeviceCommandExecutor") } else null
        Observable.fromCallable {
            val deadline = System.currentTimeMillis() + timeoutSeconds * 1000L
            var ready = prepareStep() == true
            while (!ready && System.currentTimeMillis() < deadline) {
                Thread.sleep(1000L)
                ready = prepareStep() == true
            }
            ready
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                progress?.dismissAllowingStateLoss()
                result(it)
            }, {
                progress?.dismissAllowingStateLoss()
                result(false)
            })
    }

    /** The wait's dialog: a spinner the user can't dismiss. */
    class CommandProgressDialog : DialogFragment() {
        init {
            isCancelable = false
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ProgressBar(inflater.context)
    }
}
