package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** The system trace audit number (STAN) of a payment: six digits, one more for each payment of the run. */
public class StanGenerator {

    /**
     * Seeded from the clock modulo 900000; each call to next adds one and wraps at 1000000, so a
     * seed of 123456 makes the first value 123457.
     */
    private static final AtomicInteger LAST = new AtomicInteger((int) (System.currentTimeMillis() % 900000));

    public int next() {
        return LAST.incrementAndGet() % 1000000;
    }
}
