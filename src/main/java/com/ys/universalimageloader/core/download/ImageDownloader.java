package com.ys.universalimageloader.core.download;

/** How the image loader fetches a picture: the scheme of its uri says from where and how. */
public interface ImageDownloader {

    enum Scheme {
        /** An encrypted picture, decrypted while it is read. */
        DECRYPT("decrypt");

        private final String uriPrefix;

        Scheme(String scheme) {
            uriPrefix = scheme + "://";
        }

        /** The uri of path in this scheme, e.g. decrypt:///sdcard/a.jpg. */
        public String wrap(String path) {
            return uriPrefix + path;
        }
    }
}
