package com.ys.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ys.universalimageloader.core.assist.FailReason;
import com.ys.universalimageloader.core.listener.ImageLoadingListener;
import com.ys.universalimageloader.core.listener.ImageLoadingProgressListener;

import android.util.LruCache;
import java.io.File;
import java.io.IOException;
import unnamed.AppContextHolder;

/**
 * Shows pictures in image views, one load per view (a new load or cancelDisplayTask ends the view's
 * previous one); the loading and caching are Glide's. An empty uri shows the options' empty-uri
 * image, a failed load their failure image. Pictures are shown as the server sends them.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /** The latest pictures shown with cacheInMemory, by uri (Glide keeps its own cache besides). */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<>(32);

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView view, DisplayImageOptions options, @Nullable ImageLoadingListener listener) {
        displayImage(uri, view, options, listener, null);
    }

    public void displayImage(final String uri, final ImageView view, DisplayImageOptions options,
                             @Nullable final ImageLoadingListener listener,
                             @Nullable ImageLoadingProgressListener progressListener) {
        cancelDisplayTask(view);
        if (listener != null) {
            listener.onLoadingStarted(uri, view);
        }
        if (uri == null || uri.isEmpty()) {
            view.setImageResource(options.getImageResForEmptyUri());
            if (listener != null) {
                listener.onLoadingComplete(uri, view, null);
            }
            return;
        }
        // A picture kept in memory shows at once, and the listener hears of it before this returns.
        Bitmap kept = options.isCacheInMemory() ? memoryCache.get(uri) : null;
        if (kept != null && !kept.isRecycled()) {
            view.setImageBitmap(kept);
            if (listener != null) {
                listener.onLoadingComplete(uri, view, kept);
            }
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(uri)
                .skipMemoryCache(!options.isCacheInMemory())
                .diskCacheStrategy(options.isCacheOnDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .error(options.getImageResOnFail());
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadingFailed(uri, view, new FailReason(FailReason.FailType.IO_ERROR, e));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (options.isCacheInMemory()) {
                    Bitmap own = resource.copy(resource.getConfig() != null
                            ? resource.getConfig() : Bitmap.Config.ARGB_8888, false);
                    if (own != null) {
                        memoryCache.put(uri, own);
                    }
                }
                if (listener != null) {
                    listener.onLoadingComplete(uri, view, resource);
                }
                return false;
            }
        }).into(view);
    }

    /** Loads the picture with no view to show it in; the listener learns the bitmap or the failure. */
    public void loadImage(final String uri, final DisplayImageOptions options, @Nullable final ImageLoadingListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(uri, null);
        }
        if (uri == null || uri.isEmpty()) {
            if (listener != null) {
                listener.onLoadingFailed(uri, null, new FailReason(FailReason.FailType.IO_ERROR, null));
            }
            return;
        }
        Glide.with(AppContextHolder.getContext()).asBitmap().load(uri)
                .skipMemoryCache(!options.isCacheInMemory())
                .diskCacheStrategy(options.isCacheOnDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (options.isCacheInMemory()) {
                            memoryCache.put(uri, resource);
                        }
                        if (listener != null) {
                            listener.onLoadingComplete(uri, null, resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onLoadingFailed(uri, null, new FailReason(FailReason.FailType.IO_ERROR, null));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public LruCache<String, Bitmap> getMemoryCache() {
        return memoryCache;
    }

    /** Loads the picture on the calling thread (never the main one); null when it can't be had. */
    @Nullable
    public Bitmap loadImageSync(String uri) {
        try {
            return Glide.with(AppContextHolder.getContext()).asBitmap().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** As loadImageSync(uri), cached as the options say. */
    @Nullable
    public Bitmap loadImageSync(String uri, DisplayImageOptions options) {
        try {
            return Glide.with(AppContextHolder.getContext()).asBitmap().load(uri)
                    .skipMemoryCache(!options.isCacheInMemory())
                    .diskCacheStrategy(options.isCacheOnDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                    .submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** The pictures kept on disk: Glide's disk cache. */
    public DiskCache getDiskCache() {
        return diskCache;
    }

    private final DiskCache diskCache = new DiskCache();

    public static class DiskCache {
        /** The cached file of the picture at uri, read on the calling thread (never the main one). */
        public File get(String uri) throws IOException {
            try {
                return Glide.with(AppContextHolder.getContext()).downloadOnly().load(uri)
                        .onlyRetrieveFromCache(true).submit().get();
            } catch (Exception e) {
                throw new IOException("not cached: " + uri, e);
            }
        }
    }

    public void cancelDisplayTask(ImageView view) {
        Glide.with(view).clear(view);
    }
}
