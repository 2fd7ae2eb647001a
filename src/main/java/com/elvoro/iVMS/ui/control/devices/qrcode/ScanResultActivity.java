/*
 * Lists the devices of a scanned code. onCreate reads the serializable "scanlist" extra as
 * LocalDeviceQRCodeInfo objects and turns each into a "name (channelCount)" row. It then shows the
 * row count in the page tip and binds the rows to a ListView through a plain ArrayAdapter.
 */
package com.elvoro.iVMS.ui.control.devices.qrcode;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo;
import com.hikvision.hikconnect.library.view.TitleBar;
import com.hikvision.hikconnect.sdk.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * The devices that a scanned VMS client's device-list code carries ("scanlist"): each one's name and
 * its channels. Written from its caller alone (QrVMS4200BizDispather).
 */
public class ScanResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hc_add_simple_page);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.kScanResult);
        titleBar.addBackButton();
        // The cast is unchecked, so an extra holding other element types fails with
        // ClassCastException only when the loop reads an element.
        @SuppressWarnings("unchecked")
        List<LocalDeviceQRCodeInfo> devices = (List<LocalDeviceQRCodeInfo>) getIntent().getSerializableExtra("scanlist");
        List<String> rows = new ArrayList<>();
        // A missing extra leaves the rows empty, so the tip reads "(0)" and the list shows
        // nothing.
        if (devices != null) {
            for (LocalDeviceQRCodeInfo device : devices) {
                // For example, a device named "Gate" with 4 channels shows as "Gate (4)".
                rows.add(device.getDeviceName() + " (" + device.getChannelCount() + ")");
            }
        }
        ((TextView) findViewById(R.id.page_tip)).setText("(" + rows.size() + ")");
        ((ListView) findViewById(R.id.page_list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
