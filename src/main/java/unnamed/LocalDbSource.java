package unnamed;

import com.ys.ezdatasource.DbDataSource;

/** The sites' data kept in the local database (DeviceSiteInfo rows), a source of the authorize repository. */
public class LocalDbSource extends DbDataSource {

    public LocalDbSource(AuthorizeRepository repository) {
        super(repository);
    }
}
