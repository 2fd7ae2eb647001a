package unnamed;

import android.app.Activity;
import android.view.View;

/** The title bar's back button: the page goes as the system back takes it. */
public class TitleBackClickListener implements View.OnClickListener {
    private final Activity activity;

    public TitleBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
