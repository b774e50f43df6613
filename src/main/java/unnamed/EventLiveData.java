/*
 * emit calls setValue, so it must run on the main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of one-shot events, posted with {@link #emit}.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    public void emit(T event) {
        setValue(event);
    }
}
