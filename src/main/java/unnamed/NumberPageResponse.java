/*
 * Carries one page's numbers with that page's index and the total page count, all fixed at
 * construction; the list is stored as given.
 */
package unnamed;

import java.util.List;

/**
 * One page of a corporate user code's lines.
 */
public class NumberPageResponse {

    public final List<CorporateNumber> numbers;
    public final int currentPage;
    public final int pageCount;

    public NumberPageResponse(List<CorporateNumber> numbers, int currentPage, int pageCount) {
        this.numbers = numbers;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
    }
}
