/*
 * Times named events in one shared map, with an overall timer and two optional stage timers for
 * each key. startRecordTime must run first, because every other call does nothing for a key that
 * has no entry. After that, stage timers and custom info can be set in any order. stopRecordTime
 * then works out the durations, removes the entry and logs one AppTimeConsumingEvent through
 * YsLog. All times come from SystemClock.elapsedRealtime, and a start value of 0 means that timer
 * never started.
 */
package com.hikvision.hikconnect.log.dclog.event.timeconsuming

import android.os.SystemClock
import com.ys.yslog.YsLog

/** 耗时统计埋点工具 */
public object TimeConsumingEzLogTools {
    //按事件 key 保存计时数据
    private val mTimeConsumingMap = HashMap<String, TimeConsumingBean>()

    //自定义填充
    public fun setCustomInfo(key: String, custinfo: String?) {
        // Does nothing when startRecordTime has not created an entry for this key; the stage start
        // and stop methods below behave the same way.
        mTimeConsumingMap[key]?.also {
            it.custinfo = custinfo
        }
    }
    //开启time1时间点计时
    public fun startTime1(key: String) {
        mTimeConsumingMap[key]?.also {
            it.startTime1 = SystemClock.elapsedRealtime()
        }
    }

    //结束time1时间点计时
    public fun stopTime1(key: String) {
        mTimeConsumingMap[key]?.also {
            // The guard leaves totalTime1 at 0 if stage 1 never started. A second stop overwrites
            // the earlier total with a longer one.
            if (it.startTime1 > 0) {
                it.totalTime1 = SystemClock.elapsedRealtime() - it.startTime1
            }
        }
    }

    //开启time2时间点计时
    public fun startTime2(key: String) {
        mTimeConsumingMap[key]?.also {
            it.startTime2 = SystemClock.elapsedRealtime()
        }
    }

    //结束time2时间点计时
    public fun stopTime2(key: String) {
        mTimeConsumingMap[key]?.also {
            if (it.startTime2 > 0) {
                it.totalTime2 = SystemClock.elapsedRealtime() - it.startTime2
            }
        }
    }

    //结束time2时间点计时
    public fun stopTime2(key: String, custinfo: String?) {
        mTimeConsumingMap[key]?.also {
            // Unlike stopRecordTime(key, custinfo), a null custinfo here keeps the value already
            // stored.
            if (custinfo != null) {
                it.custinfo = custinfo
            }
        }
        stopTime2(key)
    }

    //开始总时间计时
    public fun startRecordTime(key: String) {
        // A repeated start for a key that is already running is ignored, so the first start time
        // is kept.
        if (mTimeConsumingMap[key] == null) {
            val timeConsumingBean = TimeConsumingBean()
            timeConsumingBean.startTime = SystemClock.elapsedRealtime()
            mTimeConsumingMap[key] = timeConsumingBean
        }
    }

    //结束总时间计时
    public fun stopRecordTime(key: String) {
        mTimeConsumingMap[key]?.also {
            if (it.startTime > 0) {
                val currentTimeMillis = SystemClock.elapsedRealtime()
                it.totalTime = currentTimeMillis - it.startTime
                // A stage that started but was never stopped (total still 0) is closed at this
                // same instant. For example, start 1000, startTime1 1200 and a stop at 1500 give
                // totalTime 500 and totalTime1 300, and totalTime2 stays 0 if stage 2 never began.
                if (it.startTime1 > 0 && it.totalTime1 == 0L) {
                    it.totalTime1 = currentTimeMillis - it.startTime1
                }
                if (it.startTime2 > 0 && it.totalTime2 == 0L) {
                    it.totalTime2 = currentTimeMillis - it.startTime2
                }
                // The entry is removed before logging, so a second stop for this key finds nothing
                // and logs nothing.
                mTimeConsumingMap.remove(key)
                val event = AppTimeConsumingEvent(key, it.totalTime, it.totalTime1, it.totalTime2, it.custinfo)
                YsLog.log(event)
            }
        }
    }

    //结束总时间计时
    public fun stopRecordTime(key: String, custinfo: String?) {
        // Stores custinfo even when it is null, then stops. Without an entry nothing happens.
        mTimeConsumingMap[key]?.also {
            // 填充自定义参数
            it.custinfo = custinfo
            stopRecordTime(key)
        }
    }

    //统计类别
    public enum class Category(val value: String) {
        /**
         * The value strings serve as map keys; LoadingPresenter stops the launch timer under
         * LAUNCH.value.
         */
        LAUNCH("launch"),  //应用启动
        MAIN("main"),//首页相关
        AX_PRO_OPT("axpro_opt"), //axpro优化
        AX_PRO_OLD("axpro_old"),  //old
        MSGLIST("msglist"),//消息列表相关
    }

    //清除指定事件
    public fun clear(key: String) {
        mTimeConsumingMap.remove(key)
    }

    //清除所有事件
    public fun clearAll() {
        mTimeConsumingMap.clear()
    }

    /** 计时数据 */
    public class TimeConsumingBean {
        var startTime: Long = 0 //开始时间戳
        var startTime1 = 0L
        var startTime2 = 0L
        var totalTime: Long = 0 //总耗时
        var totalTime1 = 0L
        var totalTime2 = 0L
        var custinfo: String? = ""
    }

    //【启动耗时统计/阶段参数状态】custinfo自定义参数
    public enum class LaunchCustinfo(val value: String) {
        FIRST_LAUNCH("fl"),  //第一次启动
        NOT_LOGIN("nl"),  //未登录
        FINGERPRINT_LOGIN("dl"), //指纹登录。
        SPLASH_PAGE("sp"), //引导页
        REFRESH_SESSION_SUCCESS("rfs"),  //无感刷新成功 sessionKey
        REFRESH_SESSION_FAILED("rff"),  //无感刷新失败 sessionKey
        ACCOUNT_LOGIN_SUCCESS("als"), //帐号登录成功
        ACCOUNT_LOGIN_FAILED("alf"), //帐号登录失败
        ACCOUNT_TRANSFER("at") //帐号中转
    }
}
