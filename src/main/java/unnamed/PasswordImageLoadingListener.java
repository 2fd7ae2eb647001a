/*
 * Drives the progress bar in a PasswordController list row through an image load and feeds the
 * outcome back into shared fields on the owning controller. A load start clears owner.currentUri,
 * and a completion sets it to the loaded uri and clears retryPending. A decryption failure on the
 * row selected in the spinner starts one reload through owner.loadImage.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.ys.universalimageloader.core.assist.FailReason;
import com.ys.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载回调，解密失败时重新加载
 */
public class PasswordImageLoadingListener implements ImageLoadingListener {
    //the url
    public final String url;
    //the key
    public final String key;
    //the path
    public final String path;
    //the holder
    public final PasswordController.Adapter.ViewHolder holder;
    //the owner
    public final PasswordController owner;
    //whether to send the password update broadcast when loading completes
    public final boolean notifyUpdate;

    public PasswordImageLoadingListener(PasswordController owner, PasswordController.Adapter.ViewHolder holder,
                                        String url, String key, String path, boolean notifyUpdate) {
        this.owner = owner;
        this.holder = holder;
        this.url = url;
        this.key = key;
        this.path = path;
        this.notifyUpdate = notifyUpdate;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        ProgressBar progressBar = holder.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        owner.currentUri = "";

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        // The row's position must be stored on the view under tag_key_position; if that tag is
        // missing, unboxing the Integer throws NullPointerException.
        int position = (Integer) view.getTag(R.id.tag_key_position);
        CommonHelpers.logDebugAxConcatInt("position为", position, "CallingDetailOpenView");
        // decryptFailed is set before the reload, so later decryption failures skip the retry
        // until something clears that flag. Failures on rows other than the selected one only hide
        // the progress bar.
        if (owner.decryptFailed == false
                && failReason.getType() == FailReason.FailType.DECRYPT_CODE_ERROR) {
            if (position == owner.spinner.getSelectedItemPosition()) {
                owner.retryPending = true;
                owner.decryptFailed = true;
                owner.loadImage(url, key, path, owner.loadType, 1);
            }
        }
        ProgressBar progressBar = holder.progressBar;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        if (notifyUpdate) {
            // 发送密码修改更新的广播
            Intent intent = new Intent();
            intent.setAction("com.vedeogo.action.ALARM_MESSAGE_DISPLAY_PASSWORD_UPDATE");
            owner.getContext().sendBroadcast(intent);
        }
        holder.progressBar.setVisibility(View.GONE);
        // Stores the bitmap as the view's untagged tag, separate from the keyed position tag that
        // onLoadingFailed reads.
        view.setTag(loadedImage);
        owner.currentUri = uri;
        owner.retryPending = false;
    }
}
