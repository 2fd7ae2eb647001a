package com.elvoro.iVMS.base.constant;

/** Constants of the local (IP/domain) devices. */
public class DeviceConstant {

    /** How a local device is registered: its mode value is what is stored and sent. */
    public enum REG_MODE_TYPE_ENUM {
        DDNS(0),
        IP_DOMAIN(1),
        PRYNOX(2),
        ROUTER(3);

        private final int modeValue;

        REG_MODE_TYPE_ENUM(int modeValue) {
            this.modeValue = modeValue;
        }

        public int getModeValue() {
            return modeValue;
        }
    }
}
