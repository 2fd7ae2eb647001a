package unnamed

import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * The answer of an alarm panel request to its page. A result goes to onSuccess; a failure goes to onError(Any),
 * which shows it as a toast unless the page's callback handles it. With showProgress the page's waiting dialog is
 * closed when the answer comes.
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

    override fun onError(e: E) = onError(e as Any)

    /** A failure of any type; [onError] of the request's error type ends here too. */
    open fun onError(obj: Any) {
        if (showProgress) {
            view?.dismissWaitingDialog()
        }
        view?.showToast(R.string.hc_public_operational_fail)
    }

    open fun onError(throwable: Throwable?) {
        onError((throwable ?: return) as Any)
    }
}
