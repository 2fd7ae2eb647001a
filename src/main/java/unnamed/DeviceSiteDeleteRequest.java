/*
 * Deletes the stored DeviceSiteInfo rows whose siteId matches, through the BaseDataRequest entry
 * points, and always yields Null.INSTANCE as the result. get and remoteLocal call initLocal and
 * then deleteFromDb; localRemote does the same two steps in reverse order. initLocal builds a
 * LocalSiteInitializer from the AuthorizeRepository singleton. deleteFromDb performs the delete
 * inside one database transaction. The async variants run on mExecutor and post listener callbacks
 * through runOnUiThread.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.DbDataSource;
import com.ys.ezdatasource.From;
import com.ys.ezdatasource.Null;
import com.ys.ezdatasource.db.Dao;
import com.ys.ezdatasource.db.Query;

import java.util.List;

public class DeviceSiteDeleteRequest extends BaseDataRequest<Null, Exception> {

    public final String siteId;

    public DeviceSiteDeleteRequest(String id) {
        this.siteId = id;
    }

    @Override
    public Null get() throws Throwable {
        initLocal();
        deleteFromDb();
        return Null.INSTANCE;
    }

    @Override
    public Null localRemote() throws Throwable {
        deleteFromDb();
        initLocal();
        return Null.INSTANCE;
    }

    @Override
    public final Null remote() throws Exception {
        return super.remote();
    }

    @Override
    public Null rawLocal(Object dataRemote) {
        return deleteFromDb();
    }

    @Override
    public Null rawRemote(Object dataLocal) throws Throwable {
        return initLocal();
    }

    @Override
    public Null remoteLocal() throws Throwable {
        initLocal();
        deleteFromDb();
        return Null.INSTANCE;
    }

    public final Null initLocal() {
        LocalSiteInitializer initializer = new LocalSiteInitializer(AuthorizeRepository.getInstance());
        return Null.INSTANCE;
    }

    public final Null deleteFromDb() {
        DbDataSource localSource = new LocalDbSource(AuthorizeRepository.getInstance());
        // The session must be initialised before a transaction can begin on it. The release in
        // finally frees the session on both success and failure.
        localSource.initDbSession();
        localSource.getDbSession().beginTransaction();
        try {
            String id = siteId;
            Dao dao = localSource.getDbSession().dao(DeviceSiteInfo.class);
            // Selects every row whose siteId equals this id and deletes that list; if no row
            // matches, an empty list is deleted.
            List results = dao.select(new Query().equalTo("siteId", id));
            dao.delete(results);
            localSource.getDbSession().commit();
        } catch (Throwable e) {
            // a failed delete is rolled back and not reported
            localSource.getDbSession().rollback();
        } finally {
            localSource.getDbSession().release();
        }
        return Null.INSTANCE;
    }

    @Override
    public final void asyncGet(final AsyncListener<Null, Exception> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    initLocal();
                    deleteFromDb();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The result is reported as From.LOCAL, because the delete touches
                                // only the local database.
                                listener.onResult(Null.INSTANCE, From.LOCAL);
                            }
                        });
                    }

                } catch (Exception e) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void asyncRemote(final AsyncListener<Null, Exception> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the base-class remote() path and performs neither initLocal nor
                    // deleteFromDb.
                    remote();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(Null.INSTANCE, From.REMOTE);
                            }
                        });
                    }

                } catch (Exception e) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void asyncGet(final AsyncFlowListener<Null, Exception> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // onRemote is posted after initLocal and onLocal after deleteFromDb. Because
                    // deleteFromDb catches its own errors, onError can only come from initLocal or
                    // from the posting itself.
                    initLocal();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRemote(Null.INSTANCE);
                            }
                        });
                    }
                    deleteFromDb();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLocal(Null.INSTANCE);
                            }
                        });
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }
}
