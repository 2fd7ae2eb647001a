package com.ys.universalimageloader.core.listener;

import android.view.View;

/** Told by the image loader how far the download of one image has got. */
public interface ImageLoadingProgressListener {
    void onProgressUpdate(String imageUri, View view, int current, int total);
}
