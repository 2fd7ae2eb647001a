/*
 * Serializable bean tree: a list of channels, each with an id, a name and a descriptor of the
 * source device's address, port and login.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.io.Serializable;
import java.util.List;

/**
 * The channels of an NVR that proxy other devices' video.
 */
public class InputProxyChannelList implements Serializable {
    public List<InputProxyChannel> InputProxyChannel;

    /**
     * Each nested class implements Serializable too, so the whole tree can be serialized.
     */
    public static class InputProxyChannel implements Serializable {
        public Integer id;
        public String name;
        public SourceInputPortDescriptor sourceInputPortDescriptor;
    }

    public static class SourceInputPortDescriptor implements Serializable {
        public Integer srcInputPort;
        public String ipAddress;
        public Integer managePortNo;
        public String userName;
        public String password;
    }
}
