/*
 * Builds the bindings of the switch detail layout: the constructor looks up each view once on the
 * given root and keeps it in a final field, so the page reaches the title bar, header, the three
 * usage texts and both panel views without searching again. The root must come from a layout
 * carrying these ids, since findViewById gives null for any id it lacks.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hikvision.hikconnect.library.view.TitleBar;
import com.hikvision.hikconnect.pm.business.switches.widget.SwitchPanelView;

/** The binding of activity_switch_detail, in the form data binding generates: its views by id. */
public class ActivitySwitchDetailBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final LinearLayout headLayout;
    public final TextView cpuUsage;
    public final TextView memoryUsage;
    public final TextView poePower;
    public final SwitchPanelView panelView;
    public final SwitchPanelView zoomPanelView;

    public ActivitySwitchDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observable fields the binding tracks; zero means no
        // data changes are watched.
        super(bindingComponent, root, 0);
        titleBar = root.findViewById(R.id.title_bar);
        headLayout = root.findViewById(R.id.headLayout);
        cpuUsage = root.findViewById(R.id.switch_cpu_usage);
        memoryUsage = root.findViewById(R.id.switch_memory_usage);
        poePower = root.findViewById(R.id.switch_poe_power);
        panelView = root.findViewById(R.id.panelView);
        zoomPanelView = root.findViewById(R.id.zoomPanelView);
    }
}
