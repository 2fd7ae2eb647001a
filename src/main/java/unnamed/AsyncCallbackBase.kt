package unnamed

import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * The answer of an alarm panel request to its page. A result goes to onSuccess; a failure is
 * shown as a toast. With showProgress the page's waiting dialog is closed when the answer comes.
 */
abstract class AsyncCallbackBase<T, E : Exception> @JvmOverloads constructor(
    private val view: BaseView?,
    private val showProgress: Boolean = false
) : AsyncListener<T, E>() {

    open fun onSuccess(result: T?, from: From) {}

    override fun onResult(result: T, from: From) {
        if (showProgress) {
            view?.dismissWaitingDialog()
        }
        onSuccess(result, from)
    }

    override fun onError(e: E) {
        if (showProgress) {
            view?.dismissWaitingDialog()
        }
        view?.showToast(R.string.hc_public_operational_fail)
    }
}
