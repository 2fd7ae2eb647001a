/*
 * Applies a choice from the call-count action sheet to the fragment's phone-call settings, then
 * shows the stored count in the callTimesTv label.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment.PhoneNoticeFragment;
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog;

public final class CallTimesSelectListener implements ActionSheetListDialog.OnItemClickListener {
    public final PhoneNoticeFragment fragment;

    public CallTimesSelectListener(PhoneNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        MessageSendPhoneAdvancedInfo.Call mPhoneCall = fragment.phoneCall;
        if (mPhoneCall != null) {
            // The item's value string is parsed as a decimal int. A null value clears the count,
            // and a non-numeric one throws NumberFormatException.
            String data = fragment.callTimesList.get(position).value;
            mPhoneCall.setNumbersOfCalls(data == null ? null : Integer.parseInt(data));
        }
        View view = fragment.getView();
        TextView callTimesTv = (TextView) (view == null ? null : view.findViewById(R.id.callTimesTv));
        MessageSendPhoneAdvancedInfo.Call mPhoneCall2 = fragment.phoneCall;
        // Reads the count back from phoneCall rather than from the list entry, so the label shows
        // "null" when no call settings are loaded.
        callTimesTv.setText(String.valueOf(mPhoneCall2 != null ? mPhoneCall2.getNumbersOfCalls() : null));
    }
}
