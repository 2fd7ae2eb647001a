package com.ys.devicemgr.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt;
import com.ys.devicemgr.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads the account's device list from the cloud, page after page on a worker thread, into the
 * device manager's cache, and tells its listeners on the main thread. One load runs at a time: a
 * start while one runs does nothing, a restart drops the running one.
 */
public class DeviceListLoader<D, C> {
    private static final String TAG = "DeviceListLoader";
    static final int PAGE_SIZE = 30;

    /** What the cards read while a load runs. */
    public static class Holder {
        /** Serial to 1 while the device's cameras load, 2 once they are there, 3 after a failure. */
        private final Map<String, Integer> cameraLoadStatus = new ConcurrentHashMap<>();

        public Map<String, Integer> getCameraLoadStatus() {
            return cameraLoadStatus;
        }
    }

    private final List<DeviceListListener<D, C>> listeners = new CopyOnWriteArrayList<>();
    private final Holder holder = new Holder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Future<?> running;
    private volatile int generation;

    public Holder getHolder() {
        return holder;
    }

    public void registerListener(DeviceListListener<D, C> listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(DeviceListListener<D, C> listener) {
        listeners.remove(listener);
    }

    /** Loads the list unless a load runs; once one has finished, later starts load it again. */
    public synchronized void start() {
        if (running != null && !running.isDone()) return;
        load();
    }

    /** Drops a running load and loads the list again. */
    public synchronized void restart() {
        stop();
        load();
    }

    /** Drops a running load, as on logout; its listeners hear nothing more of it. */
    public synchronized void stop() {
        generation++;
        if (running != null) running.cancel(true);
        running = null;
        holder.cameraLoadStatus.clear();
    }

    /** Loads the cameras of one device again. */
    public synchronized void loadCamera(final String deviceSerial) {
        final int current = generation;
        holder.cameraLoadStatus.put(deviceSerial, 1);
        post(current, () -> {
            for (DeviceListListener<D, C> l : listeners) l.onLoadCameraStart(deviceSerial);
        });
        executor.execute(() -> {
            try {
                List<DeviceInfoExt> page = DeviceManager.loadPage(0, 1, deviceSerial).getDevices();
                if (page.isEmpty()) throw new IllegalStateException("Device not found: " + deviceSerial);
                notifyCameras(current, page);
            } catch (Exception e) {
                Log.w(TAG, e);
                synchronized (this) {
                    if (current == generation) holder.cameraLoadStatus.put(deviceSerial, 3);
                }
                post(current, () -> {
                    for (DeviceListListener<D, C> l : listeners) l.onLoadCameraError(deviceSerial, e);
                });
            }
        });
    }

    private void load() {
        final int current = ++generation;
        running = executor.submit(() -> run(current));
    }

    @SuppressWarnings("unchecked")
    private void run(int current) {
        post(current, () -> {
            for (DeviceListListener<D, C> l : listeners) l.onLoadDeviceStart();
        });
        List<DeviceInfoExt> all = new ArrayList<>();
        try {
            boolean hasNext = true;
            while (hasNext && current == generation) {
                DeviceManager.Page page = DeviceManager.loadPage(all.size(), PAGE_SIZE, null);
                final List<D> devices = (List<D>) new ArrayList<>(page.getDevices());
                all.addAll(page.getDevices());
                hasNext = page.getHasNext() && !page.getDevices().isEmpty();
                post(current, () -> {
                    for (DeviceListListener<D, C> l : listeners) l.onLoadDeviceEveryPage(devices);
                });
                notifyCameras(current, page.getDevices());
            }
            if (current != generation) return;
            DeviceManager.retainDevices(all);
            final List<D> result = (List<D>) new ArrayList<>(all);
            post(current, () -> {
                for (DeviceListListener<D, C> l : listeners) l.onLoadDevice(result, true);
            });
        } catch (Exception e) {
            Log.w(TAG, e);
            post(current, () -> {
                for (DeviceListListener<D, C> l : listeners) l.onLoadDeviceError(e);
            });
        }
        post(current, () -> {
            for (DeviceListListener<D, C> l : listeners) l.onFinish();
        });
    }

    @SuppressWarnings("unchecked")
    private void notifyCameras(int current, List<DeviceInfoExt> devices) {
        for (DeviceInfoExt device : devices) {
            final String serial = device.getDeviceSerial();
            final List<C> cameras = (List<C>) new ArrayList<>(device.getCameraInfoExts());
            synchronized (this) {
                if (current != generation) return;
                holder.cameraLoadStatus.put(serial, 2);
            }
            post(current, () -> {
                for (DeviceListListener<D, C> l : listeners) l.onLoadCamera(serial, cameras);
            });
        }
    }

    /** Runs the callback on the main thread unless the load it belongs to has been dropped. */
    private void post(final int current, final Runnable callback) {
        mainHandler.post(() -> {
            if (current == generation) callback.run();
        });
    }
}
