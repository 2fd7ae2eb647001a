package com.hikvision.hikconnect.alarmhost.axiom.constant;

import android.content.Context;

import com.hikvision.hikconnect.utils.Utils;

/**
 * The older panel's pages' error handling: the panel's error code is shown as its text (the AX PRO panel's
 * ErrorHandler gives the texts, as both panels answer the same codes).
 */
public class ErrorHandler {

    /** Shows the text of errorCode. */
    public static void handleError(int errorCode, Context context) {
        if (context != null) {
            Utils.showToast(context, com.hikvision.hikconnect.axiom2.constant.ErrorHandler.getErrorMessage(context, errorCode, null));
        }
    }

    public static void handle(int errorCode, Context context) {
        handleError(errorCode, context);
    }
}
