package unnamed;

import android.app.Activity;

/** What an old-app page fragment is attached to: the activity that holds it. */
public final class ActivityHost {
    public final Holder holder;

    public ActivityHost(Activity activity) {
        holder = new Holder(activity);
    }

    public static final class Holder {
        public final Activity activity;

        public Holder(Activity activity) {
            this.activity = activity;
        }
    }
}
