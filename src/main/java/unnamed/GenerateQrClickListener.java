package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.iVMS.ui.control.devices.LocalDeviceListFragment;
import com.hikvision.hikconnect.utils.Utils;

/**
 * "Generate QR code" on the list page: with devices picked, opens the QR dialog on its password
 * step (the lock shown faded, the password input masked, the button "Next").
 */
public class GenerateQrClickListener implements View.OnClickListener {
    public final LocalDeviceListFragment fragment;

    public GenerateQrClickListener(LocalDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.qrCodeInfos.isEmpty()) {
            Utils.showToast(fragment.getContext(), R.string.please_select_device);
            return;
        }
        if (fragment.qrDialogLayout.getParent() != null) {
            ((ViewGroup) fragment.qrDialogLayout.getParent()).removeView(fragment.qrDialogLayout);
        }
        fragment.qrCodeImageView.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.qrcode_lock_icon));
        fragment.qrCodeImageView.setAlpha(0.3f);
        fragment.passwordEditText.setVisibility(View.VISIBLE);
        fragment.passwordEditText.setText("");
        fragment.passwordVisibleCheckBox.setVisibility(View.VISIBLE);

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(fragment.getContext());
        builder.setContentView(fragment.qrDialogLayout);
        builder.setPositiveButton(R.string.kNext, null);
        builder.setNegativeButton(R.string.hc_public_cancel, fragment::releaseQrBitmap);
        fragment.qrDialog = builder.create();
        fragment.qrDialog.show();
        // set after show, so that the dialog stays open between its two steps
        fragment.qrDialog.getConfirmButton().setOnClickListener(fragment::onQrDialogButtonClick);
    }
}
