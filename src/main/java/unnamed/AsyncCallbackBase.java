package unnamed;

import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.From;

/**
 * The answer of an alarm panel request to its page. A result goes to onSuccess; a failure goes to onError(Object),
 * which shows it as a toast unless the page's callback handles it. With showProgress the page's waiting dialog is
 * closed when the answer comes. (Written in Java: its callbacks override its methods with and without nullable
 * parameters.)
 */
public abstract class AsyncCallbackBase<T, E extends Exception> extends AsyncListener<T, E> {

    private final BaseView view;
    private final boolean showProgress;

    public AsyncCallbackBase(BaseView view) {
        this(view, false);
    }

    public AsyncCallbackBase(BaseView view, boolean showProgress) {
        this.view = view;
        this.showProgress = showProgress;
    }

    public void onSuccess(T result, From from) {
    }

    @Override
    public void onResult(T result, From from) {
        if (showProgress && view != null) {
            view.dismissWaitingDialog();
        }
        onSuccess(result, from);
    }

    @Override
    public void onError(E e) {
        onError((Object) e);
    }

    /** A failure of any type; onError of the request's error type ends here too. */
    public void onError(Object error) {
        if (showProgress && view != null) {
            view.dismissWaitingDialog();
        }
        if (view != null) {
            view.showToast(R.string.hc_public_operational_fail);
        }
    }

    public void onError(Throwable throwable) {
        if (throwable != null) {
            onError((Object) throwable);
        }
    }
}
