/*
 * Shows the result of a boolean call on StatementFragment. True calls handleSuccess, while false
 * or an error closes the waiting dialog and calls handleError.
 */
package unnamed

import com.hikvision.hikconnect.account.policy.StatementFragment
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

import io.reactivex.observers.DefaultObserver

/**
 * StatementFragmentObserver
 * Description：handles the boolean result for [StatementFragment]; false and errors are shown as failures
 */
class StatementFragmentObserver(private val fragment: StatementFragment): DefaultObserver<Any>() {

    /**
     * Nothing is done here, since onNext handles the result.
     */
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        fragment.dismissWaitingDialog()
        // The error must be a YSNetSDKException, or this cast throws.
        StatementFragment.handleError(fragment, (e as YSNetSDKException).errorCode)
    }

    override fun onNext(value: Any) {
        if (value as Boolean) {
            StatementFragment.handleSuccess(fragment)
        } else {
            fragment.dismissWaitingDialog()
            // -1 marks a false result, set apart from the network error codes.
            StatementFragment.handleError(fragment, -1)
        }
    }

}
