package com.hikvision.router.network.net.bean;

/**
 * The 16-byte header before each message on the router's TCP link (big-endian): a marker byte
 * (MARK), the version, two reserved bytes, the request id (an answer carries its request's id),
 * four reserved bytes and the body's length. A header that was short or unmarked reads as id 0,
 * length 0.
 */
public class Header {
    public static final int LENGTH = 16;
    public static final byte MARK = 0x48;
    public static final byte VERSION = 1;

    public Integer id = 0;
    public Integer bodyLen = 0;

    public Header() {
    }

    public Header(int id, int bodyLen) {
        this.id = id;
        this.bodyLen = bodyLen;
    }
}
