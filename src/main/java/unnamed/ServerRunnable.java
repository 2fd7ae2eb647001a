/*
 * Runs the server's accept loop. It binds the server socket, then accepts connections until that
 * socket is closed, running each one as a ClientConnection on the AsyncTask thread pool. A bind
 * failure is kept in bindException and ends the run; on success, bound becomes true, so a starting
 * thread can check either field. Errors with a single client are logged and the loop continues.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Level;

import org.nanohttpd.protocols.http.NanoHTTPD;
import org.nanohttpd.protocols.http.threading.DefaultAsyncRunner;

/**
 * The runnable that will be used for the main listening thread.
 */
public class ServerRunnable implements Runnable {
    public final int timeout;
    public IOException bindException;
    public boolean bound = false;
    public NanoHTTPD server;

    public ServerRunnable(NanoHTTPD server, int timeout) {
        this.server = server;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        try {
            // When server.a is null the socket binds the wildcard address on port server.b;
            // otherwise it binds server.a with that port.
            server.c.bind(server.a != null ? new InetSocketAddress(server.a, server.b) : new InetSocketAddress(server.b));
            bound = true;
        } catch (IOException e) {
            bindException = e;
            return;
        }
        do {
            try {
                final Socket finalAccept = server.c.accept();
                // A timeout of zero or less leaves the socket's default read timeout; for example,
                // 5000 limits each blocking read to 5000 ms.
                if (this.timeout > 0) {
                    finalAccept.setSoTimeout(this.timeout);
                }
                final InputStream inputStream = finalAccept.getInputStream();
                final DefaultAsyncRunner runner = server.h;
                final ClientConnection clientConnection = new ClientConnection(server, inputStream, finalAccept);
                // count the request, track the handler and run it on the shared pool
                runner.a += 1L;
                runner.b.add(clientConnection);
                AsyncTask.THREAD_POOL_EXECUTOR.execute(clientConnection);
            } catch (IOException e) {
                // Closing the server socket also makes accept throw, which lands here before the
                // loop condition ends the thread.
                NanoHTTPD.j.log(Level.FINE, "Communication with the client broken", e);
            }
        } while (!server.c.isClosed());
    }
}
