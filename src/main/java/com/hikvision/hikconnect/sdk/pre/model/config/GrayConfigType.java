package com.hikvision.hikconnect.sdk.pre.model.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.hikvision.hikconnect.app.App;

/**
 * The features the cloud turns on or tunes per account ("gray" release), each with its key and the
 * value that holds until a loaded config sets another.
 */
public enum GrayConfigType {
    DANGEROUS_DEVICE_UPGRADE("dangerous_device_upgrade", 0),
    INDEX_LIST_MODE("index_list_mode", 1),
    QUESTION_SURVEY("question_survey", 0),
    /** -1 until loaded: the launch loads it while it is undetermined (LoadingPresenter). */
    HC_DCLOG_REQUIRES_USER_CONSENT("hc_dclog_requires_user_consent", -1),
    DCLOG("dclog", 0),
    MAX_MULTI_SSL_COUNT("max_multi_ssl_count", 3),
    MULTIPLE_MAIN_STREAM("multiple_main_stream", 0),
    AUTO_SET_VARIABLE_STREAM("auto_set_variable_stream", 0);

    private final String key;
    private final int defaultValue;
    private volatile Integer value;

    GrayConfigType(String key, int defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public int get() {
        Integer current = value;
        if (current == null && App.Companion.getInstance() != null) {
            current = value = preferences().getInt(key, defaultValue);
        }
        return current == null ? defaultValue : current;
    }

    /** Keeps a loaded value, also for the next starts. */
    public void set(int value) {
        this.value = value;
        if (App.Companion.getInstance() != null) {
            preferences().edit().putInt(key, value).apply();
        }
    }

    private static SharedPreferences preferences() {
        return App.Companion.getInstance().getSharedPreferences("gray_configs", Context.MODE_PRIVATE);
    }
}
