package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * The keypad addresses a panel can assign to a wireless receiver.
 */
public class CardModeCapResp {
    public CardMode cardMode;

    public static class CardMode {
        public KeypadAddress keypadAddress;
    }

    public static class KeypadAddress {
        public List<Integer> opt;
    }
}
