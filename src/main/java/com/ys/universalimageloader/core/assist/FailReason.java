package com.ys.universalimageloader.core.assist;

/** Why an image failed to load: a read, a decode, or the decryption of an encrypted picture. */
public class FailReason {

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        /** The picture is encrypted and could not be decrypted. */
        DECRYPT_ERROR,
        /** The picture is encrypted and the verification code given is wrong or missing. */
        DECRYPT_CODE_ERROR
    }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
