/*
 * Immutable per-image display settings: a Builder collects the flags, image resources and
 * downloader extra through chained setters, and build() copies them into final fields that the
 * getters read. Values never set stay at Java defaults (false, 0 and null). The one derived value
 * is the decrypt-failure image, which can fall back to the failure image.
 */
package com.ys.universalimageloader.core;

/**
 * How the image loader shows one image: caching, whether the picture is encrypted, the images shown
 * for an empty uri, a failure and a failed decryption, and the extra (DecryptFileInfo or
 * DecryptPlatformInfo) the downloader decrypts with.
 */
public class DisplayImageOptions {
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean needDecrypt;
    private final boolean considerExifParams;
    private final int imageResForEmptyUri;
    private final int imageResOnFail;
    private final int imageResOnDecryptFail;
    private final Object extraForDownloader;

    /**
     * Copies every Builder field, so changing the Builder after build() leaves options already
     * built unchanged. The extra is copied as a reference, so the object it points to is still
     * shared.
     */
    private DisplayImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        needDecrypt = builder.needDecrypt;
        considerExifParams = builder.considerExifParams;
        imageResForEmptyUri = builder.imageResForEmptyUri;
        imageResOnFail = builder.imageResOnFail;
        imageResOnDecryptFail = builder.imageResOnDecryptFail;
        extraForDownloader = builder.extraForDownloader;
    }

    public boolean isCacheInMemory() { return cacheInMemory; }

    public boolean isCacheOnDisk() { return cacheOnDisk; }

    public boolean isNeedDecrypt() { return needDecrypt; }

    public boolean isConsiderExifParams() { return considerExifParams; }

    /** 0 when none was set. */
    public int getImageResForEmptyUri() { return imageResForEmptyUri; }

    public int getImageResOnFail() { return imageResOnFail; }

    /** Falls back to the failure image when no decryption-failure image was set. */
    public int getImageResOnDecryptFail() {
        // Zero counts as unset. With showImageOnFail(5) and no showImageOnDecryptFail call this
        // returns 5; with neither set it returns 0.
        return imageResOnDecryptFail != 0 ? imageResOnDecryptFail : imageResOnFail;
    }

    public Object getExtraForDownloader() { return extraForDownloader; }

    /**
     * Starts with every flag false, every image resource 0 and no extra. Each setter overwrites
     * one value and returns this, so calls chain and the last call for a value wins.
     */
    public static class Builder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private boolean needDecrypt;
        private boolean considerExifParams;
        private int imageResForEmptyUri;
        private int imageResOnFail;
        private int imageResOnDecryptFail;
        private Object extraForDownloader;

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder needDecrypt(boolean needDecrypt) {
            this.needDecrypt = needDecrypt;
            return this;
        }

        public Builder considerExifParams(boolean considerExifParams) {
            this.considerExifParams = considerExifParams;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageResOnFail = imageRes;
            return this;
        }

        public Builder showImageOnDecryptFail(int imageRes) {
            imageResOnDecryptFail = imageRes;
            return this;
        }

        public Builder extraForDownloader(Object extra) {
            extraForDownloader = extra;
            return this;
        }

        /**
         * Can be called more than once; each call builds a new options object from the Builder's
         * current values.
         */
        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
