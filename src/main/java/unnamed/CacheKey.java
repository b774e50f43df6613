/*
 * Holds no state, and its private constructor prevents any instance from being created.
 */
package unnamed;

/**
 * Key of a value a screen keeps for its rows while it is shown.
 */
public final class CacheKey {

    private CacheKey() {
    }
}
