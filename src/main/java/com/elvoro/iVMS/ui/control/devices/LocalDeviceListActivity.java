package com.elvoro.iVMS.ui.control.devices;

import android.os.Bundle;
import android.view.View;

import com.elvoro.iVMS.ui.control.main.BaseActivity;

import unnamed.R;

/**
 * Holds {@link LocalDeviceListFragment}: the devices kept on the phone, or, started with
 * "GENERATE_QRCODE" true, the choice of devices to hand over in a QR code.
 */
public class LocalDeviceListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_devices_activity);
        backButton.setBackgroundResource(R.drawable.title_back);
        backButton.setOnClickListener(v -> finish());
        rightButton.setVisibility(View.INVISIBLE);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.local_devices_container, new LocalDeviceListFragment())
                    .commit();
        }
    }
}
