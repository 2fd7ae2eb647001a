/*
 * Exposes saving a session list and its info through the BaseDataRequest entry points. saveLocal
 * does the work in one database transaction on an OpenSessionDao. cleanupLocal builds an
 * OpenSessionRemote from the same data source and returns Null.INSTANCE. get, remoteLocal and both
 * asyncGet variants run cleanupLocal before saveLocal, while localRemote runs them the other way
 * round. Every method except remote returns or reports Null.INSTANCE; the async methods run on
 * mExecutor and post listener callbacks with runOnUiThread, skipping them for a null listener.
 */
package unnamed;

import com.hikvision.hikconnect.openplayer.data.bean.OpenSessionInfo;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;
import com.ys.ezdatasource.Null;

import java.util.List;

/**
 * Stores the given sessions and session info in the local database. A save yields
 * Null.INSTANCE; a failed one throws.
 */
public class SaveOpenSessionRequest extends BaseDataRequest {
    public final List mSessions;
    public final OpenSessionInfo mSessionInfo;

    public SaveOpenSessionRequest(List sessions, OpenSessionInfo sessionInfo) {
        mSessions = sessions;
        mSessionInfo = sessionInfo;
    }

    public final Null saveLocal() {
        OpenSessionDao dao = new OpenSessionDao(OpenSessionDataSource.get());
        // The session is initialised before any getDbSession call, and each later step fetches it
        // again from the dao.
        dao.initDbSession();
        dao.getDbSession().beginTransaction();
        try {
            dao.save(mSessions,mSessionInfo);
            // The commit is inside the try, so a failing commit also takes the rollback path.
            dao.getDbSession().commit();
        } catch (Throwable e) {
            try {
                // If rollback itself throws, the session is released and the rollback error is
                // thrown in place of e.
                dao.getDbSession().rollback();
            } catch (Throwable rollbackError) {
                dao.getDbSession().release();
                throw rollbackError;
            }
            dao.getDbSession().release();
            // After release, e is rethrown unchanged when it is unchecked and wrapped in a
            // RuntimeException when it is checked, so saveLocal declares no exceptions.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RuntimeException(e);
        }
        // Reached after a commit, so the session is released on every
        // normal return.
        dao.getDbSession().release();
        return Null.INSTANCE;
    }

    @Override
    public Object localRemote() throws Throwable {
        // Here saving comes before cleanup, the reverse of get and remoteLocal.
        saveLocal();
        cleanupLocal();
        return Null.INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        cleanupLocal();
        saveLocal();
        return Null.INSTANCE;
    }

    public final Null remote() throws Exception {
        return (Null) super.remote();
    }

    @Override
    public final void asyncRemote(final AsyncListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The return value of remote is ignored; on success the listener always
                    // receives Null.INSTANCE.
                    SaveOpenSessionRequest.this.remote();
                    if (null != listener) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(Null.INSTANCE, From.REMOTE);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (null != listener) {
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
    public final void asyncGet(final AsyncListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cleanupLocal();
                    saveLocal();
                    if (null != listener) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Completion is tagged From.LOCAL, while asyncRemote uses
                                // From.REMOTE.
                                listener.onResult(Null.INSTANCE, From.LOCAL);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (null != listener) {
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
    public final void asyncGet(final AsyncFlowListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cleanupLocal();
                    if (null != listener) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // onRemote is posted after cleanupLocal and before saveLocal
                                // starts, so a listener can receive onRemote and then onError if
                                // the save fails.
                                listener.onRemote(Null.INSTANCE);
                            }
                        });
                    }
                    saveLocal();
                    if (null != listener) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLocal(Null.INSTANCE);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (null != listener) {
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

    // internal methods

    @Override
    public Object rawLocal(final Object dataRemote) {
        // dataRemote is ignored; the result is the Null.INSTANCE from saveLocal.
        return saveLocal();
    }

    public final Null cleanupLocal() {
        new OpenSessionRemote(OpenSessionDataSource.get());
        return Null.INSTANCE;
    }

    @Override
    public Object rawRemote(final Object dataLocal) throws Throwable {
        // dataLocal is ignored; the remote step is cleanupLocal.
        return cleanupLocal();
    }

    @Override
    public Object remoteLocal() throws Throwable {
        cleanupLocal();
        saveLocal();
        return Null.INSTANCE;
    }
}
