/*
 * Walks the list in steps of pageSize and copies each slice, so the pages don't depend on the
 * source list. For example, 5 items with pageSize 2 give pages of 2, 2 and 1 items, and an empty
 * list gives no pages. pageSize must be positive: zero loops forever, and a negative size throws
 * from subList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into pages of at most pageSize items, in order.
 */
public final class ProductPaginator {

    private ProductPaginator() {
    }

    public static <T> List<List<T>> paginate(List<T> items, int pageSize) {
        List<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < items.size(); i += pageSize) {
            pages.add(new ArrayList<>(items.subList(i, Math.min(items.size(), i + pageSize))));
        }
        return pages;
    }
}
