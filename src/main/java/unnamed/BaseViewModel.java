/*
 * Gives screen models a shared observable loading state and one-shot error messages, plus the
 * context and resource lookup they are built with. The AppContext constructor also takes the data
 * source. Subclasses register LiveData through keepObserved, which attaches one no-op observer
 * permanently. onCleared detaches it from each registered source so the sources stop holding the
 * model.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screen models: the texts (resources), the loading state and error messages the screens
 * observe, and sources the model keeps observed itself until it is cleared (see {@link #keepObserved}).
 */
public class BaseViewModel extends ViewModel {

    protected Context context;
    protected ResourceProvider resources;
    protected final MediatorLiveData<Boolean> loadingState = new MediatorLiveData<>();
    protected final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    /** The service calls of a model built on an {@link AppContext}. */
    protected RemoteDataSource repository;

    private final List<LiveData<?>> observed = new ArrayList<>();
    /**
     * One shared observer instance, so removeObserver in onCleared matches exactly what
     * keepObserved added.
     */
    private final Observer<Object> keepAlive = value -> {
    };

    public BaseViewModel() {
    }

    public BaseViewModel(Context context, ResourceProvider resources) {
        this.context = context;
        this.resources = resources;
    }

    public BaseViewModel(AppContext appContext, ResourceProvider resources) {
        this(appContext.getContext(), resources);
        this.repository = appContext.getDataSource();
    }

    /**
     * Observes a source for as long as this model lives, so that what its mapping does (setting the
     * screen's fields) happens without a screen observing it.
     */
    protected <T> void keepObserved(LiveData<T> source) {
        // The source is recorded so onCleared can detach it; observeForever must be called on the
        // main thread.
        observed.add(source);
        source.observeForever(keepAlive);
    }

    @Override
    protected void onCleared() {
        // Runs when the model is discarded; without it the permanent observers would keep the
        // sources and their mappings alive.
        for (LiveData<?> source : observed) {
            source.removeObserver(keepAlive);
        }
        observed.clear();
    }
}
