/*
 * Handles a terminal-list reply for RouterDetailActivity. It keeps only the entries whose device
 * info reports online, writes that count into both panels, switches the loading layout between its
 * content and empty states, and replaces the adapter's rows with the online entries. A failure
 * code, null data or an empty list all end in the empty state; with null data the count text is
 * left as it was.
 */
package com.hikvision.hikconnect.hikrouter.page.detail;

import com.hikvision.hikconnect.hikrouter.entity.TerminalList;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.RequestParam;
import unnamed.RouterTerminalAdapter;

public class TerminalListCallback implements RequestParam<TerminalList> {
    private final RouterDetailActivity activity;

    public TerminalListCallback(RouterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReqResult<TerminalList> reqResult) {
        if (reqResult.code == 0) {
            TerminalList data = reqResult.data;
            if (data != null) {
                List<TerminalList.DeviceInfoListBean> dataList = ((TerminalList) reqResult.data).deviceList;
                if (dataList != null && !dataList.isEmpty()) {
                    int connectedNum = 0;
                    TerminalList.DeviceInfoListBean bean ;
                    TerminalList.DeviceInfoListBean.DeviceInfoBean deviceInfo ;

                    List<TerminalList.DeviceInfoListBean> deviceList = new ArrayList<>();
                    // Entries with null deviceInfo are skipped. For example, a list with two
                    // online terminals, one offline terminal and one entry without info gives
                    // connectedNum 2 and two adapter rows.
                    for (int index = 0 ; index < dataList.size() ; index ++) {
                        bean = dataList.get(index);
                        deviceInfo = bean.deviceInfo;
                        if (deviceInfo != null) {
                            if (deviceInfo.onlineStatus.equals("online")) {
                                connectedNum++;
                                deviceList.add(bean);
                            }
                        }
                    }

                    showTerminalCount(connectedNum);
                    // The empty state follows the online count, not the raw list size, so a list
                    // that holds only offline terminals shows empty.
                    if (connectedNum == 0) {
                        activity.loadingLayout.switchTo(activity.loadingLayout.emptyState);
                    }else {
                        activity.loadingLayout.switchTo(activity.loadingLayout.contentState);
                    }
                    //页面刷新的时候应该将列表刷新
                    RouterTerminalAdapter adapter = activity.terminalAdapter;
                    // Clearing before addAll makes the adapter mirror this reply instead of adding
                    // to the rows from earlier polls; when no terminal is online, the rows end up
                    // cleared.
                    if (!adapter.terminalList.isEmpty()) {
                        adapter.terminalList.clear();
                    }
                    adapter.terminalList.addAll(deviceList);
                    adapter.notifyDataSetChanged();


                }else {
                    // An empty or missing list resets both counts to 0 and shows the empty state,
                    // but the adapter rows keep their previous values.
                    showTerminalCount(0);
                    activity.loadingLayout.switchTo(activity.loadingLayout.emptyState);
                }
            }else {
                activity.loadingLayout.switchTo(activity.loadingLayout.emptyState);
            }

        } else {
            showTerminalCount(0);
            activity.loadingLayout.switchTo(activity.loadingLayout.emptyState);
        }
    }

    /**
     * Shows the same "terminal N" text in both the top and the middle panel.
     */
    private void showTerminalCount(int count) {
        String text = activity.getResources().getString(R.string.hik_router_connection_terminal) + " " + count;
        activity.topNumberTv.setText(text);
        activity.middleNumberTv.setText(text);
    }
}
