/*
 * Gets the binder from the callbacks object and removes that binder's entry from the map held by
 * the connection's outer service. If an entry existed, it is unlinked as the binder's death
 * recipient.
 */
package unnamed;

import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

public class ConnectionDeathRunnable implements Runnable {
    public final MediaBrowserServiceCompat.m connection;
    public final MediaBrowserServiceCompat.n callbacks;

    public ConnectionDeathRunnable(MediaBrowserServiceCompat.m connection, MediaBrowserServiceCompat.n callbacks) {
        this.connection = connection;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        IBinder binder = ((MediaBrowserServiceCompat.o) callbacks).a();
        MediaBrowserServiceCompat.f remove = connection.this$0.b.remove(binder);
        if (remove != null) {
            binder.unlinkToDeath(remove, 0);
        }
    }

}
