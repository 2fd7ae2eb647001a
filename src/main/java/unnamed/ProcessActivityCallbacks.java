/*
 * Tracks how many activities are started and resumed for ProcessLifecycleDispatcher.
 * ResumedCallbacks reports starts and resumes after each activity's own callbacks, and this class
 * counts pauses and stops down.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ReportFragment;

public class ProcessActivityCallbacks extends ActivityLifecycleAdapter {

    public final ProcessLifecycleDispatcher dispatcher;

    public ProcessActivityCallbacks(ProcessLifecycleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // Android calls onActivityPreCreated only from API 29, so on those versions each new
        // activity gets its own ResumedCallbacks.
        activity.registerActivityLifecycleCallbacks(new ProcessActivityCallbacks.ResumedCallbacks(this));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Below API 29 the per-activity registration above never runs, so ReportFragment is used
        // for this activity instead.
        if (Build.VERSION.SDK_INT < 29) {
            ReportFragment.c(activity).a = dispatcher.initializationListener;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // once no activity is resumed, the pause is dispatched after a delay
        if (--dispatcher.resumedCounter == 0) {
            dispatcher.handler.postDelayed(dispatcher.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // E.g. with two started activities, the first stop takes the counter to 1 and does
        // nothing; the second takes it to 0 and, only if pauseSent is true, passes ON_STOP to the
        // registry and sets stopSent.
        if (--dispatcher.startedCounter == 0 && dispatcher.pauseSent) {
            dispatcher.registry.e(Lifecycle.Event.ON_STOP);
            dispatcher.stopSent = true;
        }
    }

    public static class ResumedCallbacks extends ActivityLifecycleAdapter {
        public final ProcessActivityCallbacks processCallbacks;

        public ResumedCallbacks(ProcessActivityCallbacks processCallbacks) {
            this.processCallbacks = processCallbacks;
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            processCallbacks.dispatcher.activityResumed();
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            processCallbacks.dispatcher.activityStarted();
        }
    }
}
