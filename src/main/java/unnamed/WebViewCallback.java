/*
 * Receives page-load, alert, history, reload, error-dismiss and SSL error events from a WebView
 * client.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 自定义WebViewClient回调
 */
public interface WebViewCallback {

    void onLoadStart();

    void onAlert(String title, String ext);

    void onFinishLoad();

    void onUpdateVisitedHistory(WebView view, String url, boolean isReload);

    void onReload();

    void onErrorDismiss();

    void onLoadComplete();

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * Takes a two-string callback returning Unit alongside its flag and string, so an implementer
     * can answer later rather than through a return value.
     */
    void onSecretResult(boolean from, String callNoninePatch, Function2<? super String, ? super String, Unit> callback);

}
