package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hikvision.hikconnect.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first, kept from the application's lifecycle callbacks (they
 * are registered on first use), and the main tab activity while it lives.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();
    private Activity mainActivity;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
            App app = App.getInstance();
            if (app != null) {
                app.registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public int getActivityCount() {
        return activities.size();
    }

    /** The activity opened last, or null when none is open. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /** True when an activity of this class is open. */
    public boolean contains(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activityClass.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity. */
    public void clear() {
        for (Activity activity : getActivities()) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (mainActivity == activity) {
            mainActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
