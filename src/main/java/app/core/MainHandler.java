/*
 * Installs a callback on the main thread's message loop that claims only messages whose what is 0,
 * treating their obj as a Request and checking it under mLock; any other code goes on to default
 * handling.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public final class MainHandler {
    public static MainHandler sInstance;
    public final Object mLock = new Object();

    public MainHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                // Returning false leaves the message to the handler's own handleMessage.
                if (msg.what != 0) {
                    return false;
                }
                Request request = (Request) msg.obj;
                synchronized (mLock) {
                    // A message without a request fails with a NullPointerException
                    Objects.requireNonNull(request);
                    return true;
                }
            }
        });
    }

    public static final class Request {
    }
}
