package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hikvision.hikconnect.app.App;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's open activities, oldest first, keyed by the activity's own name (class@hash), kept
 * from the application's lifecycle callbacks (they are registered on first use), and the main tab
 * activity while it lives.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack instance;

    private final Map<String, Activity> activityMap = new LinkedHashMap<>();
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
        return new ArrayList<>(activityMap.values());
    }

    public Map<String, Activity> getActivityMap() {
        return activityMap;
    }

    public int getActivityCount() {
        return activityMap.size();
    }

    /** The activity opened last, or null when none is open. */
    public Activity getTopActivity() {
        List<Activity> activities = getActivities();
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
        for (Activity activity : activityMap.values()) {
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
        activityMap.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityMap.put(activity.toString(), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityMap.remove(activity.toString());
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
