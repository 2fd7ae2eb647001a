/*
 * Keeps the email push screen's radio group in step with its view pager: each newly selected page
 * is recorded on the activity and, for the first two pages, the matching radio button is checked.
 * Scroll events are ignored.
 */
package unnamed;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity;

public final class EmailPushPageListener implements ViewPager.OnPageChangeListener {
    public final EmailPushActivity activity;

    public EmailPushPageListener(EmailPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the switch, so positions past 1 are still recorded even though no button
        // changes.
        activity.currentPage = position;
        switch (position) {
            case 0:
                ((RadioGroup) activity.findViewById(R.id.rg_email)).check(R.id.rb_email1);
                break;
            case 1:
                ((RadioGroup) activity.findViewById(R.id.rg_email)).check(R.id.rb_email2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
