/*
 * Loads the video-day items for one device channel through a blocking cloud API call in
 * fetchVideoDays, which also stores the numbers of days flagged as cloud-stored. The asyncGet
 * variants run that fetch on the inherited executor and hand the result or the exception to the
 * listener on the UI thread. asyncRemote does the same with the inherited remote(). asyncGet,
 * remoteLocal, localRemote and get pass the list through wrap, while asyncRemote, rawRemote and
 * RequestRunnable do not. RequestRunnable turns the same fetch into formatted date strings for the
 * current month.
 */
package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.HasVideoDaysResp;
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.ItemVideoDay;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

import java.util.ArrayList;
import java.util.List;

public class VideoDayRequest extends BaseDataRequest<List<ItemVideoDay>, Exception> {

    public final String deviceId;
    public final int channelNo;

    public VideoDayRequest(String deviceId, int channelNo) {
        this.deviceId = deviceId;
        this.channelNo = channelNo;
    }

    @Override
    public final void asyncGet(final AsyncListener<List<ItemVideoDay>, Exception> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<ItemVideoDay> days = fetchVideoDays();
                    // A null or empty result is delivered the same way as a non-empty one, so the
                    // listener gets onResult whenever the fetch does not throw.
                    if (days != null && days.size() > 0) {
                        // A null listener discards the result, but the fetch and its save still
                        // happen.
                        if (listener != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult((List<ItemVideoDay>) wrap(days), From.REMOTE);
                                }
                            });
                        }
                    } else {
                        if (listener != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult((List<ItemVideoDay>) wrap(days), From.REMOTE);
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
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
    public final void asyncGet(final AsyncFlowListener<List<ItemVideoDay>, Exception> listener) {
        // The flow listener receives only a remote result, which is passed to wrap even when it is
        // null or empty.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<ItemVideoDay> days = fetchVideoDays();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRemote((List<ItemVideoDay>) wrap(days));
                            }
                        });
                    }
                } catch (final Exception e) {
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
    public final List<ItemVideoDay> remote() throws Exception {
        return super.remote();
    }

    @Override
    public final void asyncRemote(final AsyncListener<List<ItemVideoDay>, Exception> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Goes through the inherited remote() rather than fetchVideoDays, and the
                    // result is delivered unwrapped.
                    final List<ItemVideoDay> days = remote();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(days, From.REMOTE);
                            }
                        });
                    }
                } catch (final Exception e) {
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

    /**
     * Blocking; the async methods call it on the executor, while remoteLocal, localRemote and
     * rawRemote run it on the caller's thread.
     */
    public final List<ItemVideoDay> fetchVideoDays() throws Exception {
        List<ItemVideoDay> days = null;
        // A new client is built on each call from the shared Retrofit instance.
        CloudApiClient client = new CloudApiClient(RetrofitFactory.getRetrofit());
        HasVideoDaysResp resp = client.api.hasVideoDays(deviceId, channelNo).execute();
        if (resp != null) {
            days = resp.videoDays;
            List<Integer> resultDays = new ArrayList<>();
            // Only items whose cloud-storage flag is 1 are saved, as bare day numbers; the
            // returned list keeps every item.
            for (ItemVideoDay item : days) {
                if (item.getCloudStorage() == 1) {
                    resultDays.add(item.getDay());
                }
            }
            // Example: items for days 3 (flag 1), 4 (flag 0) and 9 (flag 1) save [3, 9] and return
            // all three items.
            VideoDaySaver saver = new VideoDaySaver(deviceId, channelNo, resultDays);
            saver.save();
        }
        // Null when the response itself is null; nothing is saved in that case.
        return days;
    }

    @Override
    public List<ItemVideoDay> remoteLocal() throws Throwable {
        List<ItemVideoDay> itemVideoDays = fetchVideoDays();
        if (itemVideoDays != null && itemVideoDays.size() > 0) {
            return wrap(itemVideoDays);
        } else {
            return wrap(itemVideoDays);
        }
    }

    @Override
    public final List<ItemVideoDay> localRemote() throws Exception {
        List<ItemVideoDay> itemVideoDays = fetchVideoDays();
        if (itemVideoDays != null && itemVideoDays.size() > 0) {
            return (List<ItemVideoDay>) wrap(itemVideoDays);
        }
        return (List<ItemVideoDay>) wrap(itemVideoDays);
    }

    @Override
    public List<ItemVideoDay> get() throws Throwable {
        // Each call performs a new fetch through localRemote.
        return localRemote();
    }

    @Override
    public Object rawRemote(Object params) throws Throwable {
        // params is ignored, and the raw list is returned without wrap.
        return fetchVideoDays();
    }

    /**
     * Fetches the days of this month that have cloud recordings and answers the listener on the
     * main thread with them as "yyyy-MM-dd", oldest first.
     */
    public static class RequestRunnable implements Runnable {
        private final VideoDayRequest request;
        private final AsyncListener<List<String>, Exception> listener;

        public RequestRunnable(VideoDayRequest request, AsyncListener<List<String>, Exception> listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                List<ItemVideoDay> days = request.fetchVideoDays();
                final List<String> dates = new ArrayList<>();
                // The calendar starts at the current date, so every day number is placed in the
                // current month and year.
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // Locale.US keeps the digits ASCII regardless of the device locale.
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
                if (days != null) {
                    for (ItemVideoDay item : days) {
                        if (item.getCloudStorage() == 1) {
                            // Calendar is lenient by default, so a day number past the month's
                            // length rolls into the following month; for example, day 31 in a
                            // 30-day month.
                            calendar.set(java.util.Calendar.DAY_OF_MONTH, item.getDay());
                            dates.add(format.format(calendar.getTime()));
                        }
                    }
                }
                // A null fetch result yields an empty list, delivered on the UI thread like the
                // error below.
                request.runOnUiThread(() -> listener.onResult(dates, From.REMOTE));
            } catch (final Exception e) {
                request.runOnUiThread(() -> listener.onError(e));
            }
        }
    }
}
