package com.hikvision.hikconnect.scancode.parse.templates;

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult;

import java.util.List;
import java.util.regex.Pattern;

/**
 * One layout of device QR label. parse gets the label's lines, trimmed, and returns the device it
 * describes, or null when the lines are not in this layout.
 */
public abstract class AbstractTemplate {

    private static final Pattern SERIAL = Pattern.compile("[A-Za-z0-9]{9,12}");
    private static final Pattern VERIFY_CODE = Pattern.compile("[A-Z]{6}");
    private static final Pattern MODEL = Pattern.compile("[A-Z]{2,}-[A-Za-z0-9-]+");

    public abstract QrCodeResult parse(List<String> codeContents);

    protected static boolean isSerial(String text) {
        return text != null && SERIAL.matcher(text).matches();
    }

    protected static boolean isVerifyCode(String text) {
        return text != null && VERIFY_CODE.matcher(text).matches();
    }

    protected static boolean isModel(String text) {
        return text != null && MODEL.matcher(text).matches();
    }
}
