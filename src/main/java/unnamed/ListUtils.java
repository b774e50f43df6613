package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Null-safe list checks.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    /**
     * Same size and equal elements in the same order; two nulls are equal.
     */
    public static boolean isEqual(List<?> first, List<?> second) {
        return Objects.equals(first, second);
    }
}
