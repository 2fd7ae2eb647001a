/*
 * View contract that receives a list of setting types to display.
 */
package unnamed;

import com.hikvision.hikconnect.devicesetting.holder.common.SettingType;

import java.util.ArrayList;

public interface SettingTypesView extends BaseView {

    void showSettingTypes(ArrayList<SettingType> data);
}
