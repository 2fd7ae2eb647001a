package unnamed;

import android.view.View;

import android.app.Activity;

public class BackClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the bound view acts like the back action of the page.
        this.activity.onBackPressed();
    }
}
