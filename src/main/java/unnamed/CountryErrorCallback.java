/*
 * Posted to the UI thread to hand the network SDK exception caught by a CountryGetTask to that
 * task's listener.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class CountryErrorCallback implements Runnable {
    public final CountryGetTask task;
    public final YSNetSDKException error;

    public CountryErrorCallback(CountryGetTask task, YSNetSDKException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onError(error);
    }
}
