/*
 * Posted to the UI thread to hand the network SDK exception caught by a CountryFlowTask to its
 * flow listener's onError.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class CountryFlowErrorCallback implements Runnable {
    public final CountryFlowTask task;
    public final YSNetSDKException error;

    public CountryFlowErrorCallback(CountryFlowTask task, YSNetSDKException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onError(error);
    }
}
