package com.ys.ezdatasource;

/** A group of data sources: each data source is created for the repository it belongs to. */
public class BaseRepository {
}
