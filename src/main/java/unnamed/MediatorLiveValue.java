package unnamed;

import androidx.lifecycle.MediatorLiveData;

/**
 * A LiveData fed by other LiveData sources (the view models' name for MediatorLiveData).
 */
public class MediatorLiveValue<T> extends MediatorLiveData<T> {
}
