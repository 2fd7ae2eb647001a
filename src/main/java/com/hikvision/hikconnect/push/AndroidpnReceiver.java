package com.hikvision.hikconnect.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayActivity;
import com.hikvision.hikconnect.network.restful.exception.BaseException;
import com.hikvision.hikconnect.sdk.eventbus.StopPreviewEvent;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.From;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.RefuseTask;
import unnamed.AppContext;

public class AndroidpnReceiver extends BroadcastReceiver {
    public static final String TAG = "AndroidpnReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a session store there is no state to act on, so every broadcast is ignored.
        final AppContext localInfo = AppContext.instance;

        if (localInfo == null) {
            Logger2.logError(TAG, "onReceive: localInfo == null ,return");
            return;
        }
        String action = intent.getAction();
        // Push is re-registered at boot only when this session enables it. The work is handed to
        // RebootService so that onReceive can return quickly.
        if (localInfo.messagePushEnabled && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            //系统启动完成 重新注册点推
            Logger2.logDebug(TAG, "system boot commplete action="+action);
            Intent serviceIntent = new Intent(context, RebootService.class);
            context.startService(serviceIntent);
        } else if(ACTION_CALL_ANSWER.equals(action)){
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // If the ring screen is already on top, answering again opens nothing new.
            if(!(activity instanceof RingLivePlayActivity)){
                Logger2.logDebug(TAG,"start video intercom");
                //视频对讲
                EventBus.getDefault().post(new StopPreviewEvent());
                // Extras are copied from the incoming intent. A missing channel becomes 1, a
                // missing calling device Integer.MIN_VALUE and a missing request code 0.
                // NOTIFICATION_CALL_IS_ANSWER=1 marks the screen as opened by answering.
                ARouter.getInstance().build("/liveplay/ring")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID"))
                        .withString("NOTIFICATION_ID",intent.getStringExtra("NOTIFICATION_ID"))
                        .withInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", intent.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO",1))
                        .withInt("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", intent.getIntExtra("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", Integer.MIN_VALUE))
                        .withSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO", intent.getSerializableExtra("com.hikvision.hikconnect.EXTRA_CALLER_INFO"))
                        .withInt("NOTIFICATION_REQ_CODE", intent.getIntExtra("NOTIFICATION_REQ_CODE", 0))
                        .withInt("NOTIFICATION_CALL_IS_ANSWER",1)
                        .navigation();
            }
        } else if (ACTION_CALL_REFUSE.equals(action)) {
            //通知挂断
            NotificationManager manager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // The request code is used as the notification id. When the extra is absent,
            // notification 0 is cancelled.
            int req_code = intent.getIntExtra("NOTIFICATION_REQ_CODE", 0);
            manager.cancel(req_code);
            String deviceId = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID");
            RefuseTask refuseTask = new RefuseTask(deviceId);
            AsyncListener<Void, BaseException> listener = new AsyncListener<Void, BaseException>() {
                @Override
                public void onResult(Void result, From from) {
                }
            };
            // The refusal runs on the task's executor rather than on the thread that calls
            // onReceive. Its result is not acted on.
            refuseTask.mExecutor.execute(new RefuseTask.TaskRunnable(refuseTask, listener));
        }
    }

    public static final String ACTION_CALL_ANSWER = "CALL_ANSWER";
    public static final String ACTION_CALL_REFUSE = "CALL_REFUSE";
}
