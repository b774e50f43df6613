/*
 * Lets callers publish from any thread without choosing between setValue and postValue themselves.
 */
package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData whose {@link #post} sets the value at once on the main thread and posts it from
 * other threads.
 */
public class MutableLiveValue<T> extends MutableLiveData<T> {

    public MutableLiveValue() {
    }

    public MutableLiveValue(T value) {
        super(value);
    }

    public void post(T value) {
        // On the main thread observers get the value at once; elsewhere it is queued, and values
        // posted before delivery are replaced by the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
