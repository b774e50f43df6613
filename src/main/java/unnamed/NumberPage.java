/*
 * Holds the items loaded so far, where a null list is replaced by a new empty ArrayList, plus two
 * public mutable counters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a corporate list loaded so far, and the page counters (0 before the first page).
 */
public class NumberPage {

    public final List<CorporateNumberItem> items;
    public int currentPage;
    public int pageCount;

    public NumberPage(List<CorporateNumberItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }
}
