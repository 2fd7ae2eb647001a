package com.hikvision.hikconnect.alarmhost.axiom.main;

import io.reactivex.observers.DefaultObserver;
import unnamed.BaseView;
import unnamed.R;

/**
 * Observes an alarm panel request for its page. With showProgress the page's waiting dialog is up
 * while the request runs; a failure closes it and is shown as a toast. A value the request emits
 * goes to onNext as it comes, null included (the older panel's subscribers take Optional values and
 * nullable ones).
 */
public abstract class AxiomSubscriber<T> extends DefaultObserver<T> {

    private final BaseView view;
    private final boolean showProgress;

    public AxiomSubscriber() {
        this(null, false);
    }

    public AxiomSubscriber(BaseView view) {
        this(view, false);
    }

    public AxiomSubscriber(BaseView view, boolean showProgress) {
        this.view = view;
        this.showProgress = showProgress;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    protected void onStart() {
        if (showProgress && view != null) {
            view.showWaitingDialog();
        }
    }

    @Override
    public void onComplete() {
        if (showProgress && view != null) {
            view.dismissWaitingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showProgress && view != null) {
            view.dismissWaitingDialog();
        }
        if (view != null) {
            view.showToast(R.string.hc_public_operational_fail);
        }
    }
}
