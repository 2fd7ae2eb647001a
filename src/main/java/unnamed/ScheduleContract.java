/*
 * View contract that adds a single refresh callback to BaseView.
 */
package unnamed;

public interface ScheduleContract extends BaseView {

    void refresh();

}
