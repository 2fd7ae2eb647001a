package com.ez.stream;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the stream SDK's MD5 helper (the native stream SDK is not available here): the
 * lower-case hex MD5 of the given bytes.
 */
public final class MD5Util {
    private MD5Util() {
    }

    public static String getMD5String(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5String(String text) {
        return getMD5String(text.getBytes());
    }
}
