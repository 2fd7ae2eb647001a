package com.hikvision.hikconnect.sdk.pre.model.config;

/**
 * The features the cloud turns on or tunes per account ("gray" release), each with its key and the
 * value that holds until a loaded config sets another.
 */
public enum GrayConfigType {
    DANGEROUS_DEVICE_UPGRADE("dangerous_device_upgrade", 0),
    INDEX_LIST_MODE("index_list_mode", 1),
    QUESTION_SURVEY("question_survey", 0),
    HC_DCLOG_REQUIRES_USER_CONSENT("hc_dclog_requires_user_consent", 0),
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
        return current == null ? defaultValue : current;
    }

    /** Keeps a loaded value for the rest of the process. */
    public void set(int value) {
        this.value = value;
    }
}
