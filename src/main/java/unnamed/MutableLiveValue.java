package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A MutableLiveData whose value may also be posted from a background thread with {@link #post}.
 */
public class MutableLiveValue<T> extends MutableLiveData<T> {

    public void post(T value) {
        postValue(value);
    }
}
