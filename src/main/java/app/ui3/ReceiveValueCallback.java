/*
 * Web view value callback that accepts a result and does nothing further with it.
 */
package app.ui3;

import android.webkit.ValueCallback;

public final class ReceiveValueCallback<T> implements ValueCallback<T> {
    public final int kind;

    public ReceiveValueCallback(int kind) {
        this.kind = kind;
    }

    // Received values are only cast and otherwise ignored.
    @Override
    public final void onReceiveValue(T value) {
        // By kind, each case casts the value to String or Boolean. A value of the other type
        // throws ClassCastException, while null passes every cast.
        switch (kind) {
            case 0:
                {
                    String result = (String) value;
                    return;
                }
            case 1:
                {
                    Boolean result = (Boolean) value;
                    return;
                }
            case 2:
                {
                    String result = (String) value;
                    return;
                }
            default:
                {
                    Boolean result = (Boolean) value;
                    return;
                }
        }
    }
}
