/*
 * Shows a router's live traffic and its connected terminals; start opens it with the router MAC in
 * the intent. onCreate binds two identical stats panels (a fixed top one and one inside the scroll
 * view) plus the terminal list. onResume starts a three-second poll that fetches the terminal list
 * and the WAN rates, and the callbacks TerminalListCallback and WanInfoCallback write the results
 * straight into this activity's public views and adapter. onPause disposes the poll, and
 * pull-to-refresh sends the same two requests once. The scroll listener compares against
 * topHeight, set in onWindowFocusChanged, to show the top panel once the middle panel scrolls
 * under the title area.
 */
package com.hikvision.hikconnect.hikrouter.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo;
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository;
import com.hikvision.hikconnect.base.frame.listfragment.LoadingContentLayout;
import com.hikvision.hikconnect.library.view.TitleBar;
import com.hikvision.hikconnect.sdk.app.BaseActivity;
import com.hikvision.hikconnect.utils.Utils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import unnamed.R;
import unnamed.RouterApiHolder;
import unnamed.RouterSettingClickListener;
import unnamed.RouterTerminalAdapter;
import unnamed.TerminalItemClickListener;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 路由器的详细信息界面
 *
 */
public class RouterDetailActivity extends BaseActivity {

    /**
     * Router MAC read from the KEY_MAC_ADDRESS extra in onCreate; onResume uses it to look up the
     * stored device for the title.
     */
    public String macAddress;
    public RouterTerminalAdapter terminalAdapter;
    public LoadingContentLayout loadingLayout;
    public NestedScrollView scrollView;
    /**
     * topPanel sits outside the scroll view and the scroll listener toggles it, while middlePanel
     * scrolls with the content. Both panels hold the same child ids, so each callback writes every
     * value twice.
     */
    public View topPanel , middlePanel;
    public TextView visibleTv;

    public TitleBar titleBar;
    public TextView topDownloadTv;
    public TextView topUploadTv;
    public TextView topNumberTv;
    public TextView topSpeedDownloadTv;
    public TextView topSpeedUploadTv;
    public TextView middleDownloadTv;
    public TextView middleUploadTv;
    public TextView middleNumberTv;
    public TextView middleSpeedDownloadTv;
    public TextView middleSpeedUploadTv;

    /**
     * Screen Y where the content area begins (status bar height plus the content view's offset).
     * It is refreshed on each window focus change and stays 0 until the first call.
     */
    public int topHeight;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefreshLayout;

    public static void start(Context context, String macAddress) {
        Intent intent = new Intent(context, RouterDetailActivity.class);
        intent.putExtra("KEY_MAC_ADDRESS", macAddress);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_detail);
        loadingLayout = (LoadingContentLayout) findViewById(R.id.ll_loadingContentLayout);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton();
        titleBar.addRightButton(R.drawable.home_card_setting, Utils.dip2px(this, 12.0f), new RouterSettingClickListener(this));

        visibleTv = (TextView) findViewById(R.id.visible_tv);

        topPanel = findViewById(R.id.topPanel);
        topDownloadTv = (TextView) topPanel.findViewById(R.id.tv_download);
        topUploadTv = (TextView) topPanel.findViewById(R.id.tv_upload);
        topNumberTv = (TextView) topPanel.findViewById(R.id.tv_number);
        topSpeedDownloadTv = (TextView) topPanel.findViewById(R.id.tv_speed_download);
        topSpeedUploadTv = (TextView) topPanel.findViewById(R.id.tv_speed_upload);

        middlePanel = findViewById(R.id.middlePanel);
        middleDownloadTv = (TextView) middlePanel.findViewById(R.id.tv_download);
        middleUploadTv = (TextView) middlePanel.findViewById(R.id.tv_upload);
        middleNumberTv = (TextView) middlePanel.findViewById(R.id.tv_number);
        middleSpeedDownloadTv = (TextView) middlePanel.findViewById(R.id.tv_speed_download);
        middleSpeedUploadTv = (TextView) middlePanel.findViewById(R.id.tv_speed_upload);


        recyclerView = (RecyclerView) findViewById(R.id.recylerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        terminalAdapter = new RouterTerminalAdapter(this);
        terminalAdapter.onItemClickListener = new TerminalItemClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(terminalAdapter);

        Intent intent = getIntent();
        macAddress = intent.getStringExtra("KEY_MAC_ADDRESS");

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares visibleTv's on-screen Y with topHeight. For example, with topHeight
                // 200, a location of 150 means the marker has scrolled under the title area, so
                // the fixed panel appears; at 250 the panel is hidden again. The visibility checks
                // stop each change from repeating on every scroll event.
                int[] location = new int[2];
                visibleTv.getLocationOnScreen(location);
                int locationY = location[1];
                Log.d("locationY" , locationY + "  topHeight的值是：" + topHeight);
                if (locationY <= topHeight && (topPanel.getVisibility() == View.GONE ||
                        topPanel.getVisibility() == View.INVISIBLE)) {
                    topPanel.setVisibility(View.VISIBLE);
                }

                if (locationY > topHeight && topPanel.getVisibility() == View.VISIBLE) {
                    topPanel.setVisibility(View.GONE);
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // The spinner's offset range is set to 0 to 100 px, and then its end target is moved to
        // 180 px; because the scale flag is true, the spinner also grows as it is pulled.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        swipeRefreshLayout.setProgressViewEndTarget(true, 180);
        //设置颜色变化
        swipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once instead of waiting for the requests to finish; the
                // terminal list and the WAN rates then load once, outside the polling cycle.
                swipeRefreshLayout.setRefreshing(false);
                loadTerminalList();
                loadWanInfo();
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the field is what lets onResume start a fresh poll, because onResume subscribes
        // only when the field is null.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 获取状态栏高度
        Rect outRect = new Rect();
        // The top edge of the visible display frame is the status bar height; adding the content
        // view's top gives the screen Y where the activity's content begins, for example 72 + 0 =
        // 72.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int statusBarHeight = outRect.top;
        final int contentTop = getWindow().findViewById(android.R.id.content).getTop();
        topHeight =  statusBarHeight + contentTop;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is refreshed from the locally stored device on each resume, and stays
        // unchanged if no device is stored for this MAC.
        RouterDeviceInfo device = RouterDeviceRepository.getDeviceInfoLocal(macAddress).local();
        if (device != null) {
            titleBar.setTitle(device.getRouterName());
        }
        if (subscription == null) {
            // The interval emits at once and then every 3 seconds, and observeOn moves each tick
            // to the main thread because the callbacks update views. The error consumer only logs,
            // so after an error no more ticks arrive until the next pause and resume.
            subscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object aLong) throws Exception {
                            refreshTerminalList(RouterDetailActivity.this);
                            loadWanInfo();
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object throwable) throws Exception {
                            Log.d("RouterDetailActivity", "Observable.interval error");
                        }
                    });
            this.addDisposable(subscription);
        }

    }

    public Disposable subscription;

    /**
     * Static form called by the polling tick; it sends the same request as loadTerminalList.
     */
    public static void refreshTerminalList(final RouterDetailActivity activity) {
        RouterApiHolder.api.getTerminalList(new TerminalListCallback(activity));
    }

    public final void loadTerminalList() {
        RouterApiHolder.api.getTerminalList(new TerminalListCallback(this));
    }

    public final void loadWanInfo() {
        RouterApiHolder.api.getWanInfo(1, new WanInfoCallback(this));
    }

}
