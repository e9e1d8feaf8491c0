/*
 * A Handler subclass whose constructor accepts a referent of any type T.
 */
package app.clean.handler;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    public WeakHandler(T referent) {
        new WeakReference<>(referent);
    }

}
