/*
 * Lists locally stored devices and, when the host intent carries GENERATE_QRCODE as true, turns
 * the list into a device picker that leads to a QR code dialog. onCreateView inflates the list and
 * a separate dialog layout. onStart reloads the devices from LocalDeviceManager on every start and
 * picks NORMAL or SELECT_DEVICE state. The dialog runs in two steps keyed on the confirm button's
 * label: under Next, a password is checked and combined with the fragment's qrCodeInfos into QR
 * content that is shown in the image view, and resetQrDialog relabels the button Save; under Save,
 * the code is redrawn from QrCodeManager's stored content and written out.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.hikconnect.utils.Utils;
import com.hikvision.hikconnect.utils.filter.SpecialCharFilter;
import com.elvoro.iVMS.entity.LocalDevice;
import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo;
import com.elvoro.iVMS.ui.control.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHost;
import unnamed.AlertDialogBuilder;
import unnamed.QrCodeManager;
import unnamed.DeviceAdapter;
import unnamed.DeviceSelectListener;
import unnamed.DeviceItemClickListener;
import unnamed.GenerateQrClickListener;
import unnamed.AppContextHolder;
import unnamed.LocalDeviceManager;
import unnamed.R;

public class LocalDeviceListFragment extends BaseFragment {

    public FrameLayout qrDialogContainer;
    public LinearLayout qrDialogLayout;
    public ListView deviceListView;
    public TextView titleTextView;
    public DeviceAdapter deviceAdapter;
    public LinearLayout generateQrLayout;
    public TextView scanResultNumTextView;
    public EditText passwordEditText;
    public CheckBox passwordVisibleCheckBox;
    public AlertDialogBuilder qrDialog;
    public ImageView qrCodeImageView;
    public List<LocalDevice> deviceList = new ArrayList<>();
    public LocalDeviceListState state = LocalDeviceListState.NORMAL;
    public List<LocalDeviceQRCodeInfo> qrCodeInfos = new ArrayList<>();
    public boolean generateQrMode = false;

    public enum LocalDeviceListState {
        NORMAL,
        SELECT_DEVICE
    }

    /**
     * Returns null for null or empty content. Otherwise it draws a square code whose side
     * QrCodeManager picks from the isUpsize flag, then overlays the resource icon. If the overlay
     * yields a new bitmap, the plain one is recycled and the merged one returned; if it yields
     * null, the plain code is returned without a logo. The caller owns the returned bitmap.
     */
    public final Bitmap createQrBitmap(String content, int iconResId, boolean isUpsize) {
        Bitmap qrBitmap = null;
        if (content != null && !content.isEmpty()) {
            int qrSize = QrCodeManager.getInstance().getQrCodeSize(isUpsize);
            QrCodeManager qrCodeManager = QrCodeManager.getInstance();
            qrBitmap = qrCodeManager.createQrCode(content, qrSize, qrSize, isUpsize);

            Bitmap logo = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), iconResId);
            Bitmap mergedBitmap = qrCodeManager.addLogo(qrBitmap, logo);
            if (mergedBitmap != null) {
                if (!qrBitmap.isRecycled()) {
                    qrBitmap.recycle();
                }
                qrBitmap = mergedBitmap;
            }
        }
        return qrBitmap;
    }

    /**
     * Moves the dialog to its Save step: the password field and visibility checkbox are hidden,
     * the typed password is cleared and the image is restored to full opacity.
     */
    public final void resetQrDialog() {
        passwordVisibleCheckBox.setVisibility(View.GONE);
        qrDialog.getConfirmButton().setText(R.string.kSave);
        passwordEditText.setVisibility(View.GONE);
        passwordEditText.setText("");
        qrCodeImageView.setAlpha(1f);
    }

    /**
     * Its parameters match a dialog button callback. It recycles the bitmap currently shown in the
     * QR image view, skipping one already recycled; the drawable must be a BitmapDrawable or the
     * cast fails.
     */
    public void releaseQrBitmap(DialogInterface dialog, int which) {
        if (((BitmapDrawable)qrCodeImageView.getDrawable()).getBitmap() != null
                && !((BitmapDrawable)qrCodeImageView.getDrawable()).getBitmap().isRecycled()) {
            ((BitmapDrawable)qrCodeImageView.getDrawable()).getBitmap().recycle();
        }
    }

    public void onQrDialogButtonClick(View v) {
        if (qrDialog.getConfirmButton().getText().toString().equals(
                getContext().getString(R.string.kNext))) {
            // Next step: a missing, empty or shorter-than-six password gets the same error toast
            // as a pattern failure.
            Editable password = passwordEditText.getText();
            if (password == null) {
                Utils.showToast(getContext(), R.string.more_input_lockpassword_errortip);
                return;
            }
            String pwdStr = password.toString();
            if (TextUtils.isEmpty(pwdStr) || pwdStr.length() < 6) {
                Utils.showToast(getContext(), R.string.more_input_lockpassword_errortip);
                return;
            }

            // The lookaheads refuse a password made only of uppercase letters, only lowercase
            // letters, only digits or only other symbols, and \S+ forbids whitespace; so "abc123"
            // passes while "abcdef" and "123456" fail.
            String regex = "^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+$";
            if(!pwdStr.matches(regex)) {
                Utils.showToast(getContext(), R.string.more_input_lockpassword_errortip);
                return;
            }

            String contentString = QrCodeManager.getInstance().buildQrContent(qrCodeInfos, pwdStr);
            Bitmap qrBitmap = createQrBitmap(contentString, R.drawable.qrcode_lock_icon, true);
            // A failed build closes the dialog; success shows the code and switches the dialog to
            // its Save step.
            if (qrBitmap == null) {
                Utils.showToast(getContext(), R.string.kGenerateQRCodeFail);
                qrDialog.cancel();
            } else {
                qrCodeImageView.setImageBitmap(qrBitmap);
                resetQrDialog();

            }
        } else if (qrDialog.getConfirmButton().getText().toString().equals(
                getContext().getString(R.string.kSave))) {
            // Save step: the code is rebuilt from QrCodeManager's stored content at the
            // non-upsized size rather than taken from the image view. A non-null path from
            // saveBitmap is appended to the success text, null gives the failure toast, and the
            // dialog closes either way.
            String content = QrCodeManager.getInstance().qrContent;
            Bitmap qrBitmap = createQrBitmap(content, R.drawable.qrcode_lock_icon, false);
            String saveStr = QrCodeManager.getInstance().saveBitmap(qrBitmap);
            if (saveStr != null) {
                saveStr = getString(R.string.kSaveSucess) + saveStr;
                Utils.showToastText(getContext(), saveStr);
            } else {
                Utils.showToast(getContext(), R.string.save_fail);
            }
            qrDialog.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 10001 finishes the host activity.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            ((ActivityHost) host).holder.activity.finish();
        }

        if(data != null){
            TextUtils.isEmpty(data.getStringExtra("two_dimension_code_key"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseFragment.pageType = 1;
        View view = inflater.inflate(R.layout.local_devices_fragment, container, false);
        // Inflated with no parent because this layout is shown by the QR dialog, not attached to
        // the fragment's own view.
        qrDialogLayout = (LinearLayout) inflater.inflate(R.layout.localdevice_show_qrcode_dialog2, null);
        qrCodeImageView = (ImageView)qrDialogLayout.findViewById(R.id.qrcode_iv);
        passwordEditText = (EditText)qrDialogLayout.findViewById(R.id.qrcode_password_edittext);
        // The length filter stops input at six characters; with the minimum check in
        // onQrDialogButtonClick, a valid password is exactly six characters long.
        final InputFilter[] inputFilters = {new SpecialCharFilter(),new InputFilter.LengthFilter(6)};
        passwordEditText.setFilters(inputFilters);
        passwordVisibleCheckBox = (CheckBox) qrDialogLayout.findViewById(R.id.checkbox_password_edittext);
        passwordVisibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked masks the password; unchecked shows it as plain text.
                if (isChecked) {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        // Called after the listener is attached so the change reaches it and the field starts
        // masked.
        passwordVisibleCheckBox.setChecked(true);
        passwordVisibleCheckBox.setStateListAnimator(null);

        // The host activity's content frame serves as the dialog container and is made visible
        // here.
        qrDialogContainer = getBaseActivity().contentHolder.contentFrame;
        qrDialogContainer.setVisibility(View.VISIBLE);

        titleTextView = (TextView) view.findViewById(R.id.device_title_textview);
        titleTextView.setText(getString(R.string.kDeviceManage));
        generateQrLayout = (LinearLayout) view.findViewById(R.id.device_generateQR_ll);
        generateQrLayout.setVisibility(View.GONE);
        scanResultNumTextView = (TextView) view.findViewById(R.id.tv_scan_result_num);
        deviceListView = (ListView) view.findViewById(R.id.local_device_listview);
        deviceAdapter = new DeviceAdapter(getBaseActivity(), deviceList);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
        generateQrLayout.setOnClickListener(new GenerateQrClickListener(this));
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Read on every start, so the mode follows the intent the activity holds at that
            // moment; without the extra it stays false.
            generateQrMode = intent.getBooleanExtra("GENERATE_QRCODE", false);
        }
        // Cleared before refilling so repeated starts do not duplicate devices.
        deviceList.clear();
        List<LocalDevice> devices = LocalDeviceManager.getInstance().getDevices();
        deviceList.addAll(devices);
        if (generateQrMode) {

            state = LocalDeviceListState.SELECT_DEVICE;
            generateQrLayout.setVisibility(View.VISIBLE);
            titleTextView.setText(getString(R.string.please_select_device));
            deviceAdapter.selectListener = new DeviceSelectListener(this);
            // Build one QR code entry per listed device
            deviceAdapter.qrCodeInfos.clear();
            for (LocalDevice device : deviceAdapter.devices) {
                LocalDeviceQRCodeInfo info = new LocalDeviceQRCodeInfo(device);
                deviceAdapter.qrCodeInfos.add(info);
            }
            deviceAdapter.notifyDataSetChanged();
            scanResultNumTextView.setText("(0)");

        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }
}
