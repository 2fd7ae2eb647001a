package com.hikvision.hikconnect.axiom2.constant;

import android.content.Context;

import unnamed.R;

/**
 * The panel's error codes and the text shown for each. A code that is not listed is shown as a
 * failed operation with its number.
 */
public class ErrorHandler {

    public enum ERROR_CODE {
        URI_UN_EXISTED(0x60000000, R.string.ax2_error_not_support),
        BAD_PARAM(0x60000001, R.string.ax2_error_bad_param),
        PASSWORD_ERROR(0x60000002, R.string.hc_public_password_error),
        AUTH_FAILED(0x60000003, R.string.ax2_error_auth_failed),
        ARMING_FORBIDDEN(0x60000004, R.string.ax2_error_arming_forbidden),
        ARM_DELAY(0x60000006, R.string.ax2_error_arm_delay),
        SUPPORT_ARM_PROCESS(0x60000007, R.string.ax2_error_arm_process),
        OVER_RANGE_LIMIT(0x60000008, R.string.ax2_error_over_range),
        BAD_REQUEST(0x60000009, R.string.ax2_error_bad_request),
        DEVICE_DELETED(0x6000000a, R.string.ax2_error_device_deleted);

        private final int errorCode;
        private final int resId;

        ERROR_CODE(int errorCode, int resId) {
            this.errorCode = errorCode;
            this.resId = resId;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getResId() {
            return resId;
        }

        public static ERROR_CODE fromCode(int errorCode) {
            for (ERROR_CODE code : values()) {
                if (code.errorCode == errorCode) {
                    return code;
                }
            }
            return null;
        }
    }

    /**
     * The text for errorCode; defaultText (when given) stands for a code that is not listed.
     */
    public static String getErrorMessage(Context context, int errorCode, String defaultText) {
        ERROR_CODE code = ERROR_CODE.fromCode(errorCode);
        if (code != null) {
            return context.getString(code.getResId());
        }
        if (defaultText != null) {
            return defaultText;
        }
        return context.getString(R.string.hc_public_operational_fail) + " (" + errorCode + ")";
    }

    /**
     * The text for errorCode, with the panel's sub-status when the code is not listed.
     */
    public static String getErrorDescription(Context context, int errorCode, String subStatusCode) {
        if (ERROR_CODE.fromCode(errorCode) == null && subStatusCode != null && !subStatusCode.isEmpty()) {
            return context.getString(R.string.hc_public_operational_fail) + " (" + subStatusCode + ")";
        }
        return getErrorMessage(context, errorCode, null);
    }
}
