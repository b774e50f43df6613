/*
 * Static list helpers that treat a null collection like an empty one, compare two lists by
 * content, and cut a list into fixed-size copies; isEmpty and isNullOrEmpty give the same answer.
 */
package unnamed;

import java.util.ArrayList;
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

    /**
     * The list in consecutive pieces of the given size (the last one may be shorter).
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> pieces = new ArrayList<>();
        // Each pass starts a piece at i and moves on by size, so 5 items with size 2 give [0,1],
        // [2,3] and [4]; a null or empty list gives an empty result.
        for (int i = 0; list != null && i < list.size(); i += size) {
            // The sub-list view is copied, so later changes to the source list don't show up in
            // the pieces.
            pieces.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return pieces;
    }
}
