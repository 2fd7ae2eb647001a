package com.ys.ezdatasource;

/** A source of data that belongs to a repository. */
public class BaseDataSource {

    private final BaseRepository repository;

    public BaseDataSource(BaseRepository repository) {
        this.repository = repository;
    }

    public BaseRepository getRepository() {
        return repository;
    }
}
