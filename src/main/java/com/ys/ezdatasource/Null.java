package com.ys.ezdatasource;

/** The result of a request that yields no data. */
public final class Null {

    public static final Null INSTANCE = new Null();

    private Null() {
    }
}
