/*
 * Null-safe collection checks. isUsable is the opposite of isEmpty, so it is true only for a
 * non-null collection with at least one element; isNotNull ignores the size.
 */
package unnamed;

import java.util.Collection;

/**
 * Null-safe checks of lists.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotNull(Collection<?> collection) {
        return collection != null;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Not null and with at least one element. */
    public static boolean isUsable(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
