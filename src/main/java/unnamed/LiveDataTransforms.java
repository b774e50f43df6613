/*
 * Wraps LiveData's map and switchMap so callers can pass androidx Function objects; each call just
 * returns the LiveData that Transformations builds.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * LiveData's map and switchMap ({@link Transformations}); the result runs its function only while
 * it is observed.
 */
public final class LiveDataTransforms {

    private LiveDataTransforms() {
    }

    public static <X, Y> LiveData<Y> map(LiveData<X> source, Function<X, Y> function) {
        // The method reference adapts the given Function to the function type Transformations
        // takes.
        return Transformations.map(source, function::apply);
    }

    public static <X, Y> LiveData<Y> switchMap(LiveData<X> source, Function<X, LiveData<Y>> function) {
        return Transformations.switchMap(source, function::apply);
    }
}
