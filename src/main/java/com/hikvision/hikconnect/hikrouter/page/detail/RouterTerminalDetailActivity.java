/*
 * Shows one terminal's details for the MAC passed to start, and lets the user blacklist it, remove
 * it from the blacklist, rename it, set upload and download limits, and save. onCreate finishes at
 * once when that MAC is empty; otherwise it binds the views, attaches listener classes that each
 * receive this activity, and requests the terminal list and this terminal's info. While the
 * activity is resumed, a three-second poll fetches the terminal list again through
 * TerminalListRefreshListener. onPause disposes the poll so that the next onResume can restart it.
 */
package com.hikvision.hikconnect.hikrouter.page.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hikvision.hikconnect.hikrouter.entity.BlackListBean;
import com.hikvision.hikconnect.library.view.TitleBar;
import com.hikvision.hikconnect.sdk.app.BaseActivity;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AddBlacklistResultListener;
import unnamed.AliasRowClickListener;
import unnamed.DownLimitRowClickListener;
import unnamed.R;
import unnamed.RouterApiHolder;
import unnamed.SaveClickListener;
import unnamed.TerminalDetailResultListener;
import unnamed.TerminalInfoListener;
import unnamed.TerminalListLoadListener;
import unnamed.TerminalListRefreshListener;
import unnamed.TerminalSpeedSwitchListener;
import unnamed.UpLimitRowClickListener;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 终端详细信息界面
 *
 */
public class RouterTerminalDetailActivity extends BaseActivity {

    /**
     * Terminal MAC from the KEY_MAC extra; it is shown in macTv and is the only key put into
     * blacklist requests.
     */
    public String macAddress;

    public TableRow upLimitRow, downLimitRow;
    public TextView ipTv, macTv, downloadTv, uploadTv, speedDownloadTv, speedUploadTv, timeTv, commentTv;
    //限制上传速率
    public TextView speedLimitUpTv;
    public TextView speedLimitDownTv;
    public ImageView iconImage;
    public TableLayout moreTable;
    public Button saveButton;
    public Button blacklistButton;
    public View aliasRow;
    public Button removeBlacklistButton;
    public TitleBar titleBar;
    public ToggleButton limitToggle;
    //上传下载限速
    public Float upLimit, downLimit;
    //限速查询结果返回了吗？
    public boolean limitLoaded = false;
    public Disposable subscription;

    public static void start(Context context, String macAddress) {
        Intent intent = new Intent(context, RouterTerminalDetailActivity.class);
        intent.putExtra("KEY_MAC", macAddress);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_detail_phone);

        macAddress = getIntent().getStringExtra("KEY_MAC");
        // Returning right after finish skips all view binding and requests, so nothing below runs
        // with an empty MAC.
        if (TextUtils.isEmpty(macAddress)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton();

        //限制终端上传速率
        upLimitRow = (TableRow) findViewById(R.id.table_row_up_limit);
        //限制终端下载速率
        downLimitRow = (TableRow) findViewById(R.id.table_row_down_limit);

        ipTv = (TextView) findViewById(R.id.tv_phone_ip);
        macTv = (TextView) findViewById(R.id.tv_phone_mac);
        macTv.setText(macAddress);
        downloadTv = (TextView) findViewById(R.id.tv_download);
        uploadTv = (TextView) findViewById(R.id.tv_upload);
        speedDownloadTv = (TextView) findViewById(R.id.tv_speed_download);
        speedUploadTv = (TextView) findViewById(R.id.tv_speed_upload);
        speedLimitUpTv = (TextView) findViewById(R.id.speed_limits_up);
        speedLimitDownTv = (TextView) findViewById(R.id.speed_limits_down);
        timeTv = (TextView) findViewById(R.id.tv_time);
        commentTv = (TextView) findViewById(R.id.tv_phone_comment);
        iconImage = (ImageView) findViewById(R.id.iv_router_terminal);

        moreTable = (TableLayout) findViewById(R.id.morePageTableLayout_Follow);

        blacklistButton = (Button) findViewById(R.id.btn_blacklist);
        removeBlacklistButton = (Button) findViewById(R.id.btn_remove_blacklist);
        saveButton = (Button) findViewById(R.id.btn_save);

        aliasRow = findViewById(R.id.table_row_set_terminal_alias);

        // Adding to the blacklist needs confirmation. The positive button dismisses the dialog,
        // shows the waiting dialog and sends a one-item list for this MAC with 1, where
        // onRemoveBlacklistClick passes 0; AddBlacklistResultListener receives the result.
        blacklistButton.setOnClickListener(v -> new AlertDialog.Builder(RouterTerminalDetailActivity.this)
                .setTitle(R.string.hik_router_add_blacklist)
                .setMessage(R.string.hik_router_blacklist_long)
                .setPositiveButton(R.string.hik_router_add_blacklist_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    ArrayList<BlackListBean> blackListBeanList = new ArrayList<>();
                    blackListBeanList.add(new BlackListBean("", macAddress));
                    showWaitingDialog();
                    RouterApiHolder.getApi().setBlackList(blackListBeanList, 1, new AddBlacklistResultListener(RouterTerminalDetailActivity.this));
                }).setNegativeButton(R.string.hc_public_cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .create()
                .show());

        removeBlacklistButton.setOnClickListener(this::onRemoveBlacklistClick);

        aliasRow.setOnClickListener(new AliasRowClickListener(this));


        upLimitRow.setOnClickListener(new UpLimitRowClickListener(this));

        downLimitRow.setOnClickListener(new DownLimitRowClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));

        limitToggle = (ToggleButton) findViewById(R.id.checkbox_router_limit);
        limitToggle.setOnCheckedChangeListener(new TerminalSpeedSwitchListener(this));

        // These two requests run once per creation; TerminalListLoadListener handles this first
        // list, while the polling ticks use TerminalListRefreshListener.
        RouterApiHolder.api.getTerminalList(new TerminalListLoadListener(this));
        //获取终端的信息
        RouterApiHolder.api.getTerminalInfo(macAddress, new TerminalInfoListener(this));
    }

    /**
     * Unlike adding, removal has no confirmation: the same single-MAC list is sent at once with 0,
     * and TerminalDetailResultListener handles the result.
     */
    public void onRemoveBlacklistClick(final View v) {
        ArrayList<BlackListBean> blackListBeanList = new ArrayList<>();
        blackListBeanList.add(new BlackListBean("", macAddress));
        showWaitingDialog();
        RouterApiHolder.api.setBlackList(blackListBeanList, 0, new TerminalDetailResultListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (subscription == null) {
            // The tick fires at once and then every 3 seconds on the main thread; the error
            // consumer does nothing, and an error ends the ticks until the next pause and resume.
            subscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object aLong) throws Exception {
                            refreshTerminalDetail(RouterTerminalDetailActivity.this);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object throwable) throws Exception {

                        }
                    });
            addDisposable(subscription);
        }
    }

    public static void refreshTerminalDetail(final RouterTerminalDetailActivity activity) {
        RouterApiHolder.api.getTerminalList(new TerminalListRefreshListener(activity));
    }


    /**
     * Shared formatter with one decimal digit, so 12.34 becomes 12.3; because it is static, every
     * activity instance uses the same formatter.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("0.0");

}
