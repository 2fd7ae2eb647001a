/*
 * Handles a pick in an action-sheet list dialog. It copies the chosen item's value into the
 * presenter, sets the presenter's operation type to 6 and applies the setting. The index i is used
 * directly on itemList, so it must be in range.
 */
package unnamed;

import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.CardSettingPresenter;
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog;

public final class CardSettingSheetListener implements ActionSheetListDialog.OnItemSelectedListener {
    public final CardSettingPresenter lambdaOuterThis;

    public CardSettingSheetListener(CardSettingPresenter lambdaOuterThis) {
        this.lambdaOuterThis = lambdaOuterThis;
    }

    @Override
    public void onItemSelected(int i) {
        lambdaOuterThis.selectedValue = lambdaOuterThis.itemList.get(i).value;
        lambdaOuterThis.operateType = 6;
        lambdaOuterThis.applySetting();
    }

}
