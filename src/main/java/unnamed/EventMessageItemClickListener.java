/*
 * Reacts to any item check change in the message adapter by calling onVisibilityChanged(true) on
 * the event list fragment, whatever the view, position or checked state.
 */
package unnamed;

import android.view.View;

import com.hikvision.hikconnect.msg.base.BaseMessageAdapter;
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment;

public final class EventMessageItemClickListener implements BaseMessageAdapter.ItemCheckListener {
    public final EventMessageListFragment fragment;

    public EventMessageItemClickListener(EventMessageListFragment eventMessageListFragment) {
        this.fragment = eventMessageListFragment;
    }

    @Override
    public void onItemChecked(View view, int position, boolean checked) {
        this.fragment.onVisibilityChanged(true);
    }
}
