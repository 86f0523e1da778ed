/*
 * Callback contract through which the web view classes report page loads, errors, scrolling,
 * reloads, dismissal, file chooser requests, title changes and intercepted URLs.
 */
package app.web;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface WebViewCallback {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onPageError(String error);

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onReload();

    void onDismiss();

    void onFileChooser(ValueCallback<Uri[]> uploadMessage);

    void onTitleChanged(String title);

    void onUrlLoading(String url);
}
