// Stand-in for Fotoapparat (not served): a result delivered on the main thread.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<T> {

    private final T value;

    PendingResult(T value) {
        this.value = value;
    }

    public void whenDone(final WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.whenDone(value));
    }
}
