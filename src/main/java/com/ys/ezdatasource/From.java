package com.ys.ezdatasource;

/** Where a result came from: the local store or the remote source. */
public enum From {
    LOCAL,
    REMOTE
}
