/*
 * Wraps an InputConnection so that content an input method commits is turned into a
 * ContentInfoCompat and offered to the host view through ViewCompat.performReceiveContent. When
 * the read-URI grant flag is set, permission is requested first, and the unwrapped content info
 * travels in the payload extras. Whatever the host does not consume is passed on to the wrapped
 * connection's own commitContent.
 */
package app.input;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final View host;

    public ContentInputConnection(InputConnection inputConnection, View host) {
        super(inputConnection, /* mutable = */ false);
        this.host = host;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        var c = inputContentInfo == null ? null : InputContentInfoCompat.wrap(inputContentInfo);
        View contentHost = host;
        ClipData clip;
        Bundle resultOpts;

        // With the grant flag set, permission is requested before anything is built; if the
        // request throws, the failure is logged and the original arguments go unchanged to the
        // wrapped connection.
        if (((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0)) {
            try {
                c.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo inputContentInfoCompat = (InputContentInfo) c.unwrap();
            // The extras go into a new Bundle, or a copy of opts, so the caller's Bundle is never
            // modified.
            if (opts == null) {
                resultOpts = new Bundle();
            } else {
                resultOpts = new Bundle(opts);
            }
            resultOpts.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfoCompat);
            clip = new ClipData(
                    c.getDescription(),
                    new ClipData.Item(
                            c.getContentUri()));
        } else {
            // Without the grant flag, opts is passed on as it came, possibly null.
            resultOpts = opts;
            clip = new ClipData(
                    c.getDescription(),
                    new ClipData.Item(
                            c.getContentUri()));
        }
        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 2: content source is the input method
            builder = new ContentInfoCompat.Builder(clip, 2);
        } else {
            builder = new ContentInfoCompat.Builder(clip, 2);

        }
        builder.setLinkUri(
                c.getLinkUri());
        builder.setExtras(resultOpts);
        ContentInfoCompat payload = builder.build();
        ContentInfoCompat result =
                ViewCompat.performReceiveContent(
                        contentHost, payload);
        // A null result from performReceiveContent means the host consumed everything, so the
        // commit reports success; any remaining content sends the original call to the wrapped
        // connection.
        return result == null ? true : super.commitContent(inputContentInfo, flags, opts);

    }
}
