package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

/**
 * The view models' name for the lifecycle library's LiveData transformations.
 */
public final class LiveDataTransforms {

    private LiveDataTransforms() {
    }

    public static <X, Y> LiveData<Y> map(LiveData<X> source, Function1<X, Y> mapper) {
        return Transformations.map(source, mapper);
    }

    public static <X, Y> LiveData<Y> switchMap(LiveData<X> source, Function1<X, LiveData<Y>> mapper) {
        return Transformations.switchMap(source, mapper);
    }
}
