/*
 * Opens the detail page of a terminal tapped in the router page's list, passing the terminal's MAC
 * address as its key and the router page as the context that starts it.
 */
package unnamed;

import com.hikvision.hikconnect.hikrouter.entity.TerminalList;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;

/** A tap on a terminal of the router page opens the terminal's page. */
public class TerminalItemClickListener implements RouterTerminalAdapter.OnItemClickListener {
    private final RouterDetailActivity activity;

    public TerminalItemClickListener(RouterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TerminalList.DeviceInfoListBean item) {
        RouterTerminalDetailActivity.start(activity, item.deviceInfo.macAddress);
    }
}
